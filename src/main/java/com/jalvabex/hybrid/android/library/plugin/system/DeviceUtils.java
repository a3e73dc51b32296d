package com.jalvabex.hybrid.android.library.plugin.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import ca.jalvabex.android.utils.DeviceUtil;

/**
 * Device facts that SystemPluginUtil hands to the page (GetAppInfo / GetDeviceInfo).
 */
public final class DeviceUtils {

    public static String getPlatform() {
        return "Android";
    }

    public static String getAndroidId(Context context) {
        return DeviceUtil.getAndroidId(context);
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * True on an emulator, judged from the build fingerprint, model and product.
     */
    public static boolean isVirtual() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }
}
