/*
 * Carries the location-reporting parameters as strings and converts the interval values to numbers
 * with fallbacks. isNativeReport tests the native-upload flag against the constant "1".
 */
package com.ca.jalvabex.delivery.business.plugins.location;

import android.text.TextUtils;

import java.io.Serializable;

public class LocationPluginParams implements Serializable {

    //业务侧回传此参数代表使用原生直接上传位置信息
    public static final String FLAG_REPORT_NATIVE = "1";

    // 业务流程有效标识
    private String startFlag;

    // 原生直接上传位置信息标识
    private String isNativeUploadLocation;

    // 单位秒  多久上传一次定位点 默认值120s
    private String intervalTime;

    // 单位米  每隔多少米上传一次定位信息 默认300M
    private String intervalDistance;

    public String getStartFlag() {
        return startFlag;
    }

    public void setStartFlag(String startFlag) {
        this.startFlag = startFlag;
    }

    public String getIsNativeUploadLocation() {
        return isNativeUploadLocation;
    }

    public void setIsNativeUploadLocation(String isNativeUploadLocation) {
        this.isNativeUploadLocation = isNativeUploadLocation;
    }

    /**
     * Null, non-integer, zero or negative input all give 120, because the parse exception is
     * caught. For example, "45" gives 45, while "0" or "abc" gives 120.
     */
    public int getIntervalTime() {
        try {
            int time = Integer.parseInt(intervalTime);
            return time > 0 ? time : 120;
        } catch (Exception e) {
            return 120;
        }
    }

    public void setIntervalTime(String intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * Same fallback rule as the interval time, but decimals are accepted. For example, "150.5"
     * gives 150.5, while "-1", "" or null gives 300.
     */
    public double getIntervalDistance() {
        try {
            double distance = Double.parseDouble(intervalDistance);
            return distance <= 0 ? 300 : distance;
        } catch (Exception e) {
            return 300;
        }
    }

    public void setIntervalDistance(String intervalDistance) {
        this.intervalDistance = intervalDistance;
    }

    /**
     * True only when the flag equals "1" exactly. A null flag gives false, because the constant is
     * non-null.
     */
    public boolean isNativeReport() {
        return TextUtils.equals(getIsNativeUploadLocation(), FLAG_REPORT_NATIVE);
    }
}
