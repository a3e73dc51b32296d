/*
 * Shared codes and paths for the delivery API: request paths relative to a domain, photo type
 * codes, configuration data IDs, and numeric or string codes for delivery types, order types,
 * statuses, reasons and shipping types. UploadApiService uses URL_BIND_PHOTO as its POST path.
 */
package com.ca.jalvabex.delivery.business.utils.uploadimage;

public class ApiConstants {

    private ApiConstants() {
    }

    /**
     * 上传的图片类型
     */
    public static class BindPhotoType {
        /**
         * 无接触配送图片
         */
        public static final int CONTACTLESS = 1;

        /**
         * 第二环节图片价格拍摄
         */
        public static final int FOOD_PRICES = 2;
    }

    /**
     * 上传图片时，成功的状态码
     */
    public static final int SUCCESS_CODE = 0;

    /**
     * 上传图片地址
     */
    public static final String URL_BIND_PHOTO = "/api/dispatchercenter/public/deliverer/bindPhoto";

    /**
     * 完成上线
     */
    public static final String URL_GO_ONLINE = "/api/dispatchercenter/public/deliverer/online/completePreGoOnline";

    /**
     * 获取手机端配置信息
     */
    public static final String URL_HOT_CONFIG_PATH = "/api/common/hotConfig";

    /**
     * DATA ID
     */
    public static final String DATA_ID_CONFIG_INFO = "app_deliverer_configInfo.json";
    /**
     * Data ID for the Sentry blacklist configuration, alongside the config info ID.
     */
    public static final String DATA_ID_SENTRY_BLACK_LIST = "app_deliverer_sentryBlacklist.json";

    /**
     * 配送类型
     */
    public static class DeliverType {
        /**
         * Delivery type codes: 0 for courier, 1 for crowd sourcing.
         */
        public static final int COURIER = 0;
        public static final int CROWD_SOURCING = 1;
    }

    /**
     * 是否可接单
     */
    public static class AutoReceiveOrder {
        /**
         * Integer flags for whether orders can be received: 0 false, 1 true.
         */
        public static final int FALSE = 0;
        public static final int TRUE = 1;
    }

    /**
     * Reason codes are strings, not ints, so compare them with equals.
     */
    public static class Reason {
        /**
         * 取单相关
         */
        public static final String TAKE_DELETE = "1";
        public static final String OVER_MAX_RETRY = "2";
        public static final String OVER_SAVE_TIME = "3";
    }

    /**
     * Order type codes run from 0 to 2, each described on its constant.
     */
    public static class OrderType {
        /**
         * 第二环节订单类型
         */
        public static final int SECOND_SECTION = 0;

        /**
         * 子订单类型
         */
        public static final int CHILD_ORDER = 1;

        /**
         * 虚拟订单类型
         */
        public static final int VIRTUAL_ORDER = 2;

    }

    public static class OrderStatus {
        public static final int NEW_ORDER = 0;//新订单
        public static final int READ_SINGLE = 1;//已读单
        public static final int TAKE_MEAL = 2;//已取餐
        public static final int COMPLETED = 3;//手动完成
    }

    /**
     * The listing above gives each code's meaning; the constant names here differ from it, for
     * example code 1 is DELIVERY.
     */
    public static class ShippingType {
//        普通（院外）:SHIPPING_TYPE_BY_ONESELF = 0
//        超时配送费（院外）：SHIPPING_TYPE_COURIER = 1（快、普公用一个码）
//        跨天配送（院外）：SHIPPING_TYPE_NEXT_DAY = 2
//        帮我买（院外）：SHIPPING_TYPE_HELP_ME_BUY = 3
//        外卖配送（院内）：SHIPPING_TYPE_TAKE_DELIVERY = 4
//        拼车定点（院内）：SHIPPING_TYPE_SHARED_FIX_DELIVERY=12
//        分段（院内）：SHIPPING_TYPE_SUBSECTION_DELIVERY=13

        public final static int BY_ONESELF = 0;

        public final static int DELIVERY = 1;

        public final static int NEXT_DAY = 2;

        public final static int HELP_ME_BUY = 3;

        public final static int TAKE_DELIVERY = 4;

        /**
         * Codes jump from 4 to 12 and 13; 5 to 11 have no constant here.
         */
        public final static int SHARED_FIX_DELIVERY = 12;

        //第二环节
        public final static int SUBSECTION_DELIVERY = 13;

    }

}
