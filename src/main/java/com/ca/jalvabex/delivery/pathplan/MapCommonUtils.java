/*
 * Static, stateless helpers for the delivery map flow. They bring MainActivity forward for order
 * detail or the main screen, request a map path over the event bus, bind Gson JSON or maps into
 * DeliverDataBean, and copy DeliverOrderBean fields into a ResponseNewRouteEvent.
 * getResponseNewRouteEvent builds on assembleData: it takes the first order in the list and counts
 * how many of the orders right after it share that stop.
 */
package com.ca.jalvabex.delivery.pathplan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.delivery.MainActivity;
import com.ca.jalvabex.delivery.business.event.ResponseNewRouteEvent;
import com.ca.jalvabex.delivery.business.utils.EventBusUtils;
import com.ca.jalvabex.delivery.pathplan.databean.DeliverDataBean;
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class MapCommonUtils {
    private static String TAG = MapCommonUtils.class.getName();

    /**
     * 跳转h5订单详情
     * 跳转时将已有的界面移到前台
     */
    public static void jumpToOrderDetail(Context context, DeliverOrderBean deliverOrderBean, int source) {
        Intent intent = new Intent();
        // REORDER_TO_FRONT moves an existing MainActivity to the top instead of stacking a second
        // instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, MainActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("shippingType", deliverOrderBean.getShippingType());//外卖(1)、跑腿(2)、堂食点餐(3)-自取(4)
        intent.putExtra("id", deliverOrderBean.getId());
        // A non-Activity context starts nothing, but the event bus message below is still sent.
        if (context instanceof Activity) {
            ((Activity) context).startActivity(intent);
        }
        // Sends source, shipping type and id again as strings, together with the order sn.
        // Listeners get the same order data even when no activity was started.
        EventBusUtils.skipOrderDetailUrl(String.valueOf(source),
                String.valueOf(deliverOrderBean.getShippingType()),
                String.valueOf(deliverOrderBean.getId()),
                deliverOrderBean.getSn());
    }

    /**
     * 跳转导航
     */
    public static void jumpToNavigation(Context context) {
        Log.v("JQR", "jumpToNavigation");
    }

    /**
     * 跳转地图
     */
    public static void jumpToMap(Context context) {
        EventBusUtils.sendRequestMapPath();
    }

    /**
     * 跳转主界面
     */
    public static void jumpToMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (context instanceof Activity) {
            ((Activity) context).startActivity(intent);
        }
    }


    /**
     * map -> JSON -> javabean
     */
    public static DeliverDataBean jsonToDeliveryData(Map<String, Object> map) {
        Gson gson = new Gson();
        // Round-trips through JSON so Gson binds the map's keys to DeliverDataBean's fields by
        // name, the same way as the String overload.
        String jsonData = gson.toJson(map);
        return jsonToDeliveryData(jsonData);
    }

    /**
     * json -> javabean
     */
    public static DeliverDataBean jsonToDeliveryData(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken carries the DeliverDataBean type. Gson returns null for a null
        // or empty string and throws JsonSyntaxException on malformed JSON.
        return gson.fromJson(json, new TypeToken<DeliverDataBean>() {
        }.getType());
    }

    /**
     * 配送订单转为需要传输的event数据
     */
    public static ResponseNewRouteEvent assembleData(DeliverOrderBean deliverOrderBean) {
        // A null order gives a null event.
        if (deliverOrderBean == null) {
            return null;
        }
        FtLogger.d(TAG, "assembleData, deliverOrderBean: " + deliverOrderBean);
        ResponseNewRouteEvent responseNewRouteEvent = new ResponseNewRouteEvent();
        // Copies field by field. takeNumber, sn and selected are not carried into the event.
        responseNewRouteEvent.setDeliverOrderTime(deliverOrderBean.getDeliverOrderTime());
        responseNewRouteEvent.setDeliverOrderName(deliverOrderBean.getDeliverOrderName());
        responseNewRouteEvent.setDeliverAddress(deliverOrderBean.getDeliverAddress());
        responseNewRouteEvent.setDeliverRemark(deliverOrderBean.getDeliverRemark());
        responseNewRouteEvent.setPosition(deliverOrderBean.getPosition());
        responseNewRouteEvent.setDeliverOrderId(deliverOrderBean.getDeliverOrderId());
        responseNewRouteEvent.setDeliverOrderType(deliverOrderBean.getDeliverOrderType());
        responseNewRouteEvent.setId(deliverOrderBean.getId());
        responseNewRouteEvent.setShippingType(deliverOrderBean.getShippingType());
        responseNewRouteEvent.setMealTime(deliverOrderBean.getMealTime());
        responseNewRouteEvent.setAppointedAt(deliverOrderBean.getAppointedAt());
        responseNewRouteEvent.setAppointedEnd(deliverOrderBean.getAppointedEnd());
        responseNewRouteEvent.setUserId(deliverOrderBean.getUserId());
        responseNewRouteEvent.setUserName(deliverOrderBean.getUserName());
        responseNewRouteEvent.setShippingType(deliverOrderBean.getShippingType());
        responseNewRouteEvent.setDeliverUserFirstRemark(deliverOrderBean.getDeliverUserFirstRemark());
        responseNewRouteEvent.setDeliverUserSecondRemark(deliverOrderBean.getDeliverUserSecondRemark());
        return responseNewRouteEvent;
    }

    /**
     * 用订单列表组装导航数据: the first stop, with combineNum counting the stops right after it of the
     * same type at the same place. Null or empty list gives null.
     */
    public static ResponseNewRouteEvent getResponseNewRouteEvent(List<DeliverOrderBean> orderList) {
        if (orderList == null || orderList.isEmpty()) {
            return null;
        }
        DeliverOrderBean first = orderList.get(0);
        ResponseNewRouteEvent event = assembleData(first);
        int combineNum = 0;
        // Example: stops with types 1, 1, 2 at the same position give combineNum 1. The scan stops
        // at the first order whose type differs or whose position is not equal, so later matching
        // stops are not counted.
        for (int i = 1; i < orderList.size(); i++) {
            DeliverOrderBean next = orderList.get(i);
            if (next.getDeliverOrderType() != first.getDeliverOrderType()
                    || first.getPosition() == null || !first.getPosition().equal(next.getPosition())) {
                break;
            }
            combineNum++;
        }
        event.setCombineNum(combineNum);
        return event;
    }

    public static boolean isEmpty(Map map) {
        if (map == null || map.isEmpty()) {
            return true;
        }
        return false;
    }
}
