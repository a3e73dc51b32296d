/*
 * Holds the session id, order number and source page used to open an IM chat, and lets Android
 * pass these values between components in a Parcel. The three strings are written and read in one
 * fixed order, and writeToParcel, readFromParcel and the Parcel constructor all share that order.
 */
package com.ca.jalvabex.delivery.im.plugins;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @describe : im 聊天参数 的对象model
 */
public class ImChatBean implements Parcelable {
    private String sessionId;
    private String orderSn;
    private String fromPage;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match both readers. Changing it in only one place would swap the
     * values when they are read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sessionId);
        dest.writeString(this.orderSn);
        dest.writeString(this.fromPage);
    }

    /**
     * Refills an existing instance from a Parcel, whereas the constructor below builds a new one
     * from the same layout.
     */
    public void readFromParcel(Parcel source) {
        this.sessionId = source.readString();
        this.orderSn = source.readString();
        this.fromPage = source.readString();
    }

    public ImChatBean() {
    }

    protected ImChatBean(Parcel in) {
        this.sessionId = in.readString();
        this.orderSn = in.readString();
        this.fromPage = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays.
     */
    public static final Creator<ImChatBean> CREATOR = new Creator<ImChatBean>() {
        @Override
        public ImChatBean createFromParcel(Parcel source) {
            return new ImChatBean(source);
        }

        @Override
        public ImChatBean[] newArray(int size) {
            return new ImChatBean[size];
        }
    };
}
