/*
 * Sends two one-off requests, each through a freshly built use case with the API domain from
 * ConfigManager and headers generated for the activity. queryOrderStatus hands the order's status
 * and crossing count to its callback only for a successful answer with data. Otherwise it logs,
 * and the callback is not called. cancelOrder answers its callback with a code in each of the
 * three outcomes: success, business error and failed call.
 */
package com.ca.jalvabex.delivery.pathplan.navigation.viewmodel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.net.BizResultObserver;
import com.ca.jalvabex.delivery.pathplan.databean.OrderStatusBean;
import com.ca.jalvabex.delivery.pathplan.net.CancelOrderRequest;
import com.ca.jalvabex.delivery.pathplan.net.CancelOrderUseCase;
import com.ca.jalvabex.delivery.pathplan.net.OrderStatusRequest;
import com.ca.jalvabex.delivery.pathplan.net.OrderStatusUseCase;
import com.ca.jalvabex.delivery.widget.RequestUtils;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * 新订单: the status of a pushed order and refusing (cancelling) an order.
 */
public class NewOrderViewModel extends ViewModel {

    /**
     * callback gets the order's status and crossing count (both Integer) once the server answers.
     */
    public void queryOrderStatus(AppCompatActivity activity, long orderId, BiConsumer callback) {
        // The activity becomes the use case's owner, and the result arrives later through the
        // observer, not as a return value.
        OrderStatusUseCase useCase = new OrderStatusUseCase(activity);
        useCase.setRequestParams(ConfigManager.getInstance().getApi_domain(), RequestUtils.generateHeader(activity));
        useCase.execute(new OrderStatusRequest(orderId), new BizResultObserver<OrderStatusBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<OrderStatusBean, ExtraData> response) {
                OrderStatusBean bean = response.getData();
                // A success without data is dropped without a callback, like the error paths
                // below.
                if (bean != null) {
                    callback.accept(bean.getStatus(), bean.getCrossCount());
                }
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<OrderStatusBean, ExtraData> response) {
                FtLogger.e(message);
            }

            @Override
            protected void onApiError(int code, String message, Throwable throwable) {
                FtLogger.e(message);
            }
        });
    }

    /**
     * callback gets the answer's status code (Integer, 0 when cancelled).
     */
    public void cancelOrder(AppCompatActivity activity, String sn, int reason, Consumer callback) {
        CancelOrderUseCase useCase = new CancelOrderUseCase(activity);
        useCase.setRequestParams(ConfigManager.getInstance().getApi_domain(), RequestUtils.generateHeader(activity));
        // The reason goes out as its decimal string, so 2 is sent as "2".
        CancelOrderRequest request = new CancelOrderRequest(sn, null);
        request.setCancelOrderType(String.valueOf(reason));
        useCase.execute(request, new BizResultObserver<Object, ExtraData>() {
            @Override
            protected void success(BaseResponse2<Object, ExtraData> response) {
                // The caller tells outcomes apart only by this code: the response code here and
                // the error's code below.
                callback.accept(response.getCode());
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<Object, ExtraData> response) {
                callback.accept(code);
            }

            @Override
            protected void onApiError(int code, String message, Throwable throwable) {
                callback.accept(code);
            }
        });
    }
}
