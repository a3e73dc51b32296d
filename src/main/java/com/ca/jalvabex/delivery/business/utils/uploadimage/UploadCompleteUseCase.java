/*
 * Network use case bound to a lifecycle owner that sends a BindPhotoRequest through
 * UploadApiService, using the domain and headers fixed at construction for every call.
 */
package com.ca.jalvabex.delivery.business.utils.uploadimage;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.base.usecase.NetUseCase2;

import io.reactivex.Observable;

import java.util.Map;

public class UploadCompleteUseCase extends NetUseCase2<BindPhotoRequest, Object, ExtraData> {

    private String domain;
    private Map<String, String> headers;

    public UploadCompleteUseCase(LifecycleOwner lifecycleOwner, String domain, Map<String, String> headers) {
        super(lifecycleOwner);
        this.domain = domain;
        this.headers = headers;
    }

    @Override
    protected Observable<BaseResponse2<Object, ExtraData>> getObserver(BindPhotoRequest requestParams) {
        // A service for the stored domain is fetched from the shared Retrofit client on each call,
        // then bindPhoto is invoked with the same headers.
        UploadApiService apiService = FTRetrofitClient.getInstance().getAnyService(domain, UploadApiService.class);
        return apiService.bindPhoto(requestParams, headers);
    }

}
