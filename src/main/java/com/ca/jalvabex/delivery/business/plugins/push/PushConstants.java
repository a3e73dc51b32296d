/*
 * Holds the text of push-token loading errors and the numeric platform ids. The ids 0 and 1 equal
 * IPushChannel.CHANNEL_HUAWEI and CHANNEL_FCM.
 */
package com.ca.jalvabex.delivery.business.plugins.push;

public final class PushConstants {

    public static class Error {
        /**
         * 获取Token失败：result is null.
         */
        public static final String DEVICE_TOKEN_NULL = "获取Token失败：Null";
        public static final String LOAD_FAIL = "获取Token失败:fail";
        public static final String LOAD_SUPPORT_ERROR = "未找到对应的平台";
    }

    public static class Platform {
        public static final int PLATFORM_HUAWEI = 0;
        public static final int PLATFORM_FCM = 1;
    }
}
