package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the pending result of a call. Once both the result and the callback are there, the callback is
 * told once, on the main thread, unless the future was aborted before.
 */
final class NimFuture<T> implements AbortableFuture<T> {
    static final int CODE_SUCCESS = 200;

    private RequestCallback<T> callback;
    private boolean done;
    private boolean told;
    private boolean aborted;
    private int code;
    private T result;

    @Override
    public synchronized void setCallback(RequestCallback<T> callback) {
        this.callback = callback;
        tellIfReady();
    }

    @Override
    public synchronized boolean abort() {
        aborted = true;
        return !done;
    }

    synchronized boolean isAborted() {
        return aborted;
    }

    void succeed(T result) {
        finish(CODE_SUCCESS, result);
    }

    void fail(int code) {
        finish(code, null);
    }

    private synchronized void finish(int code, T result) {
        if (done) {
            return;
        }
        done = true;
        this.code = code;
        this.result = result;
        tellIfReady();
    }

    private void tellIfReady() {
        if (!done || told || callback == null) {
            return;
        }
        told = true;
        final RequestCallback<T> cb = callback;
        NimStore.post(() -> {
            if (isAborted()) {
                return;
            }
            if (code == CODE_SUCCESS) {
                cb.onSuccess(result);
            } else {
                cb.onFailed(code);
            }
        });
    }
}
