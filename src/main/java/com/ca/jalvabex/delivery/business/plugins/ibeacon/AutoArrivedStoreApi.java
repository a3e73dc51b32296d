/*
 * Declares the Retrofit endpoint that posts scanned beacon results to the server as a
 * store-arrival report.
 */
package com.ca.jalvabex.delivery.business.plugins.ibeacon;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface AutoArrivedStoreApi {

    String UPLOAD_APP_LIST = "/api/dispatchercenter/public/act/arriveStore/bluetooth";

    /**
     * The body is built from a ReportIBeaconRequest, and each entry in params is sent as a request
     * header.
     */
    @POST(UPLOAD_APP_LIST)
    Observable<BaseResponse2<Void, ExtraData>> reportArrivedStore(@Body ReportIBeaconRequest request, @HeaderMap Map<String, String> params);
}
