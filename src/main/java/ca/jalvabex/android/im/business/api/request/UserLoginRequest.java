package ca.jalvabex.android.im.business.api.request;

import java.io.Serializable;

/**
 * Registers the user on the IM server, which answers the IM account and password.
 */
public class UserLoginRequest implements Serializable {
    private final String userId;
    private final String roleId;
    private final String displayName;
    private final String headerUrl;

    public UserLoginRequest(String userId, String roleId, String displayName, String headerUrl) {
        this.userId = userId;
        this.roleId = roleId;
        this.displayName = displayName;
        this.headerUrl = headerUrl;
    }
}
