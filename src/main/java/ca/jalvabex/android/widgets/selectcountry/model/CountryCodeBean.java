/*
 * Parcelable record of one country row: its area name, dialling code, country name, group label
 * and group type. It is parcelled into the picker's result intent, so writeToParcel and the Parcel
 * constructor must keep the same field order. The deprecated accessors are aliases over the code
 * and name fields, and getLetterId derives the sticky-header id from the group.
 */
package ca.jalvabex.android.widgets.selectcountry.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CountryCodeBean implements Parcelable {
    private static final String ALL_ZH = "全部";
    private static final String ALL_EN = "ALL";
    private static final String HOT_TAG = "hot";

    private String areaName;
    private String country_code; //国家代码，如：1
    private String country_name;
    private String group;
    private String groupType; //组类型：hot

    public String getAreaName() {
        return areaName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getGroup() {
        return group;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * True only when groupType is exactly "hot"; a null type gives false.
     */
    public boolean isHotGroup() {
        return TextUtils.equals(HOT_TAG, this.groupType);
    }

    /**
     * The two ALL labels map to -1 so they form one header of their own; any other group maps to
     * the char value of its first character, e.g. "C" gives 67. The group must be non-null and
     * non-empty here.
     */
    public long getLetterId() {
        return ALL_EN.equals(this.group) || ALL_ZH.equals(this.group) ? -1 : this.group.charAt(0);
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * Writes five strings in the order the Parcel constructor reads them; a new field has to be
     * added at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaName);
        dest.writeString(this.country_code);
        dest.writeString(this.country_name);
        dest.writeString(this.group);
        dest.writeString(this.groupType);
    }

    protected CountryCodeBean(Parcel in) {
        this.areaName = in.readString();
        this.country_code = in.readString();
        this.country_name = in.readString();
        this.group = in.readString();
        this.groupType = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild beans from a Parcel, for example when the result intent
     * reaches the caller.
     */
    public static final Parcelable.Creator<CountryCodeBean> CREATOR = new Parcelable.Creator<CountryCodeBean>() {
        @Override
        public CountryCodeBean createFromParcel(Parcel source) {
            return new CountryCodeBean(source);
        }

        @Override
        public CountryCodeBean[] newArray(int size) {
            return new CountryCodeBean[size];
        }
    };

    /**
     * Despite its name, this returns the country name field, the same field setCountryCode writes.
     */
    @Deprecated
    public String getCountryCode() {
        return getCountry_name();
    }

    /**
     * Aliases the country code field, which the adapter shows with a leading plus.
     */
    @Deprecated
    public String getAreaCode() {
        return getCountry_code();
    }

    @Deprecated
    public void setAreaCode(String code) {
        setCountry_code(code);
    }

    @Deprecated
    public void setCountryCode(String code) {
        setCountry_name(code);
    }
}
