/*
 * Declares the Retrofit endpoint that completes a deliverer's pre-go-online step, posting the
 * request as the body with caller-supplied headers and delivering the reply as an RxJava
 * Observable.
 */
package com.ca.jalvabex.delivery.prevention.net;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface OnLineApiService {

    @POST("/api/dispatchercenter/public/deliverer/online/completePreGoOnline")
    Observable<BaseResponse2<Void, ExtraData>> goOnline(@Body OnLineRequest request, @HeaderMap Map<String, String> headers);
}
