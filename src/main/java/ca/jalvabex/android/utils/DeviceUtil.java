/*
 * Static readers of device facts: the Android ID, the ringer mode, the system stream volume and
 * its maximum, and a case-insensitive check of Build.MANUFACTURER against two names.
 */
package ca.jalvabex.android.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息工具
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            // A null context and a missing ID both give an empty string, so callers never receive
            // null here.
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * AudioManager.RINGER_MODE_SILENT, RINGER_MODE_VIBRATE or RINGER_MODE_NORMAL.
     */
    public static int getRingerMode(Context context) {
        // The audio readers need a non-null context whose AUDIO_SERVICE lookup returns an
        // AudioManager; nothing here checks either.
        return getAudioManager(context).getRingerMode();
    }

    public static int getSystemVolume(Context context) {
        return getAudioManager(context).getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    public static int getMaxSystemVolume(Context context) {
        return getAudioManager(context).getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }

    public static boolean isHuaweiPhone() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
