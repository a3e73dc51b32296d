/*
 * Shared keys and codes for the path-planning screens: intent extra names, page sources, H5 launch
 * kinds, request codes, shipping and stop types, tracking keys and route modes.
 */
package com.ca.jalvabex.delivery.pathplan;

/**
 * 地图模块常量
 */
public class PathPlanConstants {
    public static final String EXTRA_BULK_DATA = "bulkData";
    public static final String EXTRA_MAP_DATA = "mapData";
    public static final String EXTRA_LAUNCH_H5_TYPE = "launch_h5_type";//启动H5类型

    /**
     * SOURCE_WEBVIEW and SOURCE_IM_CHAT share the value 2, so a receiver reading only the number
     * cannot tell the two apart.
     */
    public static final int SOURCE_MAP = 0;//地图跳页面
    public static final int SOURCE_NAVIGATION = 1;//导航跳页面
    public static final int SOURCE_WEBVIEW = 2;//H5跳页面
    public static final int SOURCE_IM_CHAT = 2;
    public static final int SOURCE_THIRD_NAVIGATION = 5;

    public static final int LAUNCH_H5_TYPE_ORDERDETAIL = 0;//启动H5订单详情
    public static final int LAUNCH_H5_TYPE_OLDMAP = 1;//启动H5老导航

    /**
     * These match the 1/0 flag held in DeliverOrderList.isContainBulk.
     */
    public static final int CONTAIN_BULK_DATA = 1;//包含大数据详情
    public static final int NO_CONTAIN_BULK_DATA = 0;//没有包含大数据详情

    public static final int REQUEST_CODE_NAVIGATION = 10020;
    public static final int REQUEST_CODE_DETAIL = 10030;
    public static final int REQUEST_CODE_OLDMAP = 10040;

    public static final int SHIPPING_TYPE_PICK = 4;//外卖(1)、跑腿(2)、堂食点餐(3)-自取(4)
    /**
     * Same 1 and 2 scale as DeliverOrderBean.deliverOrderType.
     */
    public static final int DELIVER_TYPE_STORE = 1;//到商家
    public static final int DELIVER_TYPE_CUSTOMER = 2;//到用户 

    public static final String TRACE_CURRENT_PAGE_KEY = "pagename";
    public static final String TRACE_NAVIGATION_ADDRESS_KEY = "destinationType";
    public static final String TRACE_CUSTOMER_ADDRESS = "用户地址";
    public static final String TRACE_STORE_ADDRESS = "商家地址";
    public static final String TRACE_PAGE_MAP = "RoutePlanning";

    /**
     * The private constructor keeps the class a holder of constants with no instances.
     */
    private PathPlanConstants() {

    }

    public static class RouterType {
        public static final int DRIVING = 0;
        public static final int CYCLING = 1;
        public static final int WALKING = 2;
    }
}
