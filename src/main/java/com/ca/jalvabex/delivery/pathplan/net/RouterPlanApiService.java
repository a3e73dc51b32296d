/*
 * Retrofit interface declaring two POST calls, each taking a JSON body and per-call headers and
 * returning an RxJava Observable of BaseResponse2.
 */
package com.ca.jalvabex.delivery.pathplan.net;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderList;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface RouterPlanApiService {
    @POST("/deliverer_v3/api/deliverer/routerPlan")
    Observable<BaseResponse2<DeliverOrderList, ExtraData>> getRouterPlan(
            @Body RouterPlanRequest request, @HeaderMap Map<String, String> headers);

    /**
     * Posts to the readOrder path, and the response type is raw BaseResponse2, so callers get no
     * typed payload.
     */
    @POST("/deliverer_v3/api/deliveryOrder/readOrder")
    Observable<BaseResponse2> acceptOrder(
            @Body AcceptOrderRequest request, @HeaderMap Map<String, String> headers);
}
