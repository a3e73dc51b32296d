/*
 * Static entry points that turn incoming calls into events posted on the default EventBus, so
 * subscribers elsewhere react without a direct reference to the caller. Push messages arrive as a
 * map, pass through Gson into an OrderPushBean, get the alert text and the order sn added, and are
 * then posted. The other methods each wrap their arguments in one event. sendRequestNativeTrace
 * differs: it sends to the analytics tracker instead of the bus. No state is kept between calls.
 */
package com.ca.jalvabex.delivery.business.utils;

import android.text.TextUtils;
import android.util.Log;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetrics;

import com.ca.jalvabex.delivery.business.event.AcceptNewOrderEvent;
import com.ca.jalvabex.delivery.business.event.GetWebPathEvent;
import com.ca.jalvabex.delivery.business.event.JsLoadStateEvent;
import com.ca.jalvabex.delivery.business.event.OrderDetailEvent;
import com.ca.jalvabex.delivery.business.event.OrderMessagePushEvent;
import com.ca.jalvabex.delivery.business.event.RequestNewMapPathEvent;
import com.ca.jalvabex.delivery.business.event.RequestOldMapEvent;
import com.ca.jalvabex.delivery.business.event.ResponseNewRouteEvent;
import com.ca.jalvabex.delivery.pathplan.MapCommonUtils;
import com.ca.jalvabex.delivery.pathplan.databean.DeliverDataBean;
import com.ca.jalvabex.delivery.pathplan.databean.OrderPushBean;
import com.ca.jalvabex.delivery.pathplan.databean.OrderPushContentBean;
import com.google.gson.Gson;
import com.jalvabex.hybrid.android.library.plugin.analytics.EventTrackerManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EventBusUtils {

    private static String TAG = EventBusUtils.class.getName();

    public static void sendOrderMessagePushEvent(Map<String, Object> messageMap) {

        if (messageMap == null) {
            return;
        }
        // Serialising the map and reading it back maps its keys onto OrderPushBean fields by name.
        Gson jsonLibrary = new Gson();
        String json = jsonLibrary.toJson(messageMap);
        OrderPushBean orderPushBean = jsonLibrary.fromJson(json, OrderPushBean.class);
        if (orderPushBean == null) {
            return;
        }
        OrderPushContentBean orderPushContentBean = orderPushBean.getContent();
        if (orderPushContentBean != null) {
            // Only a non-empty alertOther replaces the bean's order message.
            if (!TextUtils.isEmpty(orderPushContentBean.getAlertOther())) {
                orderPushBean.setOrderMessage(orderPushContentBean.getAlertOther());
            }
            if (!TextUtils.isEmpty(orderPushContentBean.getOrder())) {
                try {
                    // The order field holds JSON text; optString gives an empty sn when the key is
                    // missing, and a parse failure is logged and reported while the event is still
                    // posted without an sn.
                    JSONObject object = new JSONObject(orderPushContentBean.getOrder());
                    String sn = object.optString("sn");
                    orderPushBean.setSn(sn);
                } catch (JSONException e) {
                    FtLogger.e(e.getMessage());
                    SentryMetrics.catchException("push", "pushMessageError", e, messageMap);
                }
            }
        }
        // Posted even when the content part is null.
        EventBus.getDefault().post(new OrderMessagePushEvent(orderPushBean));
    }


    public static void sendRequestMapPath() {
        EventBus.getDefault().post(new RequestNewMapPathEvent());
    }

    public static void skipOrderDetailUrl(String source, String shippingType, String orderId, String orderSn) {
        // The event constructor takes id, sn, shipping type and source, in a different order from
        // this method's parameters.
        EventBus.getDefault().post(new OrderDetailEvent(orderId, orderSn, shippingType, source));
    }

    /**
     * 页面传来的新路线 (DeliverNewRoute): its first stop becomes the route event; no stop gives an
     * empty event.
     */
    public static void sendResponseNewRouteEvent(Map<String, Object> params) {
        DeliverDataBean data = MapCommonUtils.jsonToDeliveryData(params);
        // A null result from jsonToDeliveryData passes null map data on.
        ResponseNewRouteEvent event = MapCommonUtils.getResponseNewRouteEvent(data == null ? null : data.getMapData());
        if (event == null) {
            event = new ResponseNewRouteEvent();
            event.setEmpty(true);
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Tracks a native event; params is a JSON object text or empty.
     */
    public static void sendRequestNativeTrace(String eventId, String params) {
        try {
            // Invalid JSON text is logged and nothing is tracked.
            EventTrackerManager.getInstance().track(eventId, TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params));
        } catch (JSONException e) {
            FtLogger.e(e.getMessage());
        }
    }

    public static void sendRequestDetailUrl(String source, int shippingType, long id) {
        // Numbers become decimal strings, so shippingType 13 and id 42 are sent as "13" and "42",
        // with no order sn.
        skipOrderDetailUrl(source, String.valueOf(shippingType), String.valueOf(id), null);
    }

    public static void sendRequestOldMap(int requestCode) {
        EventBus.getDefault().post(new RequestOldMapEvent(requestCode));
    }

    public static void setWebPath(GetWebPathEvent event) {
        // A new event copying path and showLoading is posted, not the passed instance.
        EventBus.getDefault().post(new GetWebPathEvent(event.getPath(), event.getShowLoading()));
    }

    public static void sendAcceptNewOrder(String orderId){
        Log.v(TAG,"sendAcceptNewOrder, orderId: " + orderId);
        EventBus.getDefault().post(new AcceptNewOrderEvent(orderId));
    }

    public static void sendJsLoadState(String state) {
        EventBus.getDefault().post(new JsLoadStateEvent(state));
    }
}
