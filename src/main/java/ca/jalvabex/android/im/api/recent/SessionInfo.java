/*
 * Immutable nickname and avatar URL, fixed at construction and only read back through getters;
 * either may be null.
 */
package ca.jalvabex.android.im.api.recent;

/**
 * 会话对方的展示信息
 */
public class SessionInfo {
    private final String nickName;
    private final String avatarUrl;

    public SessionInfo(String nickName, String avatarUrl) {
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
