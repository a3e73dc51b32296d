package ca.jalvabex.android.im.business.api.request;

import java.io.Serializable;

/**
 * Changes the text of the user's common word bizId.
 */
public class CommonWordsEditRequest implements Serializable {
    private final String bizId;
    private final String content;

    public CommonWordsEditRequest(String bizId, String content) {
        this.bizId = bizId;
        this.content = content;
    }
}
