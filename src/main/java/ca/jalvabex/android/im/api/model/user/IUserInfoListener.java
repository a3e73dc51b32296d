/*
 * Receives the profile found by a user-info look-up.
 */
package ca.jalvabex.android.im.api.model.user;

/**
 * 用户资料回调
 */
public interface IUserInfoListener {
    void onUserInfoCallback(FTIMUserInfo userInfo);
}
