/*
 * Eagerly created singleton that records which native page, navigation (1) or map (0), the app
 * came from. backToNativePage and isBackFromNative read that record, and setNativeEmpty resets
 * both records to NATIVE_PAGE_NULL. launchUdeskActivity builds a Udesk chat config from a
 * CallUdeskBean and opens the chat.
 */
package com.ca.jalvabex.delivery.manager;

import android.app.Activity;
import android.text.TextUtils;

import cn.udesk.config.UdeskConfig;

import com.ca.jalvabex.delivery.business.plugins.udesk.CallUdeskBean;
import com.ca.jalvabex.delivery.business.plugins.udesk.UdeskManager;
import com.ca.jalvabex.delivery.pathplan.MapCommonUtils;

/**
 * 页面路由
 **/
public class RouteManager {

    private static RouteManager routeManager = new RouteManager();

    private int currentNativePage = NATIVE_PAGE_NULL;
    private int preNativePage = NATIVE_PAGE_NULL;

    /**
     * As a compile-time constant it is inlined, so the field initializers above can already use
     * it.
     */
    public static final int NATIVE_PAGE_NULL = -1;

    private RouteManager() {
    }

    public int getCurrentNativePage() {
        return currentNativePage;
    }

    public void setCurrentNativePage(int currentNativePage) {
        this.currentNativePage = currentNativePage;
    }

    public int getPreNativePage() {
        return preNativePage;
    }

    public void setPreNativePage(int preNativePage) {
        this.preNativePage = preNativePage;
    }

    public static RouteManager getInstance() {
        return routeManager;
    }

    /**
     * 根据记录的native页面跳转回导航页(1)或地图页(0)
     */
    public void backToNativePage(Activity activity) {
        // Any other value, such as NATIVE_PAGE_NULL or 2, does nothing.
        if(currentNativePage == 1) {
            MapCommonUtils.jumpToNavigation(activity);
        } else if(currentNativePage == 0) {
            MapCommonUtils.jumpToMap(activity);
        }
    }

    /**
     * 记录的native页面是否为导航页(1)或地图页(0)
     */
    public boolean isBackFromNative() {
        return currentNativePage == 1
            || currentNativePage == 0;
    }

    /**
     * 清空记录的native页面
     */
    public void setNativeEmpty() {
        currentNativePage = NATIVE_PAGE_NULL;
        preNativePage = NATIVE_PAGE_NULL;
    }

    public void launchUdeskActivity(CallUdeskBean udeskReq, final Activity activity) {
        UdeskConfig.Builder builder = UdeskManager.getInstance().initUserInfo(udeskReq.getUserId(),
            udeskReq.getNickName(), udeskReq.getEmail(), udeskReq.getCellphone())
            .setChannel(udeskReq.getChannel());
        //仅当存在订单信息时，带上订单信息
        if (!TextUtils.isEmpty(udeskReq.getOrderTitle()) && !TextUtils.isEmpty(udeskReq.getOrderContent())) {
            // For example, title "Order 12" and content "2 items" give the first message "Order
            // 12\n2 items". If either part is empty, no first message is set.
            StringBuilder builderOrder = new StringBuilder();
            builderOrder.append(udeskReq.getOrderTitle()).append("\n").append(udeskReq.getOrderContent());
            builder.setFirstMessage(builderOrder.toString());
        }
        //业务数据
        UdeskManager.getInstance().setDefinedFieldByBizData(udeskReq.getBizData());
        UdeskManager.getInstance().entryChat(activity, udeskReq.getUserId(), builder);
    }
}
