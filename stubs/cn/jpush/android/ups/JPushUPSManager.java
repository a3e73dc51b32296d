// Stand-in for JPush's JPushUPSManager (cn.jiguang.sdk:jpush, not served by the registry): only registerToken.
package cn.jpush.android.ups;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

public class JPushUPSManager {
    /** Registers with the stand-in push service (init if needed) and answers, on the main thread, with its token. */
    public static void registerToken(Context context, String appId, String appKey, String appSecret, UPSRegisterCallBack callback) {
        JPushInterface.init(context);
        final TokenResult result = new TokenResult(JPushInterface.getRegistrationID(context), 0);
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
