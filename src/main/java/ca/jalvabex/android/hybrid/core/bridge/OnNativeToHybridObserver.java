package ca.jalvabex.android.hybrid.core.bridge;

/**
 * native -> hybrid 消息发送
 *
 * @param <T> 混合页面引擎
 */
public interface OnNativeToHybridObserver<T> {
    void sendMessageToHybrid(T engine, String callbackId, String msg);
}
