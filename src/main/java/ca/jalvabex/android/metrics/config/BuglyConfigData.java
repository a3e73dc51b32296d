/*
 * Holds Bugly crash-reporting settings, set through Builder and read-only afterwards. initBugly
 * reads them: isEnable decides whether Bugly starts at all, appId goes to the crash-report start,
 * and the user, device, model and channel values are applied only when non-empty.
 */
package ca.jalvabex.android.metrics.config;

public class BuglyConfigData {
    private boolean isEnable;
    private boolean isDebug;
    private String appId;
    private String userId;
    private String deviceId;
    private String deviceModel;
    private String channel;

    /**
     * Copies each builder field, so later changes to the builder do not affect this instance.
     */
    public BuglyConfigData(Builder builder) {
        isDebug = builder.isDebug;
        isEnable = builder.isEnable;
        appId = builder.appId;
        userId = builder.userId;
        deviceId = builder.deviceId;
        deviceModel = builder.deviceModel;
        channel = builder.channel;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * All fields start unset and isEnable is false. Without setEnable(true), initBugly does
     * nothing.
     */
    public static class Builder {
        private boolean isEnable;
        private boolean isDebug;
        private String appId;
        private String userId;
        private String deviceId;
        private String deviceModel;
        private String channel;

        public Builder setEnable(boolean enable) {
            isEnable = enable;
            return this;
        }

        public Builder setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Each call makes a new independent instance, so one builder can produce several configs.
         */
        public BuglyConfigData build() {
            return new BuglyConfigData(this);
        }

    }
}
