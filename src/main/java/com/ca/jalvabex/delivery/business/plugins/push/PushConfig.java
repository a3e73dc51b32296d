/*
 * Holds the push channel switches, built through Builder. Both switches default to false.
 * PushManager.getSupportPushPlatform reads them and prefers FCM: if both are on, FCM is chosen.
 */
package com.ca.jalvabex.delivery.business.plugins.push;

public class PushConfig {
    /**
     * fcm 开关
     */
    private boolean enableFCM;
    /**
     * Turns on Huawei push. It is used only when FCM is off.
     */
    private boolean enableHWPush;

    private PushConfig(Builder builder) {
        this.enableFCM = builder.enableFCM;
        this.enableHWPush = builder.enableHWPush;
    }

    public boolean isEnableFCM() {
        return enableFCM;
    }


    public boolean isEnableHWPush() {
        return enableHWPush;
    }

    public static class Builder {
        private boolean enableFCM;
        private boolean enableHWPush;

        public Builder setEnableFCM(boolean enable) {
            this.enableFCM = enable;
            return this;
        }

        public Builder setEnableHWPush(boolean push) {
            this.enableHWPush = push;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
