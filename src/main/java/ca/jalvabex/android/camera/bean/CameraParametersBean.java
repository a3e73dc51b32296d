/*
 * Plain holder of camera options, all stored as ints, including flag-like ones such as allowEdit
 * and correctOrientation. Every field has a getter, but only allowEdit and mediaType have setters.
 * The quality getter is getmQuality, following its field name.
 */
package ca.jalvabex.android.camera.bean;

/**
 * Camera options as the page sends them (read by Gson, so the field names are the keys).
 */
public class CameraParametersBean {
    private int allowEdit;
    private int correctOrientation;
    private int mQuality;
    private int targetWidth;
    private int targetHeight;
    private int mediaType;
    private int srcType;

    public int getAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(int allowEdit) {
        this.allowEdit = allowEdit;
    }

    public int getCorrectOrientation() {
        return correctOrientation;
    }

    public int getmQuality() {
        return mQuality;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getSrcType() {
        return srcType;
    }
}
