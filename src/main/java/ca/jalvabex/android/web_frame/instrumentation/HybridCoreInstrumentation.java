/*
 * Builds and wires up the hybrid runtime for an AgentWebView across its lifecycle. performOnCreate
 * creates the platform manager from the container, window delegate, message parser and plugins,
 * then the JavaScript bridge bound to that manager. It also registers two request interceptors and
 * installs an exception handler through a static setter, and addJavaScriptInterfaces exposes the
 * bridge as jsCallNative. performOnDestroy undoes the handler and bridge registration and destroys
 * the manager. Activity results are forwarded to the manager as notifyOnActivityResult requests.
 * Subclasses supply the container and window delegate and may supply exception and step callbacks.
 */
package ca.jalvabex.android.web_frame.instrumentation;

import android.content.Intent;
import android.os.Bundle;

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler;
import ca.jalvabex.android.hybrid.core.HybridPlatformManager;
import ca.jalvabex.android.hybrid.core.PluginsExecuteStepCallback;
import ca.jalvabex.android.hybrid.core.exception.HybridException;
import ca.jalvabex.android.hybrid.core.exception.UnCatchExceptionHandler;
import ca.jalvabex.android.hybrid.core.window.WebContainerDelegate;
import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.web_frame.DispenseExceptionCallback;
import ca.jalvabex.android.web_frame.Instrumentation;
import ca.jalvabex.android.web_frame.bridge.HybridCallBridgeInterface;
import ca.jalvabex.android.web_frame.hybrid.HBWebRequestData;
import ca.jalvabex.android.web_frame.hybrid.HBWebRequestManager;
import ca.jalvabex.android.web_frame.hybrid.HybridWebMsgParserFactory;
import ca.jalvabex.android.web_frame.hybrid.resources.ResourceCacheInterceptor;
import ca.jalvabex.android.web_frame.hybrid.url.WebPicRequestInterceptor;
import ca.jalvabex.android.web_frame.plugins.PluginFactory;
import ca.jalvabex.android.web_frame.plugins.PluginFactoryImpl;
import ca.jalvabex.android.webview.AgentWebView;

import java.util.HashMap;
import java.util.Map;

public abstract class HybridCoreInstrumentation implements Instrumentation {

    protected HybridPlatformManager<AgentWebView> mHybridPlatformManager;

    protected HybridCallBridgeInterface mBridgeImpl;

    /**
     * Created once per instance and shared through getHBWebRequestManager.
     */
    protected HBWebRequestManager mWebRequestManager = new HBWebRequestManager();

    @Override
    public HybridPlatformManager<AgentWebView> createHybridPlatformManager(AgentWebView webView) {
        HybridPlatformManager.Builder<AgentWebView> builder =
                new HybridPlatformManager.Builder<>();
        builder.setEngineContainer(getHybridWebContainer(webView))
                .setWindowDelegate(getWindowDelegate())
                .setMessageParser(HybridWebMsgParserFactory.INSTANCE)
                .setContainerDelegate(WebContainerDelegate.of(webView))
                .setPluginsExecuteStepCallback(createExecuteStepCallback());
        // A null factory is allowed and simply leaves the builder without extra plugins.
        PluginFactory pluginFactory = attachPlugins();
        if (pluginFactory != null) {
            pluginFactory.attachPlugins(builder);
        }
        return builder.build();
    }

    @Override
    public final HybridPlatformManager<AgentWebView> getHybridPlatformManager() {
        return mHybridPlatformManager;
    }

    @Override
    public HBWebRequestManager getHBWebRequestManager() {
        return mWebRequestManager;
    }

    @Override
    public HybridCallBridgeInterface createHybridBridgeImpl() {
        // Reads mHybridPlatformManager at call time, so it must run after the manager is created.
        // Otherwise the bridge would hold null and drop every message.
        return new HybridCallBridgeInterface(mHybridPlatformManager);
    }

    @Override
    public PluginFactory attachPlugins() {
        return new PluginFactoryImpl();
    }


    @Override
    public void performOnCreate(AgentWebView webView) {
        // create msgDispenser
        mHybridPlatformManager = createHybridPlatformManager(webView);

        //create javaScriptImpl
        mBridgeImpl = createHybridBridgeImpl();

        mWebRequestManager.addWebRequestInterceptor(new WebPicRequestInterceptor());
        mWebRequestManager.addWebRequestInterceptor(new ResourceCacheInterceptor());

        // OtherException handler
        HybridCatchExceptionHandler.setUnCatchExceptionHandler(
                new CatchExceptionHandlerImpl(createExceptionCallback())
        );
    }

    @Override
    public void performOnDestroy(AgentWebView webView) {
        // The handler is cleared first so later exceptions are not routed to this instance's
        // callback. The interface is removed under the same jsCallNative name used in
        // addJavaScriptInterfaces.
        HybridCatchExceptionHandler.setUnCatchExceptionHandler(null);
        if (mHybridPlatformManager != null)
            mHybridPlatformManager.onDestroy();
        if (mBridgeImpl != null) webView.removeJavascriptInterface("jsCallNative");
    }

    @Override
    public void performOnActivityResult(int requestCode, int resultCode, Intent data) {
        if(data == null) {
            return;
        }
        // A null Intent is dropped first. After that, only request codes from 100 to 999 inclusive
        // are forwarded: 99 and 1000 are ignored, while 100 and 999 pass.
        if(requestCode < 100 || requestCode > 999) {
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("requestCode",String.valueOf(requestCode));
        params.put("resultCode",String.valueOf(resultCode));
        // The codes travel as strings and the Intent extras as JSON text; for example, requestCode
        // 120 becomes "120".
        params.put("intentData",JsonParseUtils.parseMapToJson(convertMap(data)));
        HBWebRequestData requestData = new HBWebRequestData.Builder()
                .setMethod("notifyOnActivityResult")
                .setParams(params)
                .build();
        getHybridPlatformManager().notifyOnActivityResultListener(requestData);
    }


    /**
     * Returns an empty map when the Intent carries no extras.
     */
    private Map<String,Object> convertMap(Intent data) {
        Map<String,Object> params = new HashMap<>();
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                params.put(key,bundle.get(key));
            }
        }
        return params;
    }

    @Override
    public void addJavaScriptInterfaces(AgentWebView webView) {
        // Must run after performOnCreate, since mBridgeImpl is null before then.
        webView.addJavascriptInterface(mBridgeImpl, "jsCallNative");
    }

    /**
     * A static nested class, so it holds no reference to the instrumentation. With a null
     * callback, caught exceptions are ignored.
     */
    private static class CatchExceptionHandlerImpl implements UnCatchExceptionHandler {

        private final DispenseExceptionCallback dispenseExceptionCallback;

        public CatchExceptionHandlerImpl(DispenseExceptionCallback callback) {
            this.dispenseExceptionCallback = callback;
        }

        @Override
        public void onCatch(HybridException ex) {
            if (dispenseExceptionCallback != null)
                dispenseExceptionCallback.dispenseException(ex);
        }
    }

    /**
     * The default returns null, so the installed handler discards caught HybridExceptions unless a
     * subclass overrides this.
     */
    protected DispenseExceptionCallback createExceptionCallback() {
        return null;
    }

    /**
     * Null by default, and passed straight to the builder in createHybridPlatformManager.
     */
    protected PluginsExecuteStepCallback createExecuteStepCallback() {
        return null;
    }
}
