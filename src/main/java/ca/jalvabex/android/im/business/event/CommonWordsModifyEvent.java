package ca.jalvabex.android.im.business.event;

/**
 * Posted on the RxBus when a common word was added or edited.
 */
public class CommonWordsModifyEvent {
    private final String id;
    private final String content;

    public CommonWordsModifyEvent(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
