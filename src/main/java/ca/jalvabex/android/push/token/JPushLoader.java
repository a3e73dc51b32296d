package ca.jalvabex.android.push.token;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSRegisterCallBack;

/**
 * 在调用之前需要一次初始化 jPushInit()
 */
public class JPushLoader {
    /**
     * Kept from the constructor; setAlias, delAlias and getRegistrationID use this Context instead
     * of their own argument.
     */
    private Context context;
    /**
     * Main-looper handler, so the failure raised by a thrown exception reaches the callback on the
     * main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public JPushLoader( Context context) {
        this.context = context;
    }

    public void load( Context context, String senderId, boolean openTestCountry, TokenLoaderCallback callback) {
        try {
            // One flag drives both debug logging and, below, the forced test country code.
            JPushInterface.setDebugMode(openTestCountry);
            JPushUPSManager.registerToken(context, senderId, null, "", new UPSRegisterCallBack() {
                @Override
                public void onResult(TokenResult result) {
                    // Only return code 0 counts as success; any other code reaches onFail without
                    // the code itself.
                    if (result.getReturnCode() == 0) {
                        if (callback != null) {
                            callback.onLoad(result.getToken());
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail("获取Token失败：Null");
                        }
                    }
                }
            });
            // With the flag on, the country code is forced to "us" after token registration is
            // requested.
            if (openTestCountry) {
                JCoreInterface.testCountryCode(context,"us");
            }
        } catch (Exception e){
            // Exceptions from registration are reported through the callback instead of
            // propagating.
            if (callback != null) {
                handler.post(() -> callback.onFail("获取Token失败:fail"));
            }
        }

    }

    /**
     * 正式环境初始化
     * @param context Application
     */
    public void jPushInit(Context context) {
        JPushInterface.init(context);
    }

    /**
     * 初始化,步骤一
     * @param context   Application
     * @param openDebug boolean
     */
    public void jPushInit(Context context, boolean openDebug) {
        // Debug mode is set before init; the "us" country override is applied after init and only
        // when debugging.
        JPushInterface.setDebugMode(openDebug);
        JPushInterface.init(context);
        if (openDebug) {
            JCoreInterface.testCountryCode(context,"us");
        }
    }

    /**
     * 设置别名
     * @param context Context
     * @param sequence int
     * @param alias String
     */
    public void setAlias(Context context, int sequence, String alias) {
        // The context argument is not used; the constructor's Context is.
        JPushInterface.setAlias(this.context,sequence,alias);
    }

    /**
     * 删除别名
     * @param context Context
     * @param sequence int
     */
    public void delAlias(Context context, int sequence) {
        // The context argument is not used; the constructor's Context is.
        JPushInterface.deleteAlias(this.context,sequence);
    }

    /**
     * 获取别名
     * @param context Context
     * @param sequence int
     */
    public void getAlias(Context context, int sequence) {
        JPushInterface.getAlias(context,sequence);
    }

    /**
     * 停止推送
     * @param context Context
     */
    public void stopPush(Context context) {
        JPushInterface.stopPush(context);
    }

    /**
     * 恢复推送
     * @param context Context
     */
    public void resumePush(Context context) {
        JPushInterface.resumePush(context);
    }

    /**
     * 获取id
     * @return String
     */
    public String getRegistrationID() {
        return JPushInterface.getRegistrationID(context);
    }

    /**
     * 上报通知被打开
     * @param context Context
     * @param messageID String
     */
    public void reportNotificationOpened(Context context, String messageID) {
        JPushInterface.reportNotificationOpened(context,messageID);
    }

    /**
     * 上报消息被打开
     * @param context Context
     * @param msgId String
     * @param fromType byte
     */
    public void reportMessageOpened(Context context, String msgId, byte fromType) {
        JPushInterface.reportMessageOpened(context, msgId, fromType);
    }

    /**
     * 查看用户是否可以接收 Push 消息。返回值表示设备的 Push 消息特定权限的到位信息
     * @param context Context
     * @return int
     */
    public int isNotificationEnabled(Context context) {
        return JPushInterface.isNotificationEnabled(context);
    }

    /**
     * 检查后，跳转到设置页面，让用户打开 Push 和通知功能
     * @param context Context
     */
    public void goToAppNotificationSettings(Context context) {
        JPushInterface.goToAppNotificationSettings(context);
    }

    /**
     * 是否连接
     * @param context Context
     * @return boolean
     */
    public boolean isConnected(Context context) {
        return JCoreInterface.getConnectionState(context);
    }

}
