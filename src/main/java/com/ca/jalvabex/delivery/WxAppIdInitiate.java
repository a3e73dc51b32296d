/*
 * Fixed app settings: logging disabled, plus the remote page URL and gateway base URL.
 */
package com.ca.jalvabex.delivery;

public class WxAppIdInitiate {

    public static boolean isOpenLog() {
        return false;
    }

    public static String getRemoteUrl() {
        return "https://delivery.example/#/";
    }

    public static String getGateWayUrl() {
        return "https://gateway.example";
    }
}
