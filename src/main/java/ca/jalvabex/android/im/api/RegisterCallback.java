package ca.jalvabex.android.im.api;

import ca.jalvabex.android.im.business.model.LoginResultModel;

/**
 * Result of registering the user on the IM server: the IM account and password.
 */
public interface RegisterCallback {
    void onLoginSuccess(LoginResultModel loginResultModel);

    void onLoginError(int errorCode, String errorMsg);
}
