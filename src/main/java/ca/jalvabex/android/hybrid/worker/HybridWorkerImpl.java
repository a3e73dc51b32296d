/*
 * Passes each bridge call, in either direction, straight through to the container given at
 * construction.
 */
package ca.jalvabex.android.hybrid.worker;

import ca.jalvabex.android.hybrid.container.HybridContainer;

import java.util.Map;

public class HybridWorkerImpl implements HybridWorker {

    private final HybridContainer mHybridImpl;

    public HybridWorkerImpl(HybridContainer hybridContainer) {
        this.mHybridImpl = hybridContainer;
    }

    @Override
    public void onNativeToHybrid(String methodArg, String data) {
        // If the container is null, the call is dropped silently and nothing is thrown.
        if (null != mHybridImpl) {
            mHybridImpl.onNativeToHybrid(methodArg, data);
        }
    }

    @Override
    public void onHybridToNative(String methodArg, String callBackId, Map<String, Object> data) {
        if (null != mHybridImpl) {
            mHybridImpl.onHybridToNative(methodArg, callBackId, data);
        }
    }

}
