/*
 * String constants: the keys under which the containers store the URL and extra in intents and
 * argument bundles, a tag, and three call names.
 */
package ca.jalvabex.android.web_frame;

public final class HybridWebConstants {

    public static final String TAG = "FTHybridWeb";
    public static final String WEB_URL_KEY = "url";

    public static final String WEB_EXTRA_KEY = "extra";

    public static final String SYNC_WEB_CALL_NATIVE = "jsCallNative";

    public static final String ASYNC_WEB_CALL_NATIVE = "jsCallNative";

    public static final String NATIVE_TO_JS_FUNCTION = "nativeToJs";
}
