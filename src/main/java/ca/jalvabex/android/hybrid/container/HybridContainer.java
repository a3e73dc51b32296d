/*
 * Host side of the bridge: it receives page calls and replies, exposes its activity, and offers
 * main-thread and background-thread execution for plugins.
 */
package ca.jalvabex.android.hybrid.container;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

public interface HybridContainer {

    void onHybridToNative(String method, String jsCallback, Map<String, Object> param);

    void onNativeToHybrid(String callback, String result);

    void closePlugins(Map<String, String> params);

    AppCompatActivity getActivity();

    boolean isMainThread();

    void runOnMainThread(Runnable runnable);

    void runOnWebThread(Runnable runnable);
}
