/*
 * Keeps at most one local broadcast receiver for update results. It forwards each result that
 * reports an update level to the listener given at registration. Registering again replaces the
 * earlier receiver and listener. onDestroy or unRegisterUpdateReceiver stops delivery.
 */
package com.ca.jalvabex.delivery.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvabex.hybrid.android.library.update.UpdateCompleteListener;
import com.jalvabex.hybrid.android.library.update.UpdateConstants;
import com.jalvabex.hybrid.android.library.update.checkversion.VersionInfo;

/**
 * Hands the version check's local broadcast (UpdateConstants.UPDATE_ACTION) to the native page
 * that registered: a check that found an update passes its updateLevel to the listener.
 */
public class UpdateManager {

    private final Context context;
    private BroadcastReceiver receiver;

    public UpdateManager(Context context) {
        // Only the application context is kept, so the manager does not hold on to the page that
        // created it.
        this.context = context.getApplicationContext();
    }

    public void registerUpdateReceiver(final UpdateCompleteListener listener) {
        unRegisterUpdateReceiver();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                VersionInfo info = (VersionInfo) intent.getSerializableExtra(UpdateConstants.EXTRA_UPDATE_MESSAGE);
                // A broadcast without version info, or with NO_UPDATE, is ignored and the listener
                // is not called.
                if (info != null && info.getUpdateLevel() != UpdateConstants.NO_UPDATE) {
                    listener.updateFinish(info.getUpdateLevel());
                }
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(UpdateConstants.UPDATE_ACTION));
    }

    public void unRegisterUpdateReceiver() {
        // A second call finds receiver null and does nothing.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void onDestroy() {
        unRegisterUpdateReceiver();
    }
}
