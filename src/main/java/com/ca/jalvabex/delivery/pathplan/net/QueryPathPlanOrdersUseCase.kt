/*
 * Fetches shared-delivery group routes and take-out routes, then merges them into one
 * OrderListModel for the use-case callback. Each query turns a network error into an empty
 * response and wraps its data in Optional, so one failing request does not fail the combined
 * stream. A side with no data becomes a null list in the model. The work runs on the IO scheduler,
 * and results are delivered on the Android main thread.
 */
package com.ca.jalvabex.delivery.pathplan.net

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.mvp.usecase.RxUseCase
import ca.jalvabex.lib_net.FTRetrofitClient
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.delivery.DeliveryApplication
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.common.ApiStatusCode
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderList
import com.ca.jalvabex.delivery.pathplan.map.model.GroupResultBean
import com.ca.jalvabex.delivery.pathplan.map.model.OrderListModel
import com.ca.jalvabex.delivery.widget.RequestUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Optional

/**
 * 查询路径规划订单
 */
class QueryPathPlanOrdersUseCase(owner: LifecycleOwner) :
    RxUseCase<PlathPlanOrdersRequest, OrderListModel>(owner) {

    /**
     * These are read once per use-case instance and reused by both requests.
     */
    private val domain = ConfigManager.getInstance().getBizDomain()
    private val headers  = RequestUtils.generateHeader(DeliveryApplication.getContext())

    override fun executeRequest(request: PlathPlanOrdersRequest): Disposable {
        return queryPathPlanOrder(request)
    }


    private fun queryPathPlanOrder(request: PlathPlanOrdersRequest): Disposable {
        val shareDeliveryOrdersOb = queryShareDeliveryOrders(request.shareDeliveryRequest)
        val takeOutOrdersOb = queryTakeOutOrders(request.takeOutRequest)
        val orderListOb = Observable.zip(
            shareDeliveryOrdersOb,
            takeOutOrdersOb,
            BiFunction<Optional<GroupResultBean>, Optional<DeliverOrderList>, OrderListModel> { shareDelivery, takeOut ->
                val t1 = if (shareDelivery.isPresent) shareDelivery.get() else null
                val t2 = if (takeOut.isPresent) takeOut.get() else null

                val shareDeliveryList = t1?.groupRouterPlanResultList
                val takeOutList = t2?.planRouterVoList
                // The take-out list comes first and the shared-delivery list second. For example,
                // a group result with no take-out data yields OrderListModel(null,
                // groupRouterPlanResultList).
                OrderListModel(takeOutList, shareDeliveryList)
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Disposing the returned Disposable cancels both zipped requests.
        return orderListOb.subscribe(
            Consumer {
                useCaseCallback?.success(it)
            },
            Consumer {
                // An error that gets past the per-query fallbacks is still reported through
                // success, with a default-constructed OrderListModel.
                useCaseCallback?.success(OrderListModel())
            },
            Action {
                // Runs when the zipped stream completes; it is not called on the error path.
                useCaseCallback?.onComplete()
            }
        )
    }

    private fun queryShareDeliveryOrders(request: GroupPathPlanRequest): Observable<Optional<GroupResultBean>> {
        val groupOb = FTRetrofitClient.getInstance()
            .getAnyService(domain, PathPlanApiService::class.java)
            .groupRouterPlan(request, headers)
        // A failed request becomes a synthetic response with ERROR_UNKNOWN and no data, so the map
        // below produces an empty Optional instead of an error.
        return groupOb.onErrorReturn {
            BaseResponse2<GroupResultBean, ExtraData>().apply {
                code = ApiStatusCode.ERROR_UNKNOWN.code
            }
        }.map {
            // Optional is needed because RxJava 2 streams cannot emit null.
            if (it.data != null) Optional.of(it.data) else Optional.empty()
        }
    }

    private fun queryTakeOutOrders(request: RouterPlanRequest): Observable<Optional<DeliverOrderList>> {
        val takeOutOb = FTRetrofitClient.getInstance()
            .getAnyService(domain, PathPlanApiService::class.java)
            .getRouterPlan(request, headers)
        // Same fallback as the group query, so a take-out failure still lets the group result
        // reach the zip.
        return takeOutOb.onErrorReturn {
            BaseResponse2<DeliverOrderList, ExtraData>().apply {
                code = ApiStatusCode.ERROR_UNKNOWN.code
            }
        }.map {
            if (it.data != null) Optional.of(it.data) else Optional.empty()
        }
    }
}
