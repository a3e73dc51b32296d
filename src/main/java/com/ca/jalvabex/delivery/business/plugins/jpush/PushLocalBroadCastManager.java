/*
 * Process-wide singleton that links caller-chosen ids to receivers registered with
 * LocalBroadcastManager for the push action. Registering keeps the first receiver for each id.
 * Unregistering by id removes the stored receiver, and falls back to a receiver passed in directly
 * when the id is unknown.
 */
package com.ca.jalvabex.delivery.business.plugins.jpush;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ca.jalvabex.delivery.DeliveryApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地广播接受push消息
 */
public class PushLocalBroadCastManager {

    private Map<String, BroadcastReceiver> broadcastReceiverMap = new HashMap<>();

    private static final PushLocalBroadCastManager instance = new PushLocalBroadCastManager();

    private PushLocalBroadCastManager() {
    }

    public static PushLocalBroadCastManager getInstance() {
        return instance;
    }

    public void registerPushReceiver(String registerId, BroadcastReceiver receiver) {
        // A repeat call for an id that already holds a receiver is ignored. A null receiver is
        // stored but never registered, and because get then returns null, a later call with the
        // same id still registers.
        if (broadcastReceiverMap.get(registerId) == null) {
            broadcastReceiverMap.put(registerId, receiver);
            if (receiver != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.ca.jalvabex.delivery.push");
                LocalBroadcastManager.getInstance(DeliveryApplication.getContext()).registerReceiver(receiver, intentFilter);
            }
        }
    }

    public void unRegisterPushReceiver(String registerId) {
        // Passes null, so for an unknown id this does nothing.
        unRegisterPushReceiver(registerId, null);
    }

    public void unRegisterPushReceiver(String registerId, BroadcastReceiver receiver) {
        // The stored receiver takes priority over the argument, which is used only when the id has
        // none.
        if (broadcastReceiverMap.get(registerId) != null) {
            LocalBroadcastManager.getInstance(DeliveryApplication.getContext()).unregisterReceiver(broadcastReceiverMap.get(registerId));
            broadcastReceiverMap.remove(registerId);
        } else {
            if (receiver != null) {
                LocalBroadcastManager.getInstance(DeliveryApplication.getContext()).unregisterReceiver(receiver);
            }
        }
    }
}
