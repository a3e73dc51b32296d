package ca.jalvabex.android.im.api;

/**
 * Result of an IM login.
 */
public interface LoginCallback {
    void onLoginSuccess();

    void onLoginError(int errorCode, String errorMsg);
}
