/*
 * Carries where a gallery image lives, either as a directory plus file name with a joined path, or
 * as a file name plus content Uri. As a Parcelable it can be passed through a Parcel. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them: path, directory,
 * name, then Uri.
 */
package ca.jalvabex.android.camera.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class GalleryPathBean implements Parcelable {
    public static final Creator<GalleryPathBean> CREATOR = new Creator<GalleryPathBean>() {
        @Override
        public GalleryPathBean createFromParcel(Parcel in) {
            return new GalleryPathBean(in);
        }

        @Override
        public GalleryPathBean[] newArray(int size) {
            return new GalleryPathBean[size];
        }
    };
    private String picturesDirectory;
    private String galleryFileName;
    private String galleryPath;
    private Uri galleryUri;

    /**
     * Builds the path by joining with a single slash, so directory "/a" and name "b.jpg" give
     * "/a/b.jpg"; the Uri stays null.
     */
    public GalleryPathBean(String fileDirectory, String fileName) {
        super();
        this.picturesDirectory = fileDirectory;
        this.galleryFileName = fileName;
        this.galleryPath = picturesDirectory + "/" + galleryFileName;
    }

    /**
     * Leaves directory and path null; only the name and Uri are set.
     */
    public GalleryPathBean(String fileName, Uri galleryUri) {
        this.galleryFileName = fileName;
        this.galleryUri = galleryUri;
    }

    /**
     * The read order must match writeToParcel exactly; reordering either side would shift strings
     * into the wrong fields.
     */
    protected GalleryPathBean(Parcel in) {
        galleryPath = in.readString();
        picturesDirectory = in.readString();
        galleryFileName = in.readString();
        galleryUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public String getGalleryPath() {
        return galleryPath;
    }

    public Uri getGalleryUri() {
        return galleryUri;
    }

    public String getPicturesDirectory() {
        return picturesDirectory;
    }

    public String getGalleryFileName() {
        return galleryFileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(galleryPath);
        dest.writeString(picturesDirectory);
        dest.writeString(galleryFileName);
        dest.writeParcelable(galleryUri, flags);
    }
}
