/*
 * Walks a user through enabling the device location service and granting location permission, as a
 * step machine driven by setCurrentStep. Each step records itself, tells the observer, then runs a
 * handler that may move to the next step at once, show a hint dialog, launch the permission
 * request, or open a settings screen. The three activity-result launchers feed results back in by
 * re-entering at the service check, the permission check, completion or the permission dialog. A
 * single dialog field is shared by both hint dialogs and is cleared on completion. Callers
 * construct the manager while the activity is being created, optionally set an observer, then call
 * start.
 */
package com.ca.jalvabex.delivery.business.plugins.location.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.widget.CommonTipsDialog;

import java.util.stream.Collectors;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 位置权限管理器
 */
public class LocationPermissionManager implements CommonTipsDialog.CloseClickListener {
    //初始步骤
    public static final int STEP_CHECK_SERVICE = 0;
    //提示开启定位服务
    public static final int STEP_LOCATION_DIALOG = 1;
    //直接跳转系统定位服务设置
    public static final int STEP_LOCATION_SETTING = 2;
    //检查本机定位权限
    public static final int STEP_CHECK_PERMISSION = 3;
    //请求获取定位权限
    public static final int STEP_REQUEST_PERMISSION = 4;
    //弹出提示开启权限弹框
    public static final int STEP_PERMISSION_DIALOG = 5;
    //直接跳转系统app权限设置
    public static final int STEP_PERMISSION_SETTING = 6;
    //完成，成功
    public static final int STEP_COMPLETION = -1;
    //当前步骤
    private int currentStep;

    //提示关闭失败
    public static final int ERROR_CODE_LOCATION_DIALOG_CLOSE = -10;
    //提示关闭失败
    public static final int ERROR_CODE_PERMISSION_DIALOG_CLOSE = -11;

    //弹框
    private CommonTipsDialog dialog;

    /**
     * Read from CheckPermissionUtils each time the permission dialog step is entered; the dialog
     * button uses it to pick between asking again and opening app settings.
     */
    private boolean showLocationRequest;

    private Activity activity;

    /**
     * May be null; every notification is guarded, so the flow runs the same without an observer.
     */
    private PermissionRequestObserve observe;

    /**
     * Passed to both hint dialogs to decide whether they offer a close button.
     */
    private boolean showClose = false;


    public LocationPermissionManager(FragmentActivity activity) {
        this(activity, false);
    }

    public LocationPermissionManager setShowClose(boolean showClose) {
        this.showClose = showClose;
        return this;
    }

    /**
     * The AndroidX result API requires launchers to be registered before the activity is started,
     * so this constructor must run during activity creation.
     */
    public LocationPermissionManager(FragmentActivity activity, boolean showClose){
        this.activity = activity;
        this.showClose = showClose;
        startLocationServiceSettingLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @SuppressLint("UnsafeIntentLaunch")
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The result code is ignored: after the service settings screen the flow
                        // restarts at the service check, because only a fresh check shows whether
                        // the user turned location on.
                        setCurrentStep(STEP_CHECK_SERVICE);
                    }
                });
        startLocationDetailSettingLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @SuppressLint("UnsafeIntentLaunch")
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // After the app details screen the flow resumes at the permission check
                        // rather than the service check.
                        setCurrentStep(STEP_CHECK_PERMISSION);
                    }
                });
        requestLocationPermissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        //只要有一项定位权限被授予即视为成功
                        List<Boolean> grantedList = result.values().stream()
                                .filter(b -> b)
                                .collect(Collectors.toList());
                        // Any single grant counts as success; for example coarse granted and fine
                        // denied goes to completion, while both denied or an empty result map
                        // shows the permission dialog.
                        if (!grantedList.isEmpty()) {
                            setCurrentStep(STEP_COMPLETION);
                        } else {
                            //根据逻辑需要再次请求授权，这里直接弹出弹框提示用户进行手动授权
                            setCurrentStep(STEP_PERMISSION_DIALOG);
                        }
                    }
                });
    }

    /**
     * Set before start so the first onStep call is not missed.
     */
    public LocationPermissionManager setObserve(PermissionRequestObserve observe) {
        this.observe = observe;
        return this;
    }

    public LocationPermissionManager start() {
        if (activity == null) {
            FtLogger.e("start(), activity==null");
        } else {
            setCurrentStep(STEP_CHECK_SERVICE);
        }
        return this;
    }

    /**
     * Alternative entry for callers that route result codes themselves: 1227 restarts at the
     * service check, 1228 resumes at the permission check, any other code is ignored.
     */
    public void onActivityResult(int requestCode) {
        if (activity == null) return;
        if (requestCode == 1227) {
            setCurrentStep(STEP_CHECK_SERVICE);
        } else if (requestCode == 1228) {
            setCurrentStep(STEP_CHECK_PERMISSION);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activity == null) return;
        //请求权限
        if (requestCode == 513) {
            // Starts true only when there is at least one result, so an empty array counts as
            // denied; every entry must be granted, for example GRANTED plus DENIED leads to the
            // permission dialog.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                setCurrentStep(STEP_COMPLETION);
            } else {
                //根据逻辑需要再次请求授权，这里直接弹出弹框提示用户进行手动授权
                setCurrentStep(STEP_PERMISSION_DIALOG);
            }
        }
    }

    private void onCheckLocationService() {
        if (CheckPermissionUtils.isLocationServiceAvailable(activity)) {
            //如果已经打开了定位服务，则检查是否具有定位权限
            setCurrentStep(STEP_CHECK_PERMISSION);
        } else {
            setCurrentStep(STEP_LOCATION_DIALOG);
        }
    }

    private void showLocationServiceHintDialog() {
        // Stored in the shared field so setCurrentStep can avoid showing a duplicate and can
        // dismiss it when the permission check is reached.
        dialog = new CommonTipsDialog.Builder()
                .context(activity)
                .showClose(showClose)
                .title(activity.getResources().getString(R.string.open_location_service_hint_title))
                .message(activity.getResources().getString(R.string.open_location_service_hint_content))
                .bottonName(activity.getResources().getString(R.string.open_location_service_hint_btn))
                .setClickListener(new CommonTipsDialog.onButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        setCurrentStep(STEP_LOCATION_SETTING);
                    }
                })
                .setCloseClickListener(this)
                .build();
        dialog.showDialog();
    }

    private void onCheckPermission() {
        if (CheckPermissionUtils.hasLocationPermission(activity)) {
            //具有定位权限
            setCurrentStep(STEP_COMPLETION);
        } else {
            //如果没有定位权限先进行请求授权
            setCurrentStep(STEP_REQUEST_PERMISSION);
        }
    }

    private void onRequestPermission() {
        // Both permissions go in one request; the launcher callback decides the next step from the
        // combined result.
        String[] permission = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,};
        requestLocationPermissionLauncher.launch(permission);
    }

    private void showPermissionHintDialog() {
        dialog = new CommonTipsDialog.Builder()
                .context(activity)
                .showClose(showClose)
                .title(activity.getResources().getString(R.string.open_location_permission_hint_title))
                .message(activity.getResources().getString(R.string.open_location_permission_hint_content))
                .bottonName(activity.getResources().getString(R.string.open_location_permission_hint_btn))
                .setClickListener(new CommonTipsDialog.onButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        //如果可以进行授权则再次请求授权
                        if (showLocationRequest) {
                            setCurrentStep(STEP_REQUEST_PERMISSION);
                        } else {
                            //跳转app设置界面，进行手动授权
                            setCurrentStep(STEP_PERMISSION_SETTING);
                        }
                    }
                })
                .setCloseClickListener(this)
                .build();
        dialog.showDialog();
    }

    private void skipActivity(int requestCode) {
        // Stays false for any request code other than 1227 or 1228, which is then reported through
        // onError like a failed launch.
        boolean skipSuccess = false;
        if (1227 == requestCode) {
            skipSuccess = startLocationServiceSetting();//直接跳转到手机打开服务的界面
        } else if (1228 == requestCode) {
            skipSuccess = startLocationDetailSetting();//跳转到app应用的详细设置界面
        }
        //当前界面的跳转方式有异常，直接回调异常
        if (!skipSuccess && observe != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("requestCode", requestCode);
            // Error code 0 marks a failed settings launch; the request code in the params tells
            // which screen could not be opened.
            observe.onError(0, map);
        }
    }

    private Boolean startLocationServiceSetting() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            // A launch that throws is caught and turned into a false return, so the caller reports
            // an error instead of crashing.
            startLocationServiceSettingLauncher.launch(intent);
            return true;//跳转成功
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private Boolean startLocationDetailSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the details screen at this app's own entry.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            startLocationDetailSettingLauncher.launch(intent);
            return true;//跳转成功
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    final void setCurrentStep(int step) {
        // currentStep starts at 0, so the first start reports onStep(0, 0).
        int oldStep = currentStep;
        currentStep = step;
        // The observer hears about each step before its handler runs, so chained steps arrive in
        // order; with the service on and permission held, start gives (0,0), (0,3), (3,-1).
        if (observe != null) observe.onStep(oldStep, currentStep);
        switch (currentStep) {
            case STEP_CHECK_SERVICE:
                onCheckLocationService();
                break;
            case STEP_LOCATION_DIALOG:
                // Returning here keeps an already visible dialog instead of stacking a second one.
                if (dialog != null && dialog.isShowing()) return;
                showLocationServiceHintDialog();
                break;
            case STEP_LOCATION_SETTING:
                skipActivity(1227);
                break;
            case STEP_CHECK_PERMISSION:
                // Arriving from any lower-numbered step, completion at -1 included, closes a
                // leftover service dialog; arriving from the permission steps keeps the permission
                // dialog.
                if (oldStep < STEP_CHECK_PERMISSION && dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                onCheckPermission();
                break;
            case STEP_REQUEST_PERMISSION:
                onRequestPermission();
                break;
            case STEP_PERMISSION_DIALOG:
                // Refreshed before the early return so a dialog that is already showing also uses
                // the latest value.
                showLocationRequest = CheckPermissionUtils.shouldShowLocationRequest(activity);
                if (dialog != null && dialog.isShowing()) return;
                showPermissionHintDialog();
                break;
            case STEP_PERMISSION_SETTING:
                skipActivity(1228);
                break;
            case STEP_COMPLETION:
                // Completion only tears down the dialog; the observer learns of success through
                // the onStep call made above.
                onDestroy();
                break;
        }
    }

    /**
     * Dismisses only a visible dialog but always drops the reference, so the next dialog step
     * builds a new one.
     */
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void onClick() {
        if (observe != null) {
            observe.onError(currentStep == STEP_LOCATION_DIALOG ? ERROR_CODE_LOCATION_DIALOG_CLOSE : ERROR_CODE_PERMISSION_DIALOG_CLOSE, null);
        }
    }

    /**
     * Assigned in the constructor and never replaced, so each manager instance is bound to the
     * activity it was built with.
     */
    private final ActivityResultLauncher<Intent> startLocationServiceSettingLauncher;

    private final ActivityResultLauncher<Intent> startLocationDetailSettingLauncher;

    private final ActivityResultLauncher<String[]> requestLocationPermissionLauncher;

    /**
     * onStep reports every transition as old and new step constants; onError reports a dialog
     * close (-10, -11) or a failed settings launch (0 with a requestCode param).
     */
    public interface PermissionRequestObserve {

        void onStep(int oldStep, int step);

        void onError(int errorCode, Map<String, Object> params);

    }
}
