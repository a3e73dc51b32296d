/*
 * Carries calls in two directions: from the web page to native code with a callback id, and from
 * native code back to the page.
 */
package ca.jalvabex.android.hybrid.worker;

import java.util.Map;

public interface HybridWorker {
    /**
     * H5to原生
     */
    void onHybridToNative(String methodArg, String callBackId, Map<String, Object> data);

    /**
     * 原生to H5
     */
    void onNativeToHybrid(String methodArg, String data);

}
