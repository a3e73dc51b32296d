package ca.jalvabex.android.im.business.model;

import java.io.Serializable;

/**
 * The text of a local tip line in the chat.
 */
public class TipModel implements Serializable {
    private String content;

    public TipModel(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
