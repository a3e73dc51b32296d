// Stand-in for JPush's CustomMessage (cn.jiguang.sdk:jpush, not served by the registry).
package cn.jpush.android.api;

/** A custom (in-app, not shown) message as JPush hands it to JPushMessageService.onMessage. */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String contentType;
    public String extra;

    public CustomMessage() {
    }

    public CustomMessage(String messageId, String title, String message, String extra) {
        this.messageId = messageId;
        this.title = title;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}
