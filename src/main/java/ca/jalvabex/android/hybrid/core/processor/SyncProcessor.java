/*
 * Runs a sync bridge message and returns the plugin's value serialized to JSON. On an empty key, a
 * missing sync plugin or an exception, it returns an empty string instead of throwing. In each of
 * these cases the error goes to the exception callback.
 */
package ca.jalvabex.android.hybrid.core.processor;

import android.text.TextUtils;

import ca.jalvabex.android.hybrid.core.HBPluginManager;
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler;
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback;
import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity;
import ca.jalvabex.android.hybrid.core.exception.HBPluginInvokeException;
import ca.jalvabex.android.hybrid.core.exception.HBPluginNoFoundException;
import ca.jalvabex.android.hybrid.core.exception.HBProtocolParseException;
import ca.jalvabex.android.hybrid.core.plugins.HBSyncPluginImpl;
import ca.jalvabex.android.hybrid.core.window.ContainerDelegate;
import ca.jalvabex.android.hybrid.core.window.WindowDelegate;
import ca.jalvabex.android.json.JsonParseUtils;

/**
 * 同步插件执行器
 */

public class SyncProcessor extends PluginExecProcessor {


    public SyncProcessor(HBPluginManager manager, WindowDelegate<?> windowDelegate, ContainerDelegate<?> containerDelegate) {
        super(manager, windowDelegate, containerDelegate);
    }

    public <T extends HBMsgEntity> String exec(final T hbMsgEntity, OnHybridInvokeErrorCallback exceptionCallback) {

        try {
            //解析协议失败
            if (TextUtils.isEmpty(hbMsgEntity.generalKey())) {
                HybridCatchExceptionHandler.handleException(exceptionCallback, hbMsgEntity.handleCallback(), HBProtocolParseException.of(hbMsgEntity.getProtocol()));
                return "";
            }

            // Only sync plugins are looked up here, so a key served only by an async plugin is
            // reported as not found.
            HBSyncPluginImpl hbPlugin = findSyncPluginByKey(hbMsgEntity.generalKey());
            if (hbPlugin != null){
                //绑定WindowDelegate
                hbPlugin.bindWindowDelegate(delegate);
                hbPlugin.bindContainerDelegate(containerDelegate);
                hbPlugin.bindPluginManager(getPluginManager());

                // The plugin's own activity check may already have reported an error and returned
                // an empty string; that value goes through the JSON conversion like any other.
                return JsonParseUtils.parseObjectToJson(hbPlugin.execute(hbMsgEntity.getProtocol(), hbMsgEntity.generalKey(), hbMsgEntity.params(), hbMsgEntity.handleCallback(), exceptionCallback));

            }else {
                //未找到插件 同步方法 直接返回空字符串
                exceptionCallback.onInvokeError(hbMsgEntity.handleCallback(), HBPluginNoFoundException.of(hbMsgEntity.getProtocol()));
                return "";
            }


        } catch (Exception e) {

            // These null checks apply only on the catch path, so an exception caused by a null
            // message or callback still ends with an empty string.
            if (exceptionCallback != null && hbMsgEntity != null) {

                exceptionCallback.onInvokeError(hbMsgEntity.handleCallback(), HBPluginInvokeException.of(hbMsgEntity.getProtocol(), e));

            }

            return "";

        }
    }



}
