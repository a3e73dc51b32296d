/*
 * Declares a Retrofit endpoint that posts a batch of deliverer locations to the dispatcher center
 * and returns an RxJava Observable whose response carries no data body.
 */
package com.ca.jalvabex.delivery.business.plugins.location.usecase.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.business.plugins.location.usecase.request.ReportLocationRequest;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * description: 上报用户经纬度
 */
public interface ReportLocationApiService {

    String REPORT_LOCATION = "api/dispatchercenter/public/deliverer/location";

    /**
     * The request object becomes the POST body, and every entry of xsignMap is sent as an HTTP
     * header on this call.
     */
    @POST(REPORT_LOCATION)
    Observable<BaseResponse2<Void, ExtraData>> reportLocation(@Body ReportLocationRequest request, @HeaderMap Map<String, String> xsignMap);
}
