/*
 * Implements ICache over one private SharedPreferences file, writing each value with its own
 * edit().apply() and reading with caller or type defaults. Doubles are stored as String.valueOf
 * text and parsed back. Other objects are stored as Gson JSON and decoded with a Class or a
 * TypeToken. A null key is ignored on writes and returns the default on reads. remove and clear
 * also notify a CacheTracker when one is set.
 */
package ca.jalvabex.android.cache.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 *
 * @description: Sp数据存储
 */

class SpCacheImpl implements ICache {

    private final SharedPreferences sharedPreferences;
    private CacheTracker cacheTracker;

    public SpCacheImpl(Context mAppContext, String name) {
        sharedPreferences = mAppContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public void put(String key, String value) {
        // A null value is ignored here, so it never erases an existing entry.
        if (key == null || value == null) {
            return;
        }

        sharedPreferences.edit().putString(key, value).apply();
    }

    @Override
    public String getString(String key) {
        // A missing key reads as the empty string.
        return getString(key, "");
    }

    @Override
    public String getString(String key, String defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    public void put(String key, boolean value) {
        if (key == null) {
            return;
        }

        // apply updates the in-memory map at once and writes to disk asynchronously, so a read
        // right after sees the new value.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void put(String key, float value) {
        if (key == null) {
            return;
        }

        sharedPreferences.edit().putFloat(key, value).apply();
    }

    @Override
    public void put(String key, int value) {
        if (key == null) {
            return;
        }

        sharedPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public void put(String key, long value) {
        if (key == null) {
            return;
        }

        sharedPreferences.edit().putLong(key, value).apply();
    }

    @Override
    public void put(String key, double value) {
        if (key == null) {
            return;
        }
        // SharedPreferences has no double type, so 1.5 is stored as the text "1.5" and getDouble
        // parses it back.
        sharedPreferences.edit().putString(key, String.valueOf(value)).apply();
    }

    @Override
    public <T> void put(String key, T value) {
        if (key == null) {
            return;
        }
        // Gson turns a null value into the text "null", which getObject later decodes to null and
        // replaces with the default.
        String valueString = new Gson().toJson(value);
        sharedPreferences.edit().putString(key, valueString).apply();
    }

    @Override
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        return sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public float getFloat(String key) {
        return getFloat(key, 0.0f);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        return sharedPreferences.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key) {
        return getInt(key, 0);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        return sharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key) {
        return getLong(key, 0L);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        return sharedPreferences.getLong(key, defaultValue);
    }

    @Override
    public double getDouble(String key) {
        return getDouble(key, 0.0);
    }

    @Override
    public double getDouble(String key, double defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        try {
            // The lookup uses the one-argument getString, so an absent key yields "",
            // parseDouble("") throws NumberFormatException, and the default is returned.
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public <T> T getObject(String key, TypeToken<T> typeToken) {
        return getObject(key, typeToken, null);
    }

    @Override
    public <T> T getObject(String key, TypeToken<T> typeToken, T defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        try {
            String valueString = getString(key);
            // For an absent key, Gson decodes the empty string to null, so the default is
            // returned; malformed JSON throws and also falls through to the default.
            T data = new Gson().fromJson(valueString, typeToken.getType());
            return data != null ? data : defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public <T> T getObject(String key, Class<T> clazz) {
        return getObject(key, clazz, null);
    }

    @Override
    public <T> T getObject(String key, Class<T> clazz, T defaultValue) {
        if (key == null) {
            return defaultValue;
        }

        try {
            String valueString = getString(key);
            // Same fallback as the TypeToken form, but decoding into a raw class, so generic
            // element types are not preserved.
            T data = new Gson().fromJson(valueString, clazz);
            return data != null ? data : defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public void remove(String key) {
        if (key == null) {
            return;
        }
        // The entry is removed before observers are notified, so they receive null for this key.
        sharedPreferences.edit().remove(key).apply();
        if (cacheTracker != null) {
            cacheTracker.remove(key);
        }
    }

    @Override
    public void clear() {
        // Every key in this file is cleared, and the tracker is then told to notify all of its
        // observers with null.
        sharedPreferences.edit().clear().apply();
        if (cacheTracker != null) {
            cacheTracker.clear();
        }
    }
}
