/*
 * Adds navigation-page requests on top of PathPlanViewModel. getModel exposes the inherited
 * order-list LiveData, and netRequest runs the inherited list request with the given activity.
 * acceptOrderRequest sends the accept call for a pushed order. Only when that call succeeds does
 * it run netRequest again, so the list is fetched once more after the server accepted. Failures
 * are only logged and leave the list as it was.
 */
package com.ca.jalvabex.delivery.pathplan.navigation.viewmodel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.net.BizResultObserver;
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderList;
import com.ca.jalvabex.delivery.pathplan.net.AcceptOrderRequest;
import com.ca.jalvabex.delivery.pathplan.net.AcceptOrderUseCase;
import com.ca.jalvabex.delivery.pathplan.viewmodel.PathPlanViewModel;
import com.ca.jalvabex.delivery.widget.RequestUtils;

/**
 * 导航页数据: the planned order list (the route-plan request of PathPlanViewModel) and accepting a
 * pushed new order, after which the list is fetched again.
 */
public class NavigationViewModel extends PathPlanViewModel {

    public LiveData<DeliverOrderList> getModel() {
        return getOrderListLD();
    }

    public void netRequest(AppCompatActivity activity) {
        initUseCase(activity);
        execute(activity);
    }

    public void acceptOrderRequest(AppCompatActivity activity, long orderId) {
        // A new use case is built for each accept, with the API domain from ConfigManager and
        // headers generated by RequestUtils for this activity.
        AcceptOrderUseCase useCase = new AcceptOrderUseCase(activity);
        useCase.setRequestParams(ConfigManager.getInstance().getApi_domain(), RequestUtils.generateHeader(activity));
        AcceptOrderRequest request = new AcceptOrderRequest();
        request.setDeliveryOrderId(orderId);
        useCase.execute(request, new BizResultObserver<Object, ExtraData>() {
            @Override
            protected void success(BaseResponse2<Object, ExtraData> response) {
                netRequest(activity);
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<Object, ExtraData> response) {
                // Neither error path tells the caller or retries; only the message reaches the
                // log.
                FtLogger.e(message);
            }

            @Override
            protected void onApiError(int code, String message, Throwable throwable) {
                FtLogger.e(message);
            }
        });
    }
}
