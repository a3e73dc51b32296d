/*
 * Holds the deliverer's route-planned order list in LiveData and loads it on demand. initUseCase
 * must run before execute. execute reads the API domain and deliverer id from ConfigManager,
 * builds the headers and runs RouterPlanUseCase. Every handled outcome ends in a single setValue:
 * the payload on success, and null for a missing domain, a business error or an API error, so
 * observers must treat null as failure.
 */
package com.ca.jalvabex.delivery.pathplan.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.net.BizResultObserver;
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderList;
import com.ca.jalvabex.delivery.pathplan.net.RouterPlanRequest;
import com.ca.jalvabex.delivery.pathplan.net.RouterPlanUseCase;
import com.ca.jalvabex.delivery.widget.RequestUtils;

import java.util.Map;

//获取路径规划列表（废弃）
@Deprecated
public class PathPlanViewModel extends ViewModel {
    MutableLiveData<DeliverOrderList> orderListLD = new MutableLiveData<>();

    public MutableLiveData<DeliverOrderList> getOrderListLD() {
        return orderListLD;
    }

    RouterPlanUseCase useCase;

    public void initUseCase(LifecycleOwner owner){
        useCase = new RouterPlanUseCase(owner);
    }


    public void execute(Context context){
        if(useCase == null){
            // Fails fast when initUseCase was skipped, because the use case needs the
            // LifecycleOwner given there.
            throw new IllegalArgumentException("useCase not initialized");
        }
        String api_domain = ConfigManager.getInstance().getApi_domain();
        if(TextUtils.isEmpty(api_domain)){
            FtLogger.e("api_domain is empty");
            // This setValue runs synchronously inside execute, and LiveData requires setValue on
            // the main thread, so execute must be called from it.
            orderListLD.setValue(null);
            return;
        }
        Map<String, String> map = RequestUtils.generateHeader(context);
        useCase.setRequestParams(api_domain, map);
        RouterPlanRequest request = new RouterPlanRequest();
        // Long.parseLong throws NumberFormatException if the stored deliverer id is null, empty or
        // not numeric, and that exception escapes execute instead of reaching orderListLD.
        request.setDelivererId(Long.parseLong(ConfigManager.getInstance().getDelivererId()));
        request.setIsRefresh("true");
        useCase.execute(request, new BizResultObserver<DeliverOrderList, ExtraData>() {
            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<DeliverOrderList, ExtraData> response) {
                orderListLD.setValue(null);
                FtLogger.e(message);
            }

            @Override
            protected void success(BaseResponse2<DeliverOrderList, ExtraData> response) {
                orderListLD.setValue(response.getData());
            }

            @Override
            protected void onApiError(int code, String message, Throwable throwable) {
                orderListLD.setValue(null);
                FtLogger.e(message);
            }
        });
    }
}
