/*
 * Retrofit interface for the two heat map reads. Each read returns an RxJava Observable of a
 * BaseResponse2: the heat areas as HeatMapDataV2 and the surcharge areas as HeatMapPrice.
 */
package com.ca.jalvabex.delivery.heatmap

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.delivery.heatmap.model.HeatMapDataV2
import com.ca.jalvabex.delivery.heatmap.model.HeatMapPrice
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap

/**
 * 热力图接口
 */
interface HeatMapApi {

    /**
     * Headers are passed per call through HeaderMap. Because the paths start with a slash,
     * Retrofit resolves them against the host root.
     */
    @GET("/api/dispatchercenter/public/heatmap/areas")
    fun getMapDataV2(@HeaderMap headers: Map<String, String>): Observable<BaseResponse2<HeatMapDataV2, ExtraData?>>

    @GET("/api/dispatchercenter/public/heatmap/price")
    fun getMapPrice(@HeaderMap headers: Map<String, String>): Observable<BaseResponse2<HeatMapPrice, ExtraData?>>
}
