package ca.jalvabex.android.im.business.api.request;

import java.io.Serializable;

/**
 * Deletes the user's common word bizId.
 */
public class CommonWordsDelRequest implements Serializable {
    private final String bizId;

    public CommonWordsDelRequest(String bizId) {
        this.bizId = bizId;
    }
}
