package ca.jalvabex.android.im.api.model.user;

import java.util.List;

/**
 * Told when the user info of some accounts changed.
 */
public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
