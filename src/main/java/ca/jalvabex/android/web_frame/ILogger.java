/*
 * Logging hook taking a tag and a message, as Logcat does.
 */
package ca.jalvabex.android.web_frame;

public interface ILogger {
    void log(String tag, String msg);
}
