/*
 * onComplete has an empty default, so implementers need only success and onFailed.
 */
package ca.jalvabex.android.mvp.usecase;

/**
 * UseCase结果回调
 */
public interface OnUseCaseCallback<D> {

    void success(D result);

    void onFailed(int code, String msg, Throwable throwable);

    default void onComplete() {
    }
}
