/*
 * Declares lookups of user records of type T by account, singly or in batches, each either
 * returned directly or delivered through a SimpleCallback.
 */
package ca.jalvabex.android.im.api.model.user;

import ca.jalvabex.android.im.api.model.SimpleCallback;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public interface IUserInfoProvider<T extends UserInfo> {

    T getUserInfo(String account);

    List<T> getUserInfo(List<String> accounts);

    void getUserInfoAsync(String account, SimpleCallback<T> callback);

    void getUserInfoAsync(List<String> accounts, SimpleCallback<List<T>> callback);

}
