/*
 * Reads package data through PackageManager: this app's PackageInfo and version name, and whether
 * another package is installed. Lookup failures become null, an empty string or false instead of
 * exceptions.
 */
package ca.jalvabex.android.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用包信息工具
 */
public class PackageUtil {

    private PackageUtil() {
    }

    public static PackageInfo getAppPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * An empty string when the package info cannot be read.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo packageInfo = getAppPackageInfo(context);
        // Covers both a failed lookup and a package without versionName, so the result is never
        // null.
        return packageInfo == null || packageInfo.versionName == null ? "" : packageInfo.versionName;
    }

    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Only whether the lookup succeeds matters; the returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
