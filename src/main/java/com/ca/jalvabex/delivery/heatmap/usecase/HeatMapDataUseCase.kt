/*
 * Loads heat-map geometry and price data in parallel from two HeatMapApi calls and merges them
 * into one HeatMapResult sent through the use-case callback. Each request is built fresh by a
 * getter, turns its own failure into a response with null data, and is wrapped in Optional because
 * RxJava 2 rejects null items. The two streams are zipped, so a result is emitted only once both
 * have produced a value.
 */
package com.ca.jalvabex.delivery.heatmap.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.mvp.usecase.Request
import ca.jalvabex.android.mvp.usecase.RxUseCase
import ca.jalvabex.lib_net.FTRetrofitClient
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.delivery.DeliveryApplication
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.heatmap.HeatMapApi
import com.ca.jalvabex.delivery.heatmap.model.HeatMapDataV2
import com.ca.jalvabex.delivery.heatmap.model.HeatMapPrice
import com.ca.jalvabex.delivery.heatmap.model.HeatMapResult
import com.ca.jalvabex.delivery.widget.RequestUtils
import com.jalvabex.hybrid.android.library.net.ApiStatusCode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import com.ca.jalvabex.delivery.net.ApiStatusCode as DeliveryApiStatusCode

class HeatMapDataUseCase(owner: LifecycleOwner) : RxUseCase<Request, HeatMapResult>(owner) {

    override fun executeRequest(request: Request?): Disposable {
        // zipObservable is a getter, so each execution builds and sends two new requests; network
        // work runs on the io scheduler and callbacks run on the main thread.
        return zipObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On error, the empty result is passed to success instead, and onComplete is not
                // called on that path.
                useCaseCallback?.success(it)
            }, {
                // 异常时默认返回空
                useCaseCallback?.success(HeatMapResult())
            }, {
                useCaseCallback?.onComplete()
            })
    }

    private val zipObservable: Observable<HeatMapResult>
        get() {
            // zip pairs the first item of each stream, so if either stream emitted nothing, no
            // result would be produced.
            return Observable.zip(
                heatMapDataObservable,
                heatMapPriceDataObservable,
                BiFunction { heatMapData, priceData ->
                    val heatMapResult = HeatMapResult()
                    // An empty Optional becomes null; for example, a response with data but no
                    // geoJson leaves geoJson null.
                    heatMapResult.geoJson = if (heatMapData.isPresent) heatMapData.get() else null
                    heatMapResult.setMapPrice(if (priceData.isPresent) priceData.get() else null)
                    heatMapResult
                })
        }

    /**
     * 获取热力图数据
     */
    private val heatMapDataObservable: Observable<Optional<String>>
        get() {
            return FTRetrofitClient.getInstance().getAnyService(ConfigManager.getInstance().bizDomain, HeatMapApi::class.java)
                .getMapDataV2(RequestUtils.generateHeader(DeliveryApplication.getContext()))
                .onErrorReturn {
                    val response = BaseResponse2<HeatMapDataV2, ExtraData?>()
                    // The code is set, but the map below reads only data.
                    response.code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                    response.data = null
                    response
                }.map { heatMapDataBaseResponse ->
                    Optional.ofNullable(
                        if (heatMapDataBaseResponse.data != null) heatMapDataBaseResponse.data?.geoJson else null
                    )
                }
        }

    /**
     * 获取热力图价格数据
     */
    private val heatMapPriceDataObservable: Observable<Optional<HeatMapPrice>>
        get() {
            return FTRetrofitClient.getInstance().getAnyService(ConfigManager.getInstance().bizDomain, HeatMapApi::class.java)
                .getMapPrice(RequestUtils.generateHeader(DeliveryApplication.getContext()))
                .onErrorReturn {
                    val response = BaseResponse2<HeatMapPrice, ExtraData?>()
                    // As in the geometry request, only data is read afterwards, so a failure ends
                    // as an empty Optional and a null map price.
                    response.code = DeliveryApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                    response.data = null
                    response
                }.map { Optional.ofNullable(it.data)}
        }
}
