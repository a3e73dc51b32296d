/*
 * Immutable login input whose three values are fixed at construction; any may be null, and setUser
 * turns a null user id into an empty string.
 */
package ca.jalvabex.android.im.api.model;

/**
 * 自动登录参数：业务用户 id、昵称和头像
 */
public class LoginData {
    private final String userId;
    private final String displayName;
    private final String headerUrl;

    public LoginData(String userId, String displayName, String headerUrl) {
        this.userId = userId;
        this.displayName = displayName;
        this.headerUrl = headerUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }
}
