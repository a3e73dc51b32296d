package com.jalvabex.hybrid.android.library.plugin.system;

import android.content.Context;
import android.os.Build;

import ca.jalvabex.android.utils.DeviceUtil;

/**
 * 设备信息: the values GetAppInfo / GetDeviceInfo hand to the page.
 */
final class DeviceUtils {

    static String getPlatform() {
        return "Android";
    }

    static String getAndroidId(Context context) {
        return DeviceUtil.getAndroidId(context);
    }

    static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    static String getModel() {
        return Build.MODEL;
    }

    static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * An emulator build carries "generic" in its fingerprint or "sdk" in its product name.
     */
    static boolean isVirtual() {
        return Build.FINGERPRINT.contains("generic") || Build.PRODUCT.contains("sdk");
    }

    @SuppressWarnings("deprecation")
    static String getSerialNumber() {
        return Build.SERIAL;
    }
}
