/*
 * Base use case: execute only stores the callback, replacing any earlier one, and subclasses call
 * super and read it back later.
 */
package ca.jalvabex.android.mvp.usecase;

/**
 * 业务抽象层的基类，保存调用方的回调
 */
public abstract class BasicUseCase<R extends Request, D> {

    private OnUseCaseCallback<D> useCaseCallback;

    public void execute(R request, OnUseCaseCallback<D> callback) {
        this.useCaseCallback = callback;
    }

    public OnUseCaseCallback<D> getUseCaseCallback() {
        return useCaseCallback;
    }
}
