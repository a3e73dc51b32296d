package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * a listener for SDK events. The stand-in tells it on the main thread.
 */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
