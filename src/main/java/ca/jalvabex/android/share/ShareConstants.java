/*
 * Constants for the share module: result and error codes passed to observers and interceptors,
 * platform keys that SharePlatformFactory switches on, content type and icon keys, file naming and
 * SMS intent strings, and package names of messaging apps.
 */
package ca.jalvabex.android.share;

public final class ShareConstants {

    /**
     * Negative codes are general failures; the 404xx codes mark a missing platform or a missing
     * target app.
     */
    public static final int CODE_RESULT_FAIL = -1;
    public static final int CODE_USER_NOT_AUTHORIZED = -2;

    //platform not found
    public static final int CODE_PLATFORM_NOT_FOUND = 40401;
    //目标APP没有安装
    public static final int CODE_APP_NOT_FOUND = 40402;

    /**
     * Prefix and extension used for saved image file names.
     */
    public static final String DEFAULT_FILE_NAME = "IMG_";
    public static final String DEFAULT_FILE_TYPE = ".jpg";
    public static final String INTENT_TEXT_PLAIN_TYPE = "text/plain";
    public static final String JALVABEX_FILE_NAME = "jalvabex";
    /**
     * smsto: is the URI scheme prefix for an SMS recipient, and sms_body is the intent extra key
     * for prefilled text.
     */
    public static final String SMS_TO = "smsto:";
    public static final String SMS_BODY = "sms_body";


    /**
     * Keys must match the data's platform string exactly, because the factory compares them as
     * case-sensitive strings. A key with no case in that switch, such as CUSTOM, yields no
     * platform.
     */
    public class Platform {
        /**
         * WECHAT and WECHAT_FRIEND both resolve to the same WechatManager handler.
         */
        public static final String WECHAT = "wechat";
        public static final String WECHAT_FRIEND = "wechatFriend";
        public static final String WHATS_APP = "whatsApp";
        public static final String MESSENGER = "messenger";
        public static final String SMS = "sms";
        public static final String COPY = "copy";
        /**
         * Resolved to the system share handler by the factory.
         */
        public static final String MORE = "shareMore";
        public static final String DOWNLOAD_MULTI = "downloadMulti";

        /** 图片下载 */
        public static final String DOWNLOAD = "download";

        /** 自定义分享 */
        public static final String CUSTOM = "custom";
    }

    public class Type{
        public final static String TEXT = "text";
        public final static String PIC = "pic";
        public final static String MUSIC = "music";
        public final static String WEBPAGE = "webpage";
        public final static String MINI_SHARE = "mini_share";
        public final static String MINI_LAUNCH = "mini_launch";
    }

    public class Icon{
        /**
         * Icon keys reuse the same strings as the matching Platform keys, for example
         * wechatFriend.
         */
        public static final String WECHAT_FRIEND = "wechatFriend";
        public static final String COPY = "copy";
        public static final String POSTER = "poster";
        public static final String WHATS_APP = "whatsApp";
        public static final String WECHAT = "wechat";
    }

    /** 内置的一些包名 */
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    public static final String MESSENGER_PACKAGE = "com.facebook.orca";

}
