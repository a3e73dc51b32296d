/*
 * Retrofit declarations for the dispatcher center deliverer endpoints and the hot config lookup.
 * Each call returns an RxJava Observable of BaseResponse2 whose first type parameter is the
 * payload. The POST calls take a request object as body plus a header map from the caller, while
 * the single GET takes only a dataId query parameter.
 */
package com.ca.jalvabex.delivery.pathplan.net;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderList;
import com.ca.jalvabex.delivery.pathplan.databean.OrderStatusBean;
import com.ca.jalvabex.delivery.pathplan.map.model.GroupResultBean;
import com.jalvabex.hybrid.android.library.widget.HotConfigInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 路线规划接口
 */
public interface PathPlanApiService {

    /**
     * Fetches the deliverer's planned orders as a DeliverOrderList; RouterPlanRequest carries the
     * deliverer id and the isRefresh text.
     */
    @POST("/api/dispatchercenter/public/deliverer/routerPlan")
    Observable<BaseResponse2<DeliverOrderList, ExtraData>> getRouterPlan(@Body RouterPlanRequest body, @HeaderMap Map<String, String> headers);


    /**
     * Group variant of the route plan, returning a GroupResultBean that wraps a list of
     * GroupStoreModel.
     */
    @POST("/api/dispatchercenter/public/deliverer/groupRouterPlan")
    Observable<BaseResponse2<GroupResultBean, ExtraData>> groupRouterPlan(@Body GroupPathPlanRequest body, @HeaderMap Map<String, String> headers);

    /**
     * Although the method is named acceptOrder, it posts to readOrder; the payload type is Object,
     * so the response is untyped.
     */
    @POST("/api/dispatchercenter/public/deliveryOrder/readOrder")
    Observable<BaseResponse2<Object, ExtraData>> acceptOrder(@Body AcceptOrderRequest body, @HeaderMap Map<String, String> headers);

    @POST("/api/dispatchercenter/public/deliveryOrder/cancelOrder")
    Observable<BaseResponse2<Object, ExtraData>> cancelOrder(@Body CancelOrderRequest body, @HeaderMap Map<String, String> headers);

    /**
     * Order status lookup, returning an OrderStatusBean.
     */
    @POST("/api/dispatchercenter/public/deliveryOrder/getDeliveryOrdersStatus")
    Observable<BaseResponse2<OrderStatusBean, ExtraData>> getDeliveryOrdersStatus(@Body OrderStatusRequest body, @HeaderMap Map<String, String> headers);

    /**
     * Query parameter only, with no headers; HotConfigUseCase calls it.
     */
    @GET("/api/common/hotConfig")
    Observable<BaseResponse2<HotConfigInfoBean, ExtraData>> netConfigInfo(@Query("dataId") String dataId);
}
