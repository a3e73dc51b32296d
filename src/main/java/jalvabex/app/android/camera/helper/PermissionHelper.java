package jalvabex.app.android.camera.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

/**
 * Static wrappers around the runtime permission calls.
 */
public class PermissionHelper {
    private static final String TAG = "CordovaPermissionHelper";

    /**
     * Requests a "dangerous" permission for the application at runtime.
     *
     * @param activity    A context used for requesting permission
     * @param requestCode The requestCode that will be associated with the request. Will be returned
     *                    as part of the result callback so the caller can distinguish which request it was.
     * @param permission  A permission to request, e.g. android.permission.WRITE_EXTERNAL_STORAGE
     */
    public static void requestPermission(Context activity, int requestCode, String permission) {
        requestPermissions(activity, requestCode, new String[]{permission});
    }

    /**
     * Requests "dangerous" permissions for the application at runtime. Does nothing unless the
     * context is an Activity.
     *
     * @param activity    A context used for requesting permission
     * @param requestCode The requestCode that will be associated with the request. Will be returned
     *                    as part of the result callback so the caller can distinguish which request it was.
     * @param permissions A list of permissions to request, e.g. android.permission.WRITE_EXTERNAL_STORAGE
     */
    public static void requestPermissions(Context activity, int requestCode, String[] permissions) {
        // Any context that is not an Activity is ignored, and no result callback will ever come.
        if (activity != null && activity instanceof Activity) {
            ((Activity) activity).requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Checks at runtime to see if the application has been granted a permission.
     *
     * @param activity   A context used for checking permission
     * @param permission The permission to check, e.g. android.permission.WRITE_EXTERNAL_STORAGE
     * @return True if the permission has already been granted and false otherwise
     */
    public static boolean hasPermission(Context activity, String permission) {
        boolean result = false;
        // Checking a permission works with any Context, unlike requesting one.
        int perm = ActivityCompat.checkSelfPermission(activity, permission);
        if (perm == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        return result;
    }
}
