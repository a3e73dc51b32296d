package com.ca.jalvabex.delivery.bizfriend;

/**
 * Called on every ConfigInfo. The list it uploads and the endpoint it posts to are named nowhere in the
 * code (hotconfig.ConfigInfoBean.uploadAppSwitch is the only trace), so it sends nothing.
 */
public class DeviceHelper {

    public static void uploadBizFriendList() {
    }
}
