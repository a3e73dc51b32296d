/*
 * Holds a titled set of share entries, configured for a web page, and carries it across component
 * boundaries as a Parcelable. The title is written first and the entries follow as a typed list.
 * Each entry is serialized through ShareItemBean's own writeToParcel and rebuilt through
 * ShareItemBean.CREATOR, and the constructor and readFromParcel read back in that order.
 */
package ca.jalvabex.android.share.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 配置化h5 分享bean
 */
public class ShareWebBean implements Parcelable {

    private String title;

    private List<ShareItemBean> share;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ShareItemBean> getShare() {
        return share;
    }

    public void setShare(List<ShareItemBean> share) {
        this.share = share;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeTypedList stores no class names, so both readers must use ShareItemBean.CREATOR. A
        // null list is written as a marker and read back as null.
        dest.writeTypedList(this.share);
    }

    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.share = source.createTypedArrayList(ShareItemBean.CREATOR);
    }

    public ShareWebBean() {
    }

    protected ShareWebBean(Parcel in) {
        this.title = in.readString();
        this.share = in.createTypedArrayList(ShareItemBean.CREATOR);
    }

    public static final Parcelable.Creator<ShareWebBean> CREATOR = new Parcelable.Creator<ShareWebBean>() {
        @Override
        public ShareWebBean createFromParcel(Parcel source) {
            return new ShareWebBean(source);
        }

        @Override
        public ShareWebBean[] newArray(int size) {
            return new ShareWebBean[size];
        }
    };
}
