/*
 * Immutable user profile of nickname, avatar URL and extension, all fixed at construction; the
 * nickname and avatar are read back through getters, and any value may be null.
 */
package ca.jalvabex.android.im.api.model.user;

/**
 * IM 用户资料
 */
public class FTIMUserInfo {
    private final String nickName;
    private final String avatarUrl;
    private final String extension;

    public FTIMUserInfo(String nickName, String avatarUrl, String extension) {
        this.nickName = nickName;
        this.avatarUrl = avatarUrl;
        this.extension = extension;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
