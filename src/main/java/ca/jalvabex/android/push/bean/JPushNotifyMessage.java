/*
 * A push notification message passed between Android components as a Parcelable. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. CREATOR is the
 * static field the Parcelable mechanism uses to rebuild single instances and arrays. Plain getters
 * and setters expose the fields.
 */
package ca.jalvabex.android.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送通知消息
 */
public class JPushNotifyMessage implements Parcelable {
    private String msgId;
    /**
     * Written and read as a single byte, so values outside -128 to 127 cannot be stored.
     */
    private byte whichPushSDK;
    private String title;
    private String content;
    private String extras;
    private String url;
    private String messageType;
    private int notificationId;

    public JPushNotifyMessage() {
    }

    /**
     * The order must mirror writeToParcel field for field; a new field has to be added at the same
     * position in both, or later values are read into the wrong fields.
     */
    protected JPushNotifyMessage(Parcel in) {
        msgId = in.readString();
        whichPushSDK = in.readByte();
        title = in.readString();
        content = in.readString();
        extras = in.readString();
        url = in.readString();
        messageType = in.readString();
        notificationId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeByte(whichPushSDK);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(extras);
        dest.writeString(url);
        dest.writeString(messageType);
        dest.writeInt(notificationId);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, which fits because only strings, a byte
        // and an int are written.
        return 0;
    }

    public static final Creator<JPushNotifyMessage> CREATOR = new Creator<JPushNotifyMessage>() {
        @Override
        public JPushNotifyMessage createFromParcel(Parcel in) {
            return new JPushNotifyMessage(in);
        }

        @Override
        public JPushNotifyMessage[] newArray(int size) {
            // Used when an array of this type is unparcelled; the slots start null and the Parcel
            // fills them.
            return new JPushNotifyMessage[size];
        }
    };

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public byte getWhichPushSDK() {
        return whichPushSDK;
    }

    public void setWhichPushSDK(byte whichPushSDK) {
        this.whichPushSDK = whichPushSDK;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes, for example msgId='null'.
        return "JPushNotifyMessage{msgId='" + msgId + "', whichPushSDK=" + whichPushSDK + ", title='" + title
                + "', content='" + content + "', extras='" + extras + "', url='" + url + "', messageType='"
                + messageType + "', notificationId=" + notificationId + "}";
    }
}
