/*
 * Key-value cache contract with typed put and get pairs for strings, booleans, floats, ints, longs
 * and doubles, plus a generic put for any object. Objects are read back either by Class or by Gson
 * TypeToken; the latter covers generic types such as lists, which a Class cannot describe. Each
 * getter also has a form that takes a default. remove drops one key and clear drops all of them.
 */
package ca.jalvabex.android.cache.sp;

import com.google.gson.reflect.TypeToken;

/**
 * @description: 缓存接口
 */
public interface ICache {

    void put(String key, String value);

    String getString(String key);

    String getString(String key, String defaultValue);

    void put(String key, boolean value);

    void put(String key, float value);

    void put(String key, int value);

    void put(String key, long value);

    void put(String key, double value);

    <T> void put(String key, T value);

    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key);

    float getFloat(String key, float defaultValue);

    int getInt(String key);

    int getInt(String key, int defaultValue);

    long getLong(String key);

    long getLong(String key, long defaultValue);

    double getDouble(String key);

    double getDouble(String key, double defaultValue);

    <T> T getObject(String key, TypeToken<T> typeToken);

    <T> T getObject(String key, TypeToken<T> typeToken, T defaultValue);

    <T> T getObject(String key, Class<T> clazz);

    <T> T getObject(String key, Class<T> clazz, T defaultValue);

    void remove(String key);

    void clear();
}
