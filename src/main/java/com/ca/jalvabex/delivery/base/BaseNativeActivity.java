/*
 * Base for native screens: each instance registers with NativeActivityManager on create and is
 * released on destroy, and listens for updates through an UpdateManager whose receiver is
 * registered only between onResume and onPause. When an update completes, updateFinish brings
 * MainActivity to the front with the update type and finishes every tracked native activity.
 */
package com.ca.jalvabex.delivery.base;

import android.content.Intent;
import android.os.Bundle;

import com.ca.jalvabex.delivery.MainActivity;
import com.ca.jalvabex.delivery.manager.NativeActivityManager;
import com.ca.jalvabex.delivery.update.UpdateManager;
import com.jalvabex.hybrid.android.library.update.UpdateCompleteListener;

@Deprecated
public class BaseNativeActivity extends BaseActivity implements UpdateCompleteListener {


    private UpdateManager updateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateManager = new UpdateManager(this);
        NativeActivityManager.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateManager.registerUpdateReceiver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        updateManager.unRegisterUpdateReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NativeActivityManager.finishActivity(this);
        if (updateManager != null) {
            updateManager.onDestroy();
            updateManager = null;
        }

    }

    @Override
    public void updateFinish(int updateType) {
        //关闭所有原生页面，回到 MainActivity
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(this, MainActivity.class);
        // The key is spelled "updateRelaod"; any reader of this extra must use this exact string.
        intent.putExtra("updateRelaod", updateType);
        startActivity(intent);
        NativeActivityManager.finishAllActivity();
    }
}
