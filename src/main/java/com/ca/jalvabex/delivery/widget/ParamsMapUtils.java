package com.ca.jalvabex.delivery.widget;

import com.google.gson.Gson;

import java.util.Map;

/**
 * Map 参数处理工具: the library's ParamsMapUtils, plus paramsToBean for the plugins.
 */
public class ParamsMapUtils {

    public static String getStringValue(Map<String, Object> map, String key) {
        return com.jalvabex.hybrid.android.library.utils.ParamsMapUtils.getStringValue(map, key);
    }

    public static long ObjectToLong(Object value) {
        return com.jalvabex.hybrid.android.library.utils.ParamsMapUtils.ObjectToLong(value);
    }

    /**
     * Gson round trip of the page's map into the bean; null when the map is null or does not fit.
     */
    public static <T> T paramsToBean(Map<String, Object> map, Class<T> clazz) {
        if (map == null) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(map), clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
