/*
 * Sends error-level logs to android.util.Log only while the static open flag is true; the
 * one-argument form uses the fixed tag BLEIbeacon.
 */
package ca.jalvabex.android.bluetooth.utils;

import android.util.Log;

public class LogUtils {
    public static boolean open;

    public static void e(String tag, String str){
        if(open){
            Log.e(tag,str);
        }
    }
    public static void e(String str){
        if(open){
            Log.e("BLEIbeacon",str);
        }
    }
}
