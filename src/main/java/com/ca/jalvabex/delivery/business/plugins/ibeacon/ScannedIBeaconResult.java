/*
 * Immutable record of one beacon observation: uuid, major and minor as strings, the order number,
 * a latitude and longitude, a state string and a long stamp. Instances are made through the
 * Builder, whose values are copied into final fields. They can be passed between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must handle the same fields
 * in the same order.
 */
package com.ca.jalvabex.delivery.business.plugins.ibeacon;

import android.os.Parcel;
import android.os.Parcelable;

public class ScannedIBeaconResult implements Parcelable {

    private final String uuid;
    private final String major;
    private final String minor;
    private final String orderSn;
    private final double latitude;
    private final double longitude;
    private final String state;
    private final long actionStamp;

    /**
     * Copies the builder's current values, so changing the builder afterwards leaves this object
     * unchanged. Setters that were never called leave null strings, 0.0 coordinates and a 0 stamp.
     */
    public ScannedIBeaconResult(Builder builder) {
        this.uuid = builder.uuid;
        this.major = builder.major;
        this.minor = builder.minor;
        this.orderSn = builder.orderSn;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.state = builder.state;
        this.actionStamp = builder.actionStamp;
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, two doubles, one string, then
     * a long. Changing the order on only one side would put values into the wrong fields.
     */
    protected ScannedIBeaconResult(Parcel in) {
        uuid = in.readString();
        major = in.readString();
        minor = in.readString();
        orderSn = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        state = in.readString();
        actionStamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(major);
        dest.writeString(minor);
        dest.writeString(orderSn);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(state);
        dest.writeLong(actionStamp);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this field to be named CREATOR, because it is used to rebuild single
     * instances and arrays from a Parcel.
     */
    public static final Creator<ScannedIBeaconResult> CREATOR = new Creator<ScannedIBeaconResult>() {
        @Override
        public ScannedIBeaconResult createFromParcel(Parcel in) {
            return new ScannedIBeaconResult(in);
        }

        @Override
        public ScannedIBeaconResult[] newArray(int size) {
            return new ScannedIBeaconResult[size];
        }
    };

    /**
     * Each setter returns this, so calls can be chained before build. Major and minor stay strings
     * here, unlike the int getters of PluginParams.MonitorListBean.
     */
    public static class Builder {

        private String uuid;
        private String major;
        private String minor;
        private String orderSn;
        private double latitude;
        private double longitude;
        private String state;
        private long actionStamp;

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setMajor(String major) {
            this.major = major;
            return this;
        }

        public Builder setMinor(String minor) {
            this.minor = minor;
            return this;
        }

        public Builder setOrderSn(String orderSn) {
            this.orderSn = orderSn;
            return this;
        }

        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setActionStamp(long actionStamp) {
            this.actionStamp = actionStamp;
            return this;
        }

        public ScannedIBeaconResult build() {
            return new ScannedIBeaconResult(this);
        }
    }
}
