/*
 * Launches Google Maps turn-by-turn navigation by building a google.navigation: URI and starting
 * an ACTION_VIEW intent restricted to the Maps package. The two shorter overloads pass null for
 * mode and avoid, and the full overload leaves out any parameter that is null. The outcome goes to
 * an optional GoogleMapsNavigateListener, which may itself be null.
 */
package com.ca.jalvabex.delivery.test;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 *google地图导航跳转工具类
 *启动google地图导航逻辑类
 */
public class GoogleMapNavigationUtils {

    /**
     * 导航协议
     */
    private static final String NAVIGATION_PROTOCOL = "google.navigation:";
    /**
     * 运算符=
     */
    private static final String OPERATOR_1 = "=";
    /**
     * 运算符&
     */
    private static final String OPERATOR_2 = "&";
    /**
     * 运算符+
     */
    private static final String OPERATOR_3 = "+";
    /**
     * 目标地址 query key
     */
    private static final String QUERY_KEY_Q = "q";
    /**
     * 交通方式 query key
     */
    private static final String QUERY_KEY_MODE = "mode";
    /**
     * 道路限制 query key
     */
    private static final String QUERY_KEY_AVOID = "avoid";
    /**
     * 谷歌地图包名
     */
    private static final String GOOGLE_MAP_PACKAGE = "com.google.android.apps.maps";
    /**
     * 找不到应用异常信息
     */
    private static final String ERROR_NO_APP_FOUND = "No Activity found to handle Intent";

    /**
     * 调用谷歌地图 实现导航功能(不指定交通方式)
     *
     * @param context     上下文
     * @param destination 导航目的地地址(为null、""时回调error)
     * @param listener    导航回调
     */
    public static void launchGoogleMapsNavigate(Context context, String destination, GoogleMapsNavigateListener listener) {
        // Delegates with no mode and no avoid, so the URI carries only the q parameter.
        launchGoogleMapsNavigate(context, destination, null, null, listener);
    }

    /**
     * 调用谷歌地图 实现导航功能
     *
     * @param context     上下文
     * @param destination 导航目的地地址(为null、""时回调error)
     * @param mode        交通方式(可不传 null)
     * @param listener    导航回调
     */
    public static void launchGoogleMapsNavigate(Context context, String destination, ModeEnums mode, GoogleMapsNavigateListener listener) {
        launchGoogleMapsNavigate(context, destination, mode, null, listener);
    }

    /**
     * 调用谷歌地图 实现导航功能
     *
     * @param context     上下文
     * @param destination 导航目的地地址(为null、""时回调error)
     * @param mode        交通方式(可不传 null)
     * @param avoid       道路限制(可不传 null)
     * @param listener    导航回调
     */
    public static void launchGoogleMapsNavigate(Context context, String destination, ModeEnums mode, AvoidEnums avoid, GoogleMapsNavigateListener listener) {
        // A null or empty destination is rejected before any URI is built, so no activity starts
        // and the listener, if present, receives error.
        if (TextUtils.isEmpty(destination)) {
            if (listener != null) {
                listener.error("The destination cannot be empty or null");
            }
            return;
        }

        StringBuilder sb = new StringBuilder(NAVIGATION_PROTOCOL);

        // 目的地经纬度或地址
        sb.append(QUERY_KEY_Q).append(OPERATOR_1).append(destination.replace(" ", OPERATOR_3));

        if (mode != null) {
            // 交通方式 mode
            sb.append(OPERATOR_2).append(QUERY_KEY_MODE).append(OPERATOR_1).append(mode.value);
        }

        if (avoid != null) {
            // 道路限制
            sb.append(OPERATOR_2).append(QUERY_KEY_AVOID).append(OPERATOR_1).append(avoid.value);
        }

        try {
            // 回调_成功
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
            // Pinning the package means only Google Maps can handle the intent; without it Android
            // could resolve the URI to another app or show a chooser.
            mapIntent.setPackage(GOOGLE_MAP_PACKAGE);
            context.startActivity(mapIntent);

            if (listener != null) {
                // Success means startActivity returned and Maps was launched, not that navigation
                // started or finished.
                listener.success();
            }
        } catch (Exception e) {
            // 回调_失败
            String errorMsg = e.getMessage();

            // A missing Maps app surfaces as an exception whose message contains the no-activity
            // text, which is replaced with a readable message; other messages pass through
            // unchanged and may be null.
            if (errorMsg != null && errorMsg.contains(ERROR_NO_APP_FOUND)) {
                errorMsg = "Google Maps app is not installed on this device";
            }

            if (listener != null) {
                listener.error(errorMsg);
            }
        }
    }

    /**
     * 交通方式
     */
    public enum ModeEnums {
        /**
         * 驾车导航
         */
        DRIVING("d"),
        /**
         * 骑自行车导航
         */
        BICYCLING("b"),
        /**
         * 两轮车导航
         */
        TWO_WHEELER("l"),
        /**
         * 步行导航
         */
        WALKING("w");

        /**
         * Single-letter code written after mode= in the navigation URI.
         */
        public String value;

        ModeEnums(String value) {
            this.value = value;
        }
    }

    /**
     * 道路限制
     */
    public enum AvoidEnums {
        /**
         * 收费公路
         */
        tolls("t"),
        /**
         * 高速公路
         */
        highways("h"),
        /**
         * 轮渡
         */
        ferries("f");

        /**
         * Single-letter code written after avoid= in the navigation URI; each call can pass at
         * most one avoid value.
         */
        public String value;

        AvoidEnums(String value) {
            this.value = value;
        }
    }

    /**
     * 调用地图导航界面回调
     */
    public interface GoogleMapsNavigateListener {

        /**
         * 成功调用地图进入导航功能
         */
        void success();

        /**
         * 跳转导航失败
         *
         * @param msg 信息
         */
        void error(String msg);
    }
}
