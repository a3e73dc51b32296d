package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * a pending result that can be abandoned; after abort() the callback is not told.
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    /** @return true if the call had not finished yet. */
    boolean abort();
}
