/*
 * Loading start and end, then chat success or a coded failure.
 */
package ca.jalvabex.android.im.api;

/**
 * 启动聊天的过程回调
 */
public interface OnStartChatCallback {
    void onStartLoading();

    void onEndLoading();

    void onChatSuccess();

    void onChatFail(int code, String msg);
}
