/*
 * Stores strings and serialized objects in one private SharedPreferences file, "ft_im_sdk", which
 * every method opens by name, so all keys share one namespace and removeShareValAll clears them
 * together. String writes use commit and report success, and string reads swallow errors and
 * return null. Objects are Java-serialized, then Base64-encoded into a string entry that getObj
 * decodes back in reverse.
 */
package ca.jalvabex.android.im.business.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SPForeverUtil {

    private final static String CUSTOMER_SHARED_PREFS = "ft_im_sdk";
    public static final String TAG = "SPForeverUtil";

    public static boolean setValue(Context cxt, String key, String value) {
        try {
            SharedPreferences preferences = cxt.getSharedPreferences(CUSTOMER_SHARED_PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // commit writes synchronously and returns whether the write reached disk; any
            // exception, such as a null Context, becomes false.
            return editor.commit();
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            return false;
        }
    }

    public static String getValue(Context cxt, String key) {
        try {
            SharedPreferences preferences = cxt.getSharedPreferences(CUSTOMER_SHARED_PREFS, Context.MODE_PRIVATE);
            // A missing key gives "" while a failure gives null, so callers may need to check
            // both.
            return preferences.getString(key, "");
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            return null;
        }
    }

    public static String getValue(Context cxt, String key, String defaultValue) {
        try {
            SharedPreferences preferences = cxt.getSharedPreferences(CUSTOMER_SHARED_PREFS, Context.MODE_PRIVATE);
            // defaultValue is returned only when the key is absent; a failure still returns null.
            return preferences.getString(key, defaultValue);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            return null;
        }
    }

    public static boolean removeShareVal(Context cxt, String key) {
        try {
            SharedPreferences preferences = cxt.getSharedPreferences(CUSTOMER_SHARED_PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            return editor.commit();
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            return false;
        }
    }

    public static boolean removeShareValAll(Context cxt) {
        try {
            SharedPreferences preferences = cxt.getSharedPreferences(CUSTOMER_SHARED_PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Removes every entry in the file, including objects stored by saveObj.
            editor.clear();
            return editor.commit();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * The object must be Serializable, otherwise writeObject throws NotSerializableException, an
     * IOException, and nothing is stored. Unlike setValue, apply writes in the background and
     * reports no result. The Context is used outside the try, so a null one throws.
     */
    public static void saveObj(Context context, String key, Object object) {
        SharedPreferences preferences = context.getSharedPreferences(CUSTOMER_SHARED_PREFS, Context.MODE_PRIVATE);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            // Base64 output is ASCII, so the default charset used by new String does not alter it;
            // DEFAULT may insert line breaks, which Base64.decode with DEFAULT accepts.
            String serStr = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            preferences.edit().putString(key, serStr).apply();
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static Object getObj(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(CUSTOMER_SHARED_PREFS, Context.MODE_PRIVATE);
        String productBase64 = preferences.getString(key, null);
        // A missing or empty entry returns null without decoding.
        if (TextUtils.isEmpty(productBase64)) {
            return null;
        }
        //读取字节
        byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);

        //封装到字节流
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(base64);
        // Stays null if the stream cannot be read or the stored class cannot be found, after the
        // exception is printed.
        Object obj = null;
        try {
            //再次封装
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            //读取对象
            obj = objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
