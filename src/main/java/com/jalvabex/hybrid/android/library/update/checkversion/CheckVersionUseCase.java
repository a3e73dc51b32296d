/*
 * Wires the version-check request into the shared network use-case base, which calls getObserver
 * to get the request's Observable. The endpoint is looked up against the domain given at
 * construction.
 */
package com.jalvabex.hybrid.android.library.update.checkversion;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.jalvabex.hybrid.android.library.net.usecase.NetUseCase2;

import io.reactivex.Observable;

/**
 * 检查版本更新
 */
public class CheckVersionUseCase extends NetUseCase2<CheckVersionRequest, VersionInfo, ExtraData> {

    /**
     * Base address passed to FTRetrofitClient so the same use case can query different hosts.
     */
    private String domain;

    public CheckVersionUseCase(LifecycleOwner lifecycleOwner, String domain) {
        super(lifecycleOwner);
        this.domain = domain;
    }

    @Override
    protected Observable<BaseResponse2<VersionInfo, ExtraData>> getObserver(CheckVersionRequest request) {
        // Each call builds the service for the stored domain and sends the request as a POST body.
        return FTRetrofitClient.getInstance().getAnyService(domain, UpdateApiService.class)
                .postCheckVersionBody(request);
    }

}
