package ca.jalvabex.lib_net;

import android.content.Context;

import ca.jalvabex.lib_net.v3.ExensionsKt;

public class NetUtils {

    /**
     * Whether the device has an active network; the check itself is the library's v3 one.
     */
    public static boolean isConnected(Context context) {
        return ExensionsKt.isConnected(context);
    }
}
