/*
 * Carries the navigation preferences as a Parcelable, so they can travel in an Intent or Bundle.
 * The constructor, writeToParcel and readFromParcel all use the order language, navigationType,
 * avoidHighway, avoidToll. Any added field must take the same position in all three, or values are
 * read into the wrong fields.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator;

import android.os.Parcel;
import android.os.Parcelable;

public class NavigationSettingBean implements Parcelable{

    private String language;
    private String navigationType;
    /**
     * These are primitive ints, so unlike the Integer values in NavigationConfigManager they
     * default to 0 rather than null.
     */
    private int avoidHighway;
    private int avoidToll;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getNavigationType() {
        return navigationType;
    }

    public void setNavigationType(String navigationType) {
        this.navigationType = navigationType;
    }

    public int getAvoidHighway() {
        return avoidHighway;
    }

    public void setAvoidHighway(int avoidHighway) {
        this.avoidHighway = avoidHighway;
    }

    public int getAvoidToll() {
        return avoidToll;
    }

    public void setAvoidToll(int avoidToll) {
        this.avoidToll = avoidToll;
    }

    public NavigationSettingBean() {
    }

    protected NavigationSettingBean(Parcel in) {
        this.language = in.readString();
        this.navigationType = in.readString();
        this.avoidHighway = in.readInt();
        this.avoidToll = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.language);
        dest.writeString(this.navigationType);
        dest.writeInt(this.avoidHighway);
        dest.writeInt(this.avoidToll);
    }

    /**
     * Refills this existing object in place, in the same order that writeToParcel writes.
     */
    public void readFromParcel(Parcel source){
        language = source.readString();
        navigationType = source.readString();
        avoidHighway = source.readInt();
        avoidToll = source.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    /**
     * Used by the platform to rebuild beans; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<NavigationSettingBean> CREATOR = new Parcelable.Creator<NavigationSettingBean>() {
        @Override
        public NavigationSettingBean createFromParcel(Parcel source) {
            return new NavigationSettingBean(source);
        }

        @Override
        public NavigationSettingBean[] newArray(int size) {
            return new NavigationSettingBean[size];
        }
    };
}
