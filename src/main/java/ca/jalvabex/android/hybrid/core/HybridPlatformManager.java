/*
 * Routes bridge messages from a hybrid page to registered native plugins and sends their results
 * back to the page. A string message is parsed by the configured HBMsgParser into an HBMsgEntity.
 * Async calls are posted to the main thread and run by AsyncProcessor, while sync calls run at
 * once through SyncProcessor and return a string. Async results come back through the two inner
 * callbacks to handleHybridResult, which serializes them with the parser and hands them to the
 * container under their callbackId. An optional step callback is told when each call starts and
 * after each result is sent. Instances are assembled through Builder, and onDestroy tears down the
 * container and drops pending dispatches.
 */
package ca.jalvabex.android.hybrid.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ca.jalvabex.android.hybrid.core.container.HBEngineContainer;
import ca.jalvabex.android.hybrid.core.entity.HBMsgEntity;
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity;
import ca.jalvabex.android.hybrid.core.exception.HBBusinessException;
import ca.jalvabex.android.hybrid.core.exception.HBPluginCallbackException;
import ca.jalvabex.android.hybrid.core.exception.HBProtocolParseException;
import ca.jalvabex.android.hybrid.core.exception.HBProtocolParserNoFoundException;
import ca.jalvabex.android.hybrid.core.exception.HybridException;
import ca.jalvabex.android.hybrid.core.parser.HBMsgParser;
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl;
import ca.jalvabex.android.hybrid.core.plugins.HBSyncPluginImpl;
import ca.jalvabex.android.hybrid.core.processor.AsyncProcessor;
import ca.jalvabex.android.hybrid.core.processor.SyncProcessor;
import ca.jalvabex.android.hybrid.core.window.ContainerDelegate;
import ca.jalvabex.android.hybrid.core.window.WindowDelegate;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 混合架构通信
 */
public class HybridPlatformManager<T> implements PluginHandleInterface {
    /**
     * Step names given to notifyPluginsExecuteStep; start steps carry the raw message, and the
     * async finish step carries callbackId and serialized result joined by "::".
     */
    public static final String START_ASYNC_PLUGINS = "startAsyncPlugins";
    public static final String START_SYNC_PLUGINS = "startSyncPlugins";
    public static final String FINISH_ASYNC_PLUGINS = "finishAsyncPlugins";
    public static final String FINISH_SYNC_PLUGINS = "finishSyncPlugins";
    /**
     * May be null; handleHybridResult and onDestroy then skip it.
     */
    private final HBEngineContainer<T> container;
    /**
     * Null when the builder never got a factory: every parse then reports a missing parser, and
     * results serialize to an empty string.
     */
    private final HBMsgParser<? extends HBMsgEntity> mMsgParser;
    /**
     * Both delegates are handed to the plugin manager or processors once, in the constructor.
     */
    private WindowDelegate<?> mWindowDelegate;
    private ContainerDelegate<?> containerDelegate;
    private final AsyncProcessor mAsyncPluginProcessor;
    private final SyncProcessor mSyncPluginProcessor;
    /**
     * Shared by every dispatch; each forwards processor outcomes back into this manager.
     */
    private final HBInvokeMethodCallbackImpl mInvokeMethodCallback = new HBInvokeMethodCallbackImpl();
    private final HBInvokeMethodErrorCallbackImpl mInvokeErrorCallback = new HBInvokeMethodErrorCallbackImpl();
    private final HBPluginManager mPluginManager = new HBPluginManager();
    /**
     * Optional; when null, step notifications are dropped.
     */
    private final PluginsExecuteStepCallback pluginsExecuteStepCallback;
    /**
     * This handler is static, so every manager shares one main-thread queue. Each manager posts
     * with itself as the token, and onDestroy clears only its own posts.
     */
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registers both plugin maps, initializes the plugin manager with the window delegate, then
     * builds both processors over that same manager, so sync and async calls share one plugin
     * registry.
     */
    private HybridPlatformManager(Builder<T> builder) {
        this.container = builder.container;
        this.mMsgParser = builder.mMsgParser;
        this.mWindowDelegate = builder.mWindowDelegate;
        this.containerDelegate = builder.mContainerDelegate;
        mPluginManager.registerAsyncPlugins(builder.mAsyncPluginObjMap);
        mPluginManager.registerSyncPlugins(builder.mSyncPluginObjMap);
        //初始化插件管理器
        mPluginManager.initPluginManager(this.mWindowDelegate);
        mAsyncPluginProcessor = new AsyncProcessor(mPluginManager, mWindowDelegate, containerDelegate);
        mSyncPluginProcessor = new SyncProcessor(mPluginManager, mWindowDelegate, containerDelegate);
        pluginsExecuteStepCallback = builder.pluginsExecuteStepCallback;
    }

    public HBInvokeMethodErrorCallbackImpl getMInvokeErrorCallback() {
        return mInvokeErrorCallback;
    }

    public final HBPluginManager getPluginManager() {
        return mPluginManager;
    }

    /**
     * Returns null both when no parser is set (after reporting HBProtocolParserNoFoundException)
     * and when the parser yields null, so callers report a second, parse exception in the
     * no-parser case. On success the raw message is stored on the entity as its protocol.
     */
    protected final HBMsgEntity convertMsgToEntity(String message) {
        if (Objects.isNull(mMsgParser)) {
            HybridCatchExceptionHandler.handleException(HBProtocolParserNoFoundException.of(message));
            return null;
        }
        HBMsgEntity msgEntity = mMsgParser.parse(message);
        if (Objects.isNull(msgEntity)) {
            return null;
        }
        msgEntity.setProtocol(message);
        return msgEntity;
    }


    @Override
    public void asyncInvokeMessage(String message, byte[] data) {
        // The start step fires before parsing, so it is reported even for messages that fail to
        // parse.
        notifyPluginsExecuteStep(START_ASYNC_PLUGINS, message);
        HBMsgEntity msgEntity = convertMsgToEntity(message);
        if (Objects.isNull(msgEntity)) {
            // No callbackId is known yet, so an empty one is passed.
            HybridCatchExceptionHandler.handleException(mInvokeErrorCallback, "", HBProtocolParseException.of(message));
            return;
        }
        // The binary payload rides on the entity as extras; it is null when the one-argument
        // overload is used.
        msgEntity.setExtras(data);
        asyncInvokeMessage(msgEntity);
    }

    @Override
    public void asyncInvokeMessage(String message) {
        asyncInvokeMessage(message, null);
    }

    /**
     * Posting always enqueues, so exec runs later on the main thread even when this is called
     * from it.
     */
    protected void asyncInvokeMessage(HBMsgEntity entity) {
        /*在主线程中分发调用*/
        sMainHandler.postAtTime(() -> mAsyncPluginProcessor.exec(entity, mInvokeMethodCallback, mInvokeErrorCallback), this, SystemClock.uptimeMillis());
    }

    /**
     * The activity is not used; both host-specific overloads fall through to the plain sync call.
     */
    @Override
    public String syncInvokeMessage(FragmentActivity activity, String message) {
        return syncInvokeMessage(message);
    }

    @Override
    public String syncInvokeMessage(Fragment fragment, String message) {
        return syncInvokeMessage(message);
    }

    @Override
    public String syncInvokeMessage(String message) {
        HBMsgEntity msgEntity = convertMsgToEntity(message);
        // Unlike the async path, parsing comes first, though the start step still fires for
        // unparsable messages.
        notifyPluginsExecuteStep(START_SYNC_PLUGINS, message);
        if (Objects.isNull(msgEntity)) {
            HybridCatchExceptionHandler.handleException(mInvokeErrorCallback,"", HBProtocolParseException.of(message));
            // An unparsable message yields an empty string rather than null.
            return "";
        }
        // Sync results go straight back to the caller, not through handleHybridResult, so no
        // finish step is reported.
        return mSyncPluginProcessor.exec(msgEntity, mInvokeErrorCallback);
    }

    @Override
    public boolean notifyOnActivityResultListener(HBMsgEntity msg) {
        // Re-dispatches an already parsed entity through the main-thread queue; the return value
        // is always true.
        asyncInvokeMessage(msg);
        return true;
    }

    @Override
    public void handleHybridResult(String callbackId, HBResultEntity result) {
        try {
            // A result with no callbackId is dropped without notice, since the page has nothing to
            // match it to.
            if (TextUtils.isEmpty(callbackId)) return;
            if (container != null) {
                // Without a parser the page still gets a reply, with an empty body.
                String lastRes = Objects.isNull(mMsgParser) ? "" : mMsgParser.parseResult(result);
                container.sendMessageToHybrid(callbackId, lastRes);
                // Reported only after the container accepted the message; skipped when the
                // container is null or sending throws.
                notifyPluginsExecuteStep(FINISH_ASYNC_PLUGINS, callbackId + "::" + lastRes);
            }
        } catch (Exception e) {
            // Any failure while serializing, sending or notifying is reported here with its
            // callbackId instead of propagating to the processor.
            HybridCatchExceptionHandler.handleException(HBPluginCallbackException.of(callbackId, e));
        }
    }

    @Override
    public void onDestroy() {
        if (container != null) container.destroy();
        // The container is destroyed first. Then this manager's queued dispatches are dropped, so
        // a message it posted but not yet run is never executed.
        sMainHandler.removeCallbacksAndMessages(this);
    }

    @Override
    public void notifyPluginsExecuteStep(String step, String data) {
        if (pluginsExecuteStepCallback != null) pluginsExecuteStepCallback.executeStep(step, data);
    }

    private final class HBInvokeMethodCallbackImpl implements OnHybridInvokeCallback {
        @Override
        public void callback(String callbackId, HBResultEntity result) {
            handleHybridResult(callbackId, result);
        }
    }

    /**
     * Only business exceptions with a callbackId also produce a reply to the page, built from the
     * exception's own result. Every exception is then reported, whether or not a reply was sent.
     */
    public final class HBInvokeMethodErrorCallbackImpl implements OnHybridInvokeErrorCallback {
        /**
         * Private, so only the manager creates instances.
         */
        private HBInvokeMethodErrorCallbackImpl() {
        }

        @Override
        public void onInvokeError(String callbackId, HybridException exception) {
            if(exception instanceof HBBusinessException && !TextUtils.isEmpty(callbackId)) {
                handleHybridResult(callbackId, exception.getResult());
            }
            HybridCatchExceptionHandler.handleException(exception);
        }
    }

    /**
     * Container, parser and step callback may be left unset; the manager checks each for null.
     */
    public static class Builder<T> {
        private HBEngineContainer<T> container;
        private HBMsgParser<? extends HBMsgEntity> mMsgParser;
        /**
         * Plugin names are map keys, so adding a second plugin under an existing name replaces the
         * first.
         */
        private Map<String, HBAsyncPluginImpl> mAsyncPluginObjMap = new HashMap<>();
        private Map<String, HBSyncPluginImpl> mSyncPluginObjMap = new HashMap<>();
        private WindowDelegate<?> mWindowDelegate;
        private ContainerDelegate<?> mContainerDelegate;
        private PluginsExecuteStepCallback pluginsExecuteStepCallback;

        public Builder() {
        }

        /**
         * 容器操作代理类
         *
         * @param containerDelegate
         * @return
         */
        public Builder<T> setContainerDelegate(ContainerDelegate<?> containerDelegate) {
            this.mContainerDelegate = containerDelegate;
            return this;
        }

        /**
         * 窗口操作代理类
         *
         * @param delegate
         * @return
         */
        public Builder<T> setWindowDelegate(WindowDelegate<?> delegate) {
            this.mWindowDelegate = delegate;
            return this;
        }

        /**
         * 混合页面容器
         * @param container
         * @return
         */
        public Builder<T> setEngineContainer(HBEngineContainer<T> container) {
            this.container = container;
            return this;
        }

        public Builder<T> setMessageParser(HBMsgParser.Factory<? extends HBMsgEntity> factory) {
            // The factory is invoked once here, so one parser instance serves the whole manager.
            this.mMsgParser = factory.create();
            return this;
        }

        /**
         *
         * @param name
         *              异步插件名
         * @param instance
         *              异步插件实现
         * @return
         */
        public Builder<T> addAsyncPlugin(String name, HBAsyncPluginImpl instance){
            mAsyncPluginObjMap.put(name, instance);
            return this;
        }

        /**
         *
         * @param name
         *              同步插件名
         * @param instance
         *              同步插件实现
         * @return
         */
        public Builder<T> addSyncPlugin(String name, HBSyncPluginImpl instance){
            mSyncPluginObjMap.put(name, instance);
            return this;
        }

        /**
         * 插件执行步骤回调
         * @param pluginsExecuteStepCallback
         * @return
         */
        public Builder<T> setPluginsExecuteStepCallback(PluginsExecuteStepCallback pluginsExecuteStepCallback){
            this.pluginsExecuteStepCallback = pluginsExecuteStepCallback;
            return this;
        }

        /**
         * Each call builds a new manager that registers the builder's current maps.
         */
        public HybridPlatformManager<T> build() {
            return new HybridPlatformManager<>(this);
        }
    }
}
