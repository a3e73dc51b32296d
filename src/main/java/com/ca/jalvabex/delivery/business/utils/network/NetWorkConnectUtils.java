/*
 * Watches connectivity-change broadcasts on a given context and reports each one to a listener as
 * connected or disconnected. Callers set the listener, call registerNetWork, and later call
 * unRegisterNetWork with the same context. The inner receiver reads the outer listener at
 * broadcast time, so a listener set after registering still gets the calls.
 */
package com.ca.jalvabex.delivery.business.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.ca.jalvabex.delivery.common.BroadCastReceiverRegisterCompat;

public class NetWorkConnectUtils {

    private Context context;
    private NetWorkListener netWorkListener;
    private NetWorkStateReceiver netWorkStateReceiver;

    public NetWorkConnectUtils(Context context) {
        this.context = context;
    }

    public void setNetWorkListener(NetWorkListener netWorkListener) {
        this.netWorkListener = netWorkListener;
    }

    public void registerNetWork() {
        // An existing receiver is reused, so registering again does not create a new object.
        if(netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadCastReceiverRegisterCompat.INSTANCE.registerReceiverCompat(context, netWorkStateReceiver, intentFilter, 2);
    }

    public void unRegisterNetWork() {
        if(netWorkStateReceiver != null) {
            context.unregisterReceiver(netWorkStateReceiver);
            // Clearing the reference makes a second unregister do nothing and lets the next
            // register create a fresh receiver.
            netWorkStateReceiver = null;
        }
    }

    public class NetWorkStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean connect = false;
            // Connected means any connected Wi-Fi or mobile network; other network types are
            // ignored.
            Network[] networks = connectivityManager.getAllNetworks();
            if (networks != null && networks.length > 0) {
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                    if (networkInfo != null) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
                            connect = true;
                            if(netWorkListener != null) {
                                netWorkListener.onConnect();
                            }
                            // The first match fires onConnect once and stops the scan.
                            break;
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected()) {
                            connect = true;
                            if(netWorkListener != null) {
                                netWorkListener.onConnect();
                            }
                            break;
                        }
                    }
                }
            }
            // With no match, including an empty network list, onDisConnect fires, so each
            // broadcast gives exactly one callback when a listener is set.
            if (!connect && netWorkListener != null) {
                netWorkListener.onDisConnect();
            }
        }
    }
}
