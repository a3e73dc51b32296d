// Stand-in for JPush's NotificationMessage (cn.jiguang.sdk:jpush, not served by the registry): the fields this app reads.
package cn.jpush.android.api;

/** A notification as JPush hands it to JPushMessageService; fill the public fields to deliver one. */
public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** JSON object text, e.g. {"url":"...","bizType":"system"}. */
    public String notificationExtras;
    /** Which push channel carried it; 0 is JPush itself. */
    public byte platform;

    public NotificationMessage() {
    }

    public NotificationMessage(String msgId, int notificationId, String title, String content, String extras) {
        this.msgId = msgId;
        this.notificationId = notificationId;
        this.notificationTitle = title;
        this.notificationContent = content;
        this.notificationExtras = extras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId + ", notificationTitle='"
                + notificationTitle + "', notificationContent='" + notificationContent + "', notificationExtras='"
                + notificationExtras + "', platform=" + platform + '}';
    }
}
