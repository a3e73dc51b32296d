package ca.jalvabex.android.im.business.api.request;

import java.io.Serializable;

/**
 * Adds a common word (quick reply) of the user.
 */
public class CommonWordsAddRequest implements Serializable {
    private final String userId;
    private final String content;

    public CommonWordsAddRequest(String userId, String content) {
        this.userId = userId;
        this.content = content;
    }
}
