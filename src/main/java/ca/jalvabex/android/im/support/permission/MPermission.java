/*
 * Runtime permission helper, configured fluently through with, setRequestCode and permissions,
 * then request. request works out which permissions are still missing. If none are, it calls the
 * activity's granted method at once; otherwise it opens the system dialog. The activity must
 * forward the dialog result to the static onRequestPermissionsResult, which sorts the outcome into
 * granted, never-ask-again or denied. Each outcome is delivered by reflection to a public method
 * of the activity whose outcome annotation carries the same request code.
 */
package ca.jalvabex.android.im.support.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ca.jalvabex.android.im.support.permission.annotation.OnMPermissionDenied;
import ca.jalvabex.android.im.support.permission.annotation.OnMPermissionGranted;
import ca.jalvabex.android.im.support.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for the missing ones and calls the activity's method annotated with
 * the request code's outcome (granted, denied, never ask again).
 */
public class MPermission {
    private final Activity activity;
    private int requestCode;
    /**
     * Empty by default, so request with no permissions set calls the granted method straight away.
     */
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Calls the granted method at once when nothing is missing, else asks the system. */
    public void request() {
        List<String> missing = getDeniedPermissions(activity, permissions);
        if (missing.isEmpty()) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else {
            // Only the missing permissions are requested, so the later grant results cover this
            // subset, not the full list.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // A cancelled request yields empty arrays, and then no outcome method runs.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // Both lengths bound the loop, so arrays of unequal length cannot be read past their end.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else if (!getNeverAskAgainPermissions(activity, denied.toArray(new String[0])).isEmpty()) {
            invoke(activity, OnMPermissionNeverAskAgain.class, requestCode);
        } else {
            invoke(activity, OnMPermissionDenied.class, requestCode);
        }
    }

    /** Denied permissions the system will no longer ask for. */
    public static List<String> getNeverAskAgainPermissions(Activity activity, String... permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : getDeniedPermissions(activity, permissions)) {
            // A still-denied permission with no rationale to show counts as refused for good.
            // Before the first request the system also reports no rationale, so a call made before
            // asking lists every missing permission.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                result.add(permission);
            }
        }
        return result;
    }

    public static List<String> getDeniedPermissionsWithoutNeverAskAgain(Activity activity, String... permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : getDeniedPermissions(activity, permissions)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                result.add(permission);
            }
        }
        return result;
    }

    private static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }

    private static void invoke(Activity activity, Class<? extends Annotation> outcome, int requestCode) {
        // getMethods lists only public methods, inherited ones included, so a private or protected
        // handler is never found.
        for (Method method : activity.getClass().getMethods()) {
            Annotation annotation = method.getAnnotation(outcome);
            // The annotation type selects the outcome, and its value must equal the request code.
            // A match is invoked with no arguments, so the handler must take none.
            if (annotation != null && codeOf(annotation) == requestCode) {
                try {
                    method.invoke(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops at the first match, so a second method with the same annotation and code
                // is not called. An exception from the handler is printed and not rethrown.
                return;
            }
        }
    }

    private static int codeOf(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) annotation).value();
        } else if (annotation instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) annotation).value();
        }
        // Reached only for OnMPermissionNeverAskAgain, since invoke is called with just the three
        // outcome annotation types.
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }
}
