/*
 * Converts a Map either into a JSON string with Gson or into an object of a given class by way of
 * a fastjson round trip.
 */
package com.jalvabex.hybrid.android.library.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.Map;

public interface JsonParseUtils {
    public static String jsonToStr(Map<String, Object> map) {
        final Gson gson = new Gson();
        return gson.toJson(map);
    }

    public static <T> T jsonToConfigParameters(Map<String, Object> map, Class<T> clazz) {
        // The map is first serialized and then parsed into clazz, so keys bind to the class's
        // fields by name.
        return JSON.parseObject(JSON.toJSONString(map), clazz);
    }
}
