/*
 * Builds the location upload call for the NetUseCase2 base class, posting a ReportLocationRequest
 * to the configured business domain with generated headers.
 */
package com.ca.jalvabex.delivery.business.plugins.location.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.base.usecase.NetUseCase2;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.plugins.location.usecase.api.ReportLocationApiService;
import com.ca.jalvabex.delivery.business.plugins.location.usecase.request.ReportLocationRequest;
import com.ca.jalvabex.delivery.widget.RequestUtils;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Desc: 上报位置执行器
 */
public class ReportLocationUseCase2 extends NetUseCase2<ReportLocationRequest, Void, ExtraData> {

    public ReportLocationUseCase2(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(ReportLocationRequest parameter) {

        ConfigManager configManager = ConfigManager.getInstance();
        Map<String, String> header = RequestUtils.generateHeader(getContext());

        // Same endpoint and headers as the manager's upload, but without its -100 fallback or
        // database caching, so failures surface as errors of the returned observable.
        return FTRetrofitClient.getInstance().getAnyService(configManager.getBizDomain(), ReportLocationApiService.class).reportLocation(parameter, header);
    }
}
