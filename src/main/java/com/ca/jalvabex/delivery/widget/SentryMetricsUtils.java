/*
 * Builds the Sentry metrics configuration and the common tags attached to reports. A single config
 * object is created on first request; its identity answers fall back to the device's Android id.
 * getCommonParams adds the device and deliverer ids to a map, and the config's commonParams uses
 * it to build a fresh map each time. setCommonParams copies each entry of a map into Sentry as an
 * extra.
 */
package com.ca.jalvabex.delivery.widget;

import android.text.TextUtils;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.android.metrics.config.MetricsConfig;
import ca.jalvabex.android.utils.DeviceUtil;

import com.ca.jalvabex.delivery.DeliveryApplication;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;

import io.sentry.Sentry;

import java.util.HashMap;
import java.util.Map;

public class SentryMetricsUtils {
    /**
     * Set on the first getMetricsConfig call and reused after that.
     */
    private static MetricsConfig metricsConfig = null;

    public static MetricsConfig getMetricsConfig(){
        if(null == metricsConfig){
            metricsConfig = new SentryMetricsConfig();
        }
        return metricsConfig;
    }

    public static Map<String, String> getCommonParams(Map<String, String> paramsMap) {
        // A null argument gets a new map. A non-null map is changed in place and returned, and any
        // existing DEVICE_ID or DELIVERER_ID values are overwritten.
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }

        paramsMap.put("DEVICE_ID", DeviceUtil.getAndroidId(DeliveryApplication.getContext()));
        paramsMap.put("DELIVERER_ID", ConfigManager.getInstance().getDelivererId());

        return paramsMap;
    }

    public static void setCommonParams(Map<String, String> params) {
        // A null or empty map makes no Sentry calls.
        if (null == params || params.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            Sentry.setExtra(entry.getKey(), entry.getValue());
        }
    }

    private static class SentryMetricsConfig implements MetricsConfig{
        /**
         * Read once, when the config object is built, and shared by userId and userName.
         */
        private final String DEVICE_ID = DeviceUtil.getAndroidId(DeliveryApplication.getContext());

        @Override
        public Map<String, String> commonParams() {
            return getCommonParams(null);
        }

        @Override
        public String userId() {
            String userId = CacheUtils.getCache("sp_deliver").getString("userId", "");
            // For example, a missing or empty cached "userId" gives the Android id, while a cached
            // "42" gives "42".
            return TextUtils.isEmpty(userId) ? DEVICE_ID : userId;
        }

        @Override
        public String userName() {
            return DEVICE_ID;
        }

        @Override
        public Map<String, String> userExtraInfo() {
            return new HashMap<>();
        }

        @Override
        public String version() {
            return "5.35.4";
        }

        @Override
        public String applicationId() {
            return "com.ca.jalvabex.deliverer";
        }

        @Override
        public String environment() {
            return "release";
        }

        @Override
        public String net_environment() {
            return "https://delivery.example/#/";
        }

        @Override
        public String sentryDSN() {
            return "";
        }

        @Override
        public String marketChannel() {
            return "";
        }

        @Override
        public boolean isEnable() {
            return true;
        }
    }
}
