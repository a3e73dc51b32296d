package com.netease.nimlib.sdk;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * folds the three outcomes of a call into one onResult(code, result, exception).
 * The code is {@link #CODE_SUCCESS} on success and {@link #CODE_EXCEPTION} on an exception.
 */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_EXCEPTION = 1000;

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(CODE_SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(CODE_EXCEPTION, null, exception);
    }
}
