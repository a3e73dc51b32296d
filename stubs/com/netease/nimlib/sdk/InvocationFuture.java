package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the pending result of a call; the callback is told on the main thread.
 */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
