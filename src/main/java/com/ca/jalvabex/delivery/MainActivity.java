/*
 * Main screen: a hybrid web activity that loads the remote host URL and also acts on push-launch
 * extras. Whether it is newly created or receives a new intent, it reads the pushName extra set by
 * the application's wakeup path. A "udesk" value opens Udesk, "IM" does nothing, and "location"
 * checks location permission, with the level extra deciding whether the prompt may be closed. Back
 * presses are intercepted so that leaving takes two presses within two seconds.
 */
package com.ca.jalvabex.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import ca.jalvabex.android.web_frame.BackPressedHandelCallback;
import ca.jalvabex.android.widgets.toast.CusToast;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.plugins.location.utils.CheckPermissionUtils;
import com.ca.jalvabex.delivery.business.plugins.location.utils.LocationPermissionManager;
import com.ca.jalvabex.delivery.business.plugins.udesk.UdeskManager;
import com.ca.jalvabex.delivery.manager.RouteManager;

import java.util.Map;

public class MainActivity extends HybridWebActivity {

    /**
     * Created in onCreate before pushJumpActivity runs, so checkLocationPermission always finds it
     * set, including on later new intents.
     */
    private LocationPermissionManager locationPermissionManager;

    @Override
    protected String getHostUrl() {
        return WxAppIdInitiate.getRemoteUrl();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Step and error callbacks are ignored; the manager is only started from
        // checkLocationPermission.
        locationPermissionManager = new LocationPermissionManager(this)
                .setObserve(new LocationPermissionManager.PermissionRequestObserve() {
                    @Override
                    public void onStep(int stepCode, int currentCode) {
                        //do nothing
                    }

                    @Override
                    public void onError(int errorCode, Map<String, Object> map) {
                        //do nothing
                    }
                });

        // Handles the extras of the intent that created this activity, such as a wakeup launch
        // with a fresh task.
        pushJumpActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Must come before pushJumpActivity so that getIntent returns the new pushName and level;
        // otherwise the old intent's extras would be acted on again.
        setIntent(intent);
        pushJumpActivity();

        super.onNewIntent(intent);
    }

    private void pushJumpActivity() {
        if (getIntent() != null) {
            String pushType = getIntent().getStringExtra("pushName");
            if (!TextUtils.isEmpty(pushType)) {
                launActivity(pushType);
            }
        }
    }

    private void launActivity(String pushType) {
        if ("udesk".equals(pushType)) { //优先判断是否是udesk推送过来
            // Nothing opens without a pending call bean, and the push status is cleared before the
            // Udesk screen is launched.
            if (UdeskManager.getInstance().getCallUdeskBean() != null) {
                UdeskManager.getInstance().setPushStatus(false);
                RouteManager.getInstance().launchUdeskActivity(UdeskManager.getInstance().getCallUdeskBean(), this);
            }
        } else if ("IM".equals(pushType)) {
            //do nothing
        } else if ("location".equals(pushType)) {//再判断是否是定位推送
            //level等于1 表示该推送具有强制性，用户不能关闭这个窗口
            checkLocationPermission();
        }
    }

    private void checkLocationPermission() {
        String deliverStatus = ConfigManager.getInstance().getOnlineStatus();
        // The prompt is shown only when the stored online status is exactly "1".
        if (!TextUtils.equals(deliverStatus, "1")) {
            return;
        }
        // If location service is on and permission is granted, no prompt is needed.
        boolean isServiceAvailable = CheckPermissionUtils.isLocationServiceAvailable(this) && CheckPermissionUtils.hasLocationPermission(this);
        if (isServiceAvailable) {
            //location Service已开启，权限已获取
            return;
        }

        // A level of "1" makes the prompt non-closable; a missing level or "0" leaves it closable.
        boolean close = !TextUtils.equals(getIntent().getStringExtra("level"), "1");
        locationPermissionManager.setShowClose(close).start();
    }

    @Override
    protected BackPressedHandelCallback createBackPressedCallback() {
        return new MainBackPressedHandelCallbackImpl();
    }

    private class MainBackPressedHandelCallbackImpl extends BackPressedHandelCallbackImpl {
        /**
         * Starts at 0, so the first press always exceeds the two-second gap and shows the toast.
         */
        private long firstTime;

        @Override
        public boolean interceptBackPressed() {
            // If the base callback consumes the press, the exit check is skipped entirely.
            if (super.interceptBackPressed()) {
                return true;
            }
            long secondTime = System.currentTimeMillis();
            // Example: a second press 1500 ms after the first returns false and lets the back
            // press through, while a press 2500 ms later shows the toast again and restarts the
            // window.
            if (secondTime - firstTime > 2000) {
                CusToast.showToast(MainActivity.this, getResources().getString(R.string.main_exitProgram));
                firstTime = secondTime;
                return true;
            }
            return false;
        }
    }
}
