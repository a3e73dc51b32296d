/*
 * Holds the beacon-monitoring parameters: an enter and an exit duration, and the list of beacons
 * to watch, each tied to an order number. Numbers are kept as strings and parsed on every read. A
 * missing or non-integer value falls back to a fixed default instead of throwing.
 */
package com.ca.jalvabex.delivery.business.plugins.ibeacon;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PluginParams {
    private static final int DEFAULT_ENTER_DURATION = 10;
    private static final int DEFAULT_Exit_DURATION = 10;

    private String enterDuration;
    private String exitDuration;
    private List<MonitorListBean> monitorList;

    /**
     * Null, empty or non-numeric text such as "abc" or " 10" throws inside parseInt, and the catch
     * returns 10. For "30" the result is 30.
     */
    public int getEnterDuration() {
        try {
            return Integer.parseInt(enterDuration);
        } catch (Exception e) {
            return DEFAULT_ENTER_DURATION;
        }
    }

    public void setEnterDuration(String enterDuration) {
        this.enterDuration = enterDuration;
    }

    public int getExitDuration() {
        try {
            return Integer.parseInt(exitDuration);
        } catch (Exception e) {
            return DEFAULT_Exit_DURATION;
        }
    }

    public void setExitDuration(String exitDuration) {
        this.exitDuration = exitDuration;
    }

    public List<MonitorListBean> getMonitorList() {
        return monitorList;
    }

    public void setMonitorList(List<MonitorListBean> monitorList) {
        this.monitorList = monitorList;
    }

    public static class MonitorListBean implements Serializable {

        private String major;
        private String minor;
        /**
         * Gson reads this field from the JSON key "UUID". The other fields use their own names as
         * keys.
         */
        @SerializedName("UUID")
        private String uuid;
        private String orderSn;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        /**
         * Returns -1 when major is null or not an integer. A stored "-1" also gives -1, so the two
         * cases look the same to callers.
         */
        public int getMajor() {
            try {
                return Integer.parseInt(major);
            } catch (Exception e) {
                return -1;
            }
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public int getMinor() {
            try {
                return Integer.parseInt(minor);
            } catch (Exception e) {
                return -1;
            }
        }

        public void setMinor(String minor) {
            this.minor = minor;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        /**
         * Built from the raw strings, not the parsed ints. With uuid "U", major "01" and minor
         * null the result is "U_01_null", while getMajor returns 1.
         */
        public String getIdentifier() {
            return uuid + "_" + major + "_" + minor;
        }
    }
}
