/*
 * Describes one entry in a share panel and the per-platform payloads it carries, and lets both
 * travel between Android components as Parcelables. An entry has a title and an icon, which
 * getImgRes takes from an explicit resource id or from a known icon name. It also holds a list of
 * Data objects, each with what one platform needs: text, links, thumbnails, mini-program fields
 * and download paths. Parcels are written and read in a fixed field order that the Parcel
 * constructors and readFromParcel must mirror exactly, and only part of Data's fields take part in
 * that round trip.
 */
package ca.jalvabex.android.share.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import ca.jalvabex.android.lib_share.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享item bean
 */
public class ShareItemBean implements Parcelable {

    private String itemTitle;
    private String iconName;
    /**
     * Explicit icon resource id. A value of zero or below means unset, so getImgRes falls back to
     * the icon picked from iconName.
     */
    private int imageResource;

    /**
     * Payloads for this entry, one per Data. After reading from a parcel this is always a freshly
     * created ArrayList, so it is non-null on the read side.
     */
    private List<Data> data;

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * 允许用外部资源
     */
    public void setImageResource(int imageResource) {
        // A positive id here overrides the name-based icon in getImgRes, and setting zero brings
        // the name-based choice back.
        this.imageResource = imageResource;
    }

    /**
     * 当设置适配的name时 就是用默认资源
     */
    public int getImgRes() {
        // Worked examples: imageResource 0 with iconName "poster" returns the photo icon.
        // imageResource 0 with an unlisted name such as "sms" falls to default and returns the
        // copy icon. Any positive imageResource is returned as is, whatever the name.
        if (imageResource > 0) {
            return imageResource;
        }
        // Switching on a String throws NullPointerException when iconName is null, so a name must
        // be set whenever no positive resource id is.
        switch (iconName) {
            case "wechat":
                return R.mipmap.lib_share_wechat_icon;
            case "wechatFriend":
                return R.mipmap.lib_share_wechat_friend_icon;
            case "whatsApp":
                return R.mipmap.lib_share_whatsapp_icon;
            case "copy":
                return R.mipmap.lib_share_copy_icon;
            case "poster":
                return R.mipmap.lib_share_photo_icon;
            default:
                return R.mipmap.lib_share_copy_icon;
        }
    }

    /**
     * Payload for one share target, where platform and shareType select how a platform
     * implementation uses the other fields. The SMS and system platforms read only content, title
     * and platform.
     */
    public static class Data implements Parcelable {
        /**
         * share平台不同
         */
        private String platform;
        /**
         * 平台share类型不同，微信区分小程序、图片、url、text
         */
        private String shareType;
        private String title;
        private String content;
        private String url;
        private String thumbal;//网络链接
        private String image;
        private String copyData;
        private String downloadPath;
        private byte[] thumbalBitmap;//直接传递bitmap二进制文件
        /**
         * Unlike thumbalBitmap, this Bitmap is not written to a parcel, so it exists only on the
         * object it was set on.
         */
        private Bitmap thumbalBitmapRes;//直接传递bitmap
        private int defaultRes;
        /**
         * urls and downloadPaths are not parcelled either, so a copy rebuilt from a parcel has
         * both null.
         */
        private List<String> urls;
        private List<String> downloadPaths;
        private String miniUserName;//小程序用户名
        private String miniPath;//小程序前缀路径
        private String miniWebpageUrl;//小程序包含url

        /**
         * imageBitmap and imageBytes are also left out of writeToParcel, so they are null after a
         * parcel round trip.
         */
        private Bitmap imageBitmap; //bitmap
        private byte[] imageBytes; //二进制形式bitmap图片

        public Bitmap getThumbalBitmapRes() {
            return thumbalBitmapRes;
        }

        public void setThumbalBitmapRes(Bitmap thumbalBitmapRes) {
            this.thumbalBitmapRes = thumbalBitmapRes;
        }

        public Bitmap getImageBitmap() {
            return imageBitmap;
        }

        public void setImageBitmap(Bitmap imageBitmap) {
            this.imageBitmap = imageBitmap;
        }

        public byte[] getImageBytes() {
            return imageBytes;
        }

        public void setImageBytes(byte[] imageBytes) {
            this.imageBytes = imageBytes;
        }

        public String getMiniWebpageUrl() {
            return miniWebpageUrl;
        }

        public void setMiniWebpageUrl(String miniWebpageUrl) {
            this.miniWebpageUrl = miniWebpageUrl;
        }

        public String getMiniUserName() {
            return miniUserName;
        }

        public void setMiniUserName(String miniUserName) {
            this.miniUserName = miniUserName;
        }

        public String getMiniPath() {
            return miniPath;
        }

        public void setMiniPath(String miniPath) {
            this.miniPath = miniPath;
        }

        public String getDownloadPath() {
            return downloadPath;
        }

        public void setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
        }

        public int getDefaultRes() {
            return defaultRes;
        }

        public void setDefaultRes(int defaultRes) {
            this.defaultRes = defaultRes;
        }

        public byte[] getThumbalBitmap() {
            return thumbalBitmap;
        }

        public void setThumbalBitmap(byte[] thumbalBitmap) {
            this.thumbalBitmap = thumbalBitmap;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getShareType() {
            return shareType;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getThumbal() {
            return thumbal;
        }

        public void setThumbal(String thumbal) {
            this.thumbal = thumbal;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getCopyData() {
            return copyData;
        }

        public void setCopyData(String copyData) {
            this.copyData = copyData;
        }

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        public List<String> getDownloadPaths() {
            return downloadPaths;
        }

        public void setDownloadPaths(List<String> downloadPaths) {
            this.downloadPaths = downloadPaths;
        }

        @Override
        public String toString() {
            // Only the eight string fields up to copyData are printed. Byte arrays, bitmaps,
            // lists, defaultRes, downloadPath and the mini-program fields are left out.
            return "Data{" + "platform='" + platform + '\'' + ", shareType='" + shareType + '\'' + ", title='" + title
                + '\'' + ", content='" + content + '\'' + ", url='" + url + '\'' + ", thumbal='" + thumbal + '\''
                + ", image='"
                + image + '\'' + ", copyData='" + copyData + '\'' + '}';
        }

        @Override
        public int describeContents() {
            // Zero because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These fourteen writes, ending with miniWebpageUrl, are the wire format. Data(Parcel)
            // and readFromParcel read in exactly this order, so adding, removing or reordering a
            // write without the same change in both readers shifts every later value into the
            // wrong field.
            dest.writeString(this.platform);
            dest.writeString(this.shareType);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.url);
            dest.writeString(this.thumbal);
            dest.writeString(this.image);
            dest.writeString(this.copyData);
            // writeByteArray writes a null array as a length marker and createByteArray reads it
            // back as null, so an absent thumbnail survives the round trip.
            dest.writeByteArray(this.thumbalBitmap);
            dest.writeInt(this.defaultRes);
            dest.writeString(this.downloadPath);
            dest.writeString(this.miniUserName);
            dest.writeString(this.miniPath);
            dest.writeString(this.miniWebpageUrl);
        }

        /**
         * Overwrites this instance in place, with the same steps as the Parcel constructor. Fields
         * outside the wire format keep whatever values they already had.
         */
        public void readFromParcel(Parcel source) {
            this.platform = source.readString();
            this.shareType = source.readString();
            this.title = source.readString();
            this.content = source.readString();
            this.url = source.readString();
            this.thumbal = source.readString();
            this.image = source.readString();
            this.copyData = source.readString();
            this.thumbalBitmap = source.createByteArray();
            this.defaultRes = source.readInt();
            this.downloadPath = source.readString();
            this.miniUserName = source.readString();
            this.miniPath = source.readString();
            this.miniWebpageUrl = source.readString();
        }

        public Data() {
        }

        /**
         * Used by CREATOR, and must stay in step with writeToParcel and readFromParcel.
         */
        protected Data(Parcel in) {
            this.platform = in.readString();
            this.shareType = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.url = in.readString();
            this.thumbal = in.readString();
            this.image = in.readString();
            this.copyData = in.readString();
            this.thumbalBitmap = in.createByteArray();
            this.defaultRes = in.readInt();
            this.downloadPath = in.readString();
            this.miniUserName = in.readString();
            this.miniPath = in.readString();
            this.miniWebpageUrl = in.readString();
        }

        /**
         * Lets the framework rebuild Data from a parcel, including when ShareItemBean reads its
         * list. newArray only allocates an empty array of the given size.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order is itemTitle, iconName, data, imageResource, and both readers follow it.
        // writeList stores each Data with its class name, which is why the readers pass Data's
        // class loader.
        dest.writeString(this.itemTitle);
        dest.writeString(this.iconName);
        dest.writeList(this.data);
        dest.writeInt(this.imageResource);
    }

    public void readFromParcel(Parcel source) {
        this.itemTitle = source.readString();
        this.iconName = source.readString();
        // The list is created first because readList appends into an existing list rather than
        // returning a new one.
        this.data = new ArrayList<Data>();
        source.readList(this.data, Data.class.getClassLoader());
        this.imageResource = source.readInt();
    }

    public ShareItemBean() {
    }

    /**
     * Same steps as readFromParcel, used by CREATOR to build new instances.
     */
    protected ShareItemBean(Parcel in) {
        this.itemTitle = in.readString();
        this.iconName = in.readString();
        this.data = new ArrayList<Data>();
        in.readList(this.data, ShareItemBean.Data.class.getClassLoader());
        this.imageResource = in.readInt();
    }

    public static final Parcelable.Creator<ShareItemBean> CREATOR = new Parcelable.Creator<ShareItemBean>() {
        @Override
        public ShareItemBean createFromParcel(Parcel source) {
            return new ShareItemBean(source);
        }

        @Override
        public ShareItemBean[] newArray(int size) {
            return new ShareItemBean[size];
        }
    };
}
