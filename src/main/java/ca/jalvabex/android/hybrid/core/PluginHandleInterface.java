package ca.jalvabex.android.hybrid.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity;
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity;

/**
 * Package-private. HybridPlatformManager implements it and receives raw protocol strings from the
 * hybrid side.
 */
interface PluginHandleInterface {

    /**
     * 异步调用
     * @param message 原始消息体
     * @param data 扩展参数
     */
    void asyncInvokeMessage(String message, byte[] data);

    /**
     * Same as the two-argument form with no extra data.
     */
    void asyncInvokeMessage(String message);

    /**
     * 同步调用，在Activity中调用
     * @param activity
     * @param message
     */
    String syncInvokeMessage(FragmentActivity activity, String message);

    /**
     * 同步调用，在Fragment中调用
     * @param fragment
     * @param message
     */
    String syncInvokeMessage(Fragment fragment, String message);

    /**
     * 同步调用
     * @param message
     */
    String syncInvokeMessage(String message);

    /**
     * activity回调
     * @param msg
     * @return
     */
    boolean notifyOnActivityResultListener(HBMsgEntity msg);

    /**
     * 处理插件的执行结果
     * @param callbackId hybrid消息的callbackId
     * @param result 插件执行的返回结果
     */
    void handleHybridResult(String callbackId, HBResultEntity result);

    /**
     * 清理
     */
    void onDestroy();

    /**
     * 通知插件执行步骤
     * @param step
     * @param data
     */
    void notifyPluginsExecuteStep(String step, String data);
}
