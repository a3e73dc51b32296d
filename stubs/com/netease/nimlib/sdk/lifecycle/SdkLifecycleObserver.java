package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.Observer;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the in-memory SDK needs no start-up, so an observer is told true as soon as it registers.
 */
public interface SdkLifecycleObserver {
    void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register);
}
