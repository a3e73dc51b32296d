/*
 * Sends an async bridge message to a plugin. It rejects messages whose key is empty, looks up an
 * async plugin by key, falls back to a sync plugin, and reports not-found if neither exists.
 * Before executing, the chosen plugin is bound to this processor's window delegate, container
 * delegate and manager. Any exception thrown during lookup or execution becomes an
 * HBPluginInvokeException on the exception callback.
 */
package ca.jalvabex.android.hybrid.core.processor;

import android.text.TextUtils;

import ca.jalvabex.android.hybrid.core.HBPluginManager;
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler;
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback;
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback;
import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity;
import ca.jalvabex.android.hybrid.core.exception.HBPluginInvokeException;
import ca.jalvabex.android.hybrid.core.exception.HBPluginNoFoundException;
import ca.jalvabex.android.hybrid.core.exception.HBProtocolParseException;
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl;
import ca.jalvabex.android.hybrid.core.plugins.HBSyncPluginImpl;
import ca.jalvabex.android.hybrid.core.window.ContainerDelegate;
import ca.jalvabex.android.hybrid.core.window.WindowDelegate;

/**
 * 异步插件执行器
 */
public class AsyncProcessor extends PluginExecProcessor {

    public AsyncProcessor(HBPluginManager manager, WindowDelegate<?> windowDelegate, ContainerDelegate<?> containerDelegate) {
        super(manager, windowDelegate, containerDelegate);
    }

    /**
     * Results flow only through the callbacks. On the not-found and exception paths
     * exceptionCallback is called directly, so it must be non-null there.
     */
    public <T extends HBMsgEntity> void exec(final T hbMsgEntity, OnHybridInvokeCallback resultCallback, OnHybridInvokeErrorCallback exceptionCallback) {

        try {
            //解析协议失败
            if (TextUtils.isEmpty(hbMsgEntity.generalKey())){
                HybridCatchExceptionHandler.handleException(exceptionCallback, hbMsgEntity.handleCallback(), HBProtocolParseException.of(hbMsgEntity.getProtocol()));
                return;
            }

            //标记 异步实现的插件
            boolean isFoundAynsPlugin = false;

            //1. 查找异步插件
            HBAsyncPluginImpl hbPlugin = findAsyncPluginByKey(hbMsgEntity.generalKey());
            // Binding happens before each execute, but it only takes effect the first time a given
            // plugin instance is bound.
            if (hbPlugin != null) {
                isFoundAynsPlugin = true;
                hbPlugin.bindWindowDelegate(getWindowDelegate());
                hbPlugin.bindContainerDelegate(getContainerDelegate());
                hbPlugin.bindPluginManager(getPluginManager());

                hbPlugin.execute(hbMsgEntity.getProtocol(), hbMsgEntity.generalKey(), hbMsgEntity.params(), hbMsgEntity.getExtras(), hbMsgEntity.handleCallback(), resultCallback, exceptionCallback);
            }

            //2. 如果异步未找到 再去找同步的实现
            if (!isFoundAynsPlugin){
                HBSyncPluginImpl syncPlugin = findSyncPluginByKey(hbMsgEntity.generalKey());
                if (syncPlugin != null){

                    syncPlugin.bindWindowDelegate(getWindowDelegate());
                    syncPlugin.bindContainerDelegate(getContainerDelegate());
                    syncPlugin.bindPluginManager(getPluginManager());

                    // Sync plugins take no extras, so null is passed here. The sync plugin wraps
                    // its return value in a success result on resultCallback.
                    syncPlugin.execute(hbMsgEntity.getProtocol(), hbMsgEntity.generalKey(), hbMsgEntity.params(), null, hbMsgEntity.handleCallback(), resultCallback, exceptionCallback);
                }else {
                    //3 都未找到 报错
                    exceptionCallback.onInvokeError(hbMsgEntity.handleCallback(), HBPluginNoFoundException.of(hbMsgEntity.getProtocol()));
                }
            }

        }catch (Exception e){
            exceptionCallback.onInvokeError(hbMsgEntity.handleCallback(), HBPluginInvokeException.of(hbMsgEntity.getProtocol(), e));
        }
    }


}
