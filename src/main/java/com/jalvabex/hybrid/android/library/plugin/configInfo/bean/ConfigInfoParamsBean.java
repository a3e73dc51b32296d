/*
 * Holds the configuration values that getConfigParameters fills from a plugin's parameter map:
 * polling time, user id, location reporting time and distance intervals, API domain, country and
 * H5 package version. Every value is kept as a String, including the numeric intervals, so callers
 * convert them to numbers themselves. Each field stays null until a setter or the parser assigns
 * it. Implementing Serializable lets an instance be stored in a Bundle or an Intent extra.
 */
package com.jalvabex.hybrid.android.library.plugin.configInfo.bean;

import java.io.Serializable;

public class ConfigInfoParamsBean implements Serializable {

    /**
     * 轮询调用h5接口的时间 (秒)
     */
    private String looperTime;

    /**
     * 配送员userId
     */
    private String userId;

    /**
     * 配送员上报坐标的时间间隔 (秒)
     */
    private String intervalTime;

    /**
     * 配送员上报坐标的运动距离间隔 (米)
     */
    private String intervalDistance;

    /**
     * mfood 接口主域名
     */
    private String domainUrl;

    /**
     * 国家
     */
    private String country;

    /**
     * 当前的h5包版本
     */
    private String h5Version;

    /**
     * The value is returned as text, so a caller that wants seconds must parse it (for example
     * "30" becomes 30) and handle null or non-numeric values.
     */
    public String getLooperTime() {
        return looperTime;
    }

    public void setLooperTime(String looperTime) {
        this.looperTime = looperTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * This is text as well; "50" must be parsed to 50 before it can be compared with a measured
     * distance in meters.
     */
    public String getIntervalDistance() {
        return intervalDistance;
    }

    public void setIntervalDistance(String intervalDistance) {
        this.intervalDistance = intervalDistance;
    }

    public String getDomainUrl() {
        return domainUrl;
    }

    public void setDomainUrl(String domainUrl) {
        this.domainUrl = domainUrl;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getH5Version() {
        return h5Version;
    }

    public void setH5Version(String h5Version) {
        this.h5Version = h5Version;
    }

    /**
     * The returned text lists userId through h5Version, and looperTime does not appear in it, so
     * logs built from this string do not show the polling time.
     */
    @Override
    public String toString() {
        return "ConfigInfoParamsBean{" +
                "userId='" + userId + '\'' +
                ", intervalTime='" + intervalTime + '\'' +
                ", intervalDistance='" + intervalDistance + '\'' +
                ", domainUrl='" + domainUrl + '\'' +
                ", country='" + country + '\'' +
                ", h5Version='" + h5Version + '\'' +
                '}';
    }
}
