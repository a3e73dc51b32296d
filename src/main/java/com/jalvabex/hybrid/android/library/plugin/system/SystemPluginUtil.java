/*
 * Builds string maps of app and device details for plugin callers, with values taken from
 * PackageUtil and DeviceUtils.
 */
package com.jalvabex.hybrid.android.library.plugin.system;

import android.content.Context;

import ca.jalvabex.android.utils.PackageUtil;

import java.util.HashMap;
import java.util.Map;

public final class SystemPluginUtil {

    /**
     * 获取app基本信息
     */
    public static Map<String, String> getAppInfo(Context context) {
        // Both maps use the same "platform" key, so a caller reads the platform the same way from
        // either one.
        Map<String, String> map = new HashMap<>();
        map.put("appVersion", PackageUtil.getAppVersionName(context));
        map.put("platform", DeviceUtils.getPlatform());
        return map;
    }

    /**
     * 获取设备基本信息
     */
    public static Map<String, String> getDeviceInfo(Context context) {
        Map<String, String> map = new HashMap<>();
        // The "uuid" entry holds whatever DeviceUtils.getAndroidId returns for this context.
        String uuidStr = DeviceUtils.getAndroidId(context);
        map.put("uuid", uuidStr);
        map.put("version", DeviceUtils.getOSVersion());
        map.put("platform", DeviceUtils.getPlatform());
        map.put("model", DeviceUtils.getModel());
        map.put("manufacturer", DeviceUtils.getManufacturer());
        // The boolean is converted to "true" or "false" because the map holds only strings.
        map.put("isVirtual", String.valueOf(DeviceUtils.isVirtual()));
        map.put("serial", DeviceUtils.getSerialNumber());
        return map;
    }
}
