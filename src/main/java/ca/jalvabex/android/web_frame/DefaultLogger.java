/*
 * Sends every log line to Logcat at debug level.
 */
package ca.jalvabex.android.web_frame;

import android.util.Log;

public class DefaultLogger implements ILogger {
    @Override
    public void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
