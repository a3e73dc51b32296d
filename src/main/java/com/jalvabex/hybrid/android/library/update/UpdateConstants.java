/*
 * Shared constants for the update and delivery features: update-type codes, an Intent action and
 * its extra keys, a source value, and relative API paths for version checks, hot config, orders,
 * route planning and system messages. The paths carry no host, so a base domain must be put in
 * front of them before a request is made.
 */
package com.jalvabex.hybrid.android.library.update;

public class UpdateConstants {

    /**
     * The update codes run from 0 (no update) to 4. Codes 1 and 2 cover the APK and codes 3 and 4
     * cover the H5 package, with the forced variant first in each pair.
     */
    public static final int NO_UPDATE = 0;

    /**
     * APK 强制更新
     */
    public static final int APP_UPDATE_FORCE = 1;

    /**
     * APK 非强制更新
     */
    public static final int APP_UPDATE_NOT_FORCE = 2;

    /**
     * H5 强制更新
     */
    public static final int H5_UPDATE_FORCE = 3;

    /**
     * H5 非强制更新
     */
    public static final int H5_UPDATE_NOT_FORCE = 4;

    /**
     * 检查更新的url
     */
    public static final String UPDATE_CHECK_URL = "/api/common/version/heatUpdateCheck";

    /**
     * This is the action string for update Intents. A sender and a receiver match only if both use
     * exactly this string.
     */
    public static final String UPDATE_ACTION = "com.ca.jalvabex.delivery.update";

    /**
     * These are the extra keys for that Intent. Senders and readers must both use these constants
     * so that the keys match character for character, including "updateRelaod".
     */
    public static final String EXTRA_UPDATE_MESSAGE = "updateMessage";

    public static final String EXTRA_UPDATE_RELOAD = "updateRelaod";

    public static final String EXTRA_UPDATE_LOOPER_TIME = "updateLooperTime";

    public static final String EXTRA_UPLOAD_LOOPER_TIME = "upLoadLooperTime";

    /**
     * Identifies the deliverer side as the request source.
     */
    public static final String SOURCE_TAKEOUT = "DELIVERER";

    /**
     * configInfo数据
     */
    public static final String URL_HOT_CONFIG_INFO = "/api/common/hotConfig?dataId=app_deliverer_configInfo.json";

    /**
     * 接单
     */
    public static final String URL_ACCEPT_ORDER = "/api/dispatchercenter/public/deliveryOrder/readOrder";

    /**
     * 取消订单
     */
    public static final String URL_CANCEL_ORDER = "/api/dispatchercenter/public/deliveryOrder/cancelOrder";

    /**
     * 查询多笔订单状态
     */
    public static final String URL_QUERY_ORDERS_STATUS = "/api/dispatchercenter/public/deliveryOrder/getDeliveryOrdersStatus";

    /**
     *  获取路线规划
     */
    public static final String URL_ROUTER_PLAN = "/api/dispatchercenter/public/deliverer/routerPlan";

    /**
     *  获取配送员聚合路线规划
     */
    public static final String GROUP_ROUTER_PLAN = "/api/dispatchercenter/public/deliverer/groupRouterPlan";

    /**
     * 上传是否不面对面投递
     */
    public static final String URL_UPLOAD_CONTACTLESS = "api/dispatchercenter/public/deliverer/uploadContactlessInfo";

    //系统消息.最新一条
    public static final String URL_SYS_MSG_LATEST = "/api/messagecenter/public/msg/deliverer/latest";

    //系统消息.列表（上拉加载、下拉刷新）
    public static final String URL_SYS_MSG_LIST = "/api/messagecenter/public/msg/deliverer/list";

    //系统消息.未读数量
    public static final String URL_SYS_MSG_UNREAD = "/api/messagecenter/public/msg/deliverer/unread";

    //系统消息.更新所有消息为已读
    public static final String URL_SYS_MSG_READ = "/api/messagecenter/public/msg/deliverer/read";

}
