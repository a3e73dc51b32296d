/*
 * Network use case that fetches the server timestamp by overriding getObserver from NetUseCase2.
 * Each call asks the shared FTRetrofitClient for a ServerTimeApiService bound to this instance's
 * domainUrl and returns that service's getServerTime observable. The request argument is not read,
 * so any BaseRequest, including null, gives the same call.
 */
package com.ca.jalvabex.delivery.widget.servertime;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.base.request.BaseRequest;
import com.ca.jalvabex.delivery.base.usecase.NetUseCase2;

import io.reactivex.Observable;

public class ServerTimeUseCase extends NetUseCase2<BaseRequest, NowBean, ExtraData> {


    /**
     * Base URL handed to FTRetrofitClient on every getObserver call; it is fixed at construction.
     */
    String domainUrl;

    public ServerTimeUseCase(LifecycleOwner lifecycleOwner, String domainUrl) {
        super(lifecycleOwner);
        this.domainUrl = domainUrl;
    }

    @Override
    protected Observable<BaseResponse2<NowBean, ExtraData>> getObserver(BaseRequest request) {
        return FTRetrofitClient.getInstance()
                .getAnyService(domainUrl, ServerTimeApiService.class)
                .getServerTime();
    }
}
