/*
 * Callbacks NetWorkConnectUtils fires once per connectivity broadcast.
 */
package com.ca.jalvabex.delivery.business.utils.network;

public interface NetWorkListener {
    void onConnect();

    void onDisConnect();
}
