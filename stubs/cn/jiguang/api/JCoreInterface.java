// Stand-in for JCore's JCoreInterface (cn.jiguang.sdk:jcore, not served by the registry): the members this app calls.
package cn.jiguang.api;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JCoreInterface {
    private static volatile String countryCode;

    /** Connected once JPushInterface.init has run, until stopPush. */
    public static boolean getConnectionState(Context context) {
        return !JPushInterface.getRegistrationID(context).isEmpty() && !JPushInterface.isPushStopped(context);
    }

    /** Pins the country code the (stand-in) service reports for this device. */
    public static void testCountryCode(Context context, String code) {
        countryCode = code;
    }

    public static String getCountryCode() {
        return countryCode;
    }
}
