/*
 * Told whether the IM login succeeded, as one boolean flag.
 */
package ca.jalvabex.android.im.api;

/**
 * IM 初始化状态回调
 */
public interface IIMInitStateListener {
    void onLoginState(boolean success);
}
