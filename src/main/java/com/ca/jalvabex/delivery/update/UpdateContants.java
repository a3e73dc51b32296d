/*
 * Shared constants for the version check: the business source and request path sent by
 * CheckVersionHelper, the broadcast extra keys, and the numeric update levels a server reply can
 * carry.
 */
package com.ca.jalvabex.delivery.update;

public class UpdateContants {

    public static final String SOURCE_TAKEOUT = "DELIVERER";
    public static final String UPDATE_CHECK_URL = "/api/common/version/heatUpdateCheck";


    public final static String EXTRA_UPDATE_MESSAGE = "updateMessage";
    //轮询间隔
    public final static String EXTRA_UPDATE_LOOPER_TIME = "updateLooperTime";
    //重启app地址
    public final static String EXTRA_UPDATE_RELOAD = "updateRelaod";

    //通用app升级接口3种更新类型
    public static final int NO_UPDATE = 0;
    /**
     * Levels 1 to 4 match the updateLevel values documented on VersionInfo.
     */
    public static final int APP_UPDATE_FORCE = 1;
    public static final int APP_UPDATE_NOT_FORCE = 2;

    //H5升级
    public static final int H5_UPDATE_FORCE = 3;//强制更新
    public static final int H5_UPDATE_NOT_FORCE = 4;//非强制更新
}
