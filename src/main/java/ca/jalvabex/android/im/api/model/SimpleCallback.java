package ca.jalvabex.android.im.api.model;

/**
 * Result of an asynchronous look-up.
 */
public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
