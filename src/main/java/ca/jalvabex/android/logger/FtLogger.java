/*
 * Each level has one form that uses the default tag and one that takes a tag. Both pass through
 * tag(), which swaps a null or empty tag for the default, and through String.valueOf, so a null
 * message is logged as "null". v, d and i check the debug flag; w and e do not.
 */
package ca.jalvabex.android.logger;

import android.util.Log;

/**
 * The app's log facade over android.util.Log. {@link #init} sets whether debug and verbose lines are written and the
 * tag used when a call gives none; warnings and errors are always written.
 */
public final class FtLogger {

    /**
     * volatile so a change made by init on one thread is seen by log calls on others. Debug output
     * stays on until init turns it off.
     */
    private static volatile boolean debug = true;
    private static volatile String defaultTag = "FtLogger";

    private FtLogger() {
    }

    public static void init(boolean isDebug, String tag) {
        debug = isDebug;
        // A null or empty tag keeps the previous default, so init(false, null) only turns debug
        // output off.
        if (tag != null && !tag.isEmpty()) {
            defaultTag = tag;
        }
    }

    public static void v(String msg) {
        v(defaultTag, msg);
    }

    public static void v(String tag, String msg) {
        if (debug) {
            Log.v(tag(tag), String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(defaultTag, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(defaultTag, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(defaultTag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        e(defaultTag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag(tag), String.valueOf(msg), throwable);
    }

    private static String tag(String tag) {
        return tag == null || tag.isEmpty() ? defaultTag : tag;
    }
}
