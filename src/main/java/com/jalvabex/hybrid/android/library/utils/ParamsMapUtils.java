/*
 * Null-tolerant helpers for reading values from Map<String, Object> parameter maps: as a string,
 * as JSON, or as a long. They also strip entries whose value is null.
 */
package com.jalvabex.hybrid.android.library.utils;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Map;

/**
 * Map 参数处理工具
 */
public interface ParamsMapUtils {

    /**
     * Returned by ObjectToLong when the value is null.
     */
    int NULL_INT = -1;

    static String getStringValue(Map<String, Object> map, String key) {
        if (map == null) {
            return null;// map为null
        }
        Object value = map.get(key);
        if (value == null) {
            return null;// map的value为null
        }
        // Any non-null value becomes its string form, for example the Integer 3 becomes "3".
        return String.valueOf(value);
    }

    public static String toJson(Map<String, Object> map, String key) {
        if (map == null) {
            return null;// map为null
        }
        Object value = map.get(key);
        if (value == null) {
            return null;// map的value为null
        }
        Gson gson = new Gson();
        // Gson serializes the value itself, so a List value becomes a JSON array string.
        return gson.toJson(value);
    }


    public static void clearEmptyValue(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() == null) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // map.remove inside the loop would cause.
                iterator.remove();
            }
        }
    }


    public static long ObjectToLong(Object value) {
        if (value != null) {
            // Parsing through double accepts decimal input: "12.7" becomes 12, since longValue
            // cuts off the fraction. Text that is not a number throws NumberFormatException.
            return Double.valueOf(Double.parseDouble(value.toString())).longValue();
        }
        return NULL_INT;
    }
}
