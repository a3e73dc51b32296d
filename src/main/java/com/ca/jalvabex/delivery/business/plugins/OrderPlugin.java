/*
 * Pushes order-detail requests from native code to the page: calls from the page are ignored, and
 * while registered on EventBus between onCreate and onDestroy, each OrderDetailEvent is sent on
 * the main thread as "LaunchOrderDetail" with its source, shipping type, order id and order sn.
 */
package com.ca.jalvabex.delivery.business.plugins;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.delivery.business.event.OrderDetailEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * @Description : 订单相关
 */
public class OrderPlugin extends WebPlugin {
    private String TAG = "OrderPlugin";

    @Override
    public void onPreInitialization() {

    }

    @Override
    public String pluginId() {
        return null;
    }

    /**
     * Calls from the page get no reply and change nothing.
     */
    @Override
    protected void execute(String method, Map<String, Object> map) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        FtLogger.d(TAG, "onCreate");   //NON-NLS
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FtLogger.d(TAG, "onDestroy");   //NON-NLS
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestDetailEvent(OrderDetailEvent event) {
        FtLogger.d(TAG, "onRequestDetailEvent, event: " + event);   //NON-NLS
        // Values are copied from the event as they are, so a null field is sent as a null entry
        // under its key.
        Map params = new HashMap();
        params.put("source", event.getSource());   //NON-NLS
        params.put("shippingType", event.getShippingType());   //NON-NLS
        params.put("orderId", event.getOrderId());   //NON-NLS
        params.put("orderSn", event.getOrderSn());   //NON-NLS
        sendMessage("LaunchOrderDetail", 0, params);   //NON-NLS
    }
}
