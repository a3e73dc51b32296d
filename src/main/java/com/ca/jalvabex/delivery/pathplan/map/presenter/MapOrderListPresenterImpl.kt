/*
 * Loads the takeout and shared-delivery order lists in one combined request. Results are passed to
 * MapOrderListView. A failure is reported as an empty OrderListModel through the same success
 * callback, and the completion callback fires after either outcome. The view is looked up through
 * getView() on each callback, so a detached view is skipped.
 */
package com.ca.jalvabex.delivery.pathplan.map.presenter

import ca.jalvabex.android.mvp.presenter.MVPBasePresenter
import ca.jalvabex.android.mvp.usecase.OnUseCaseCallback
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.pathplan.map.model.OrderListModel
import com.ca.jalvabex.delivery.pathplan.map.view.MapOrderListView
import com.ca.jalvabex.delivery.pathplan.net.GroupPathPlanRequest
import com.ca.jalvabex.delivery.pathplan.net.PlathPlanOrdersRequest
import com.ca.jalvabex.delivery.pathplan.net.QueryPathPlanOrdersUseCase
import com.ca.jalvabex.delivery.pathplan.net.RouterPlanRequest

class MapOrderListPresenterImpl : MVPBasePresenter<MapOrderListView>(), MapOrderListPresenter {

    /**
     * Created on first query and bound to the presenter's lifecycle owner.
     */
    private val queryOrderListCase by lazy {
        QueryPathPlanOrdersUseCase(lifecycleOwnerCompat)
    }

    override fun queryOrderList() {
        val deliverParam = RouterPlanRequest().apply {
            // A deliverer id that is not numeric, or is empty, becomes 0 rather than failing; the
            // same rule applies to shareParam.
            delivererId = ConfigManager.getInstance().delivererId.toLongOrNull() ?: 0
            isRefresh = "true"
        }
        val shareParam = GroupPathPlanRequest().apply {
            delivererId = ConfigManager.getInstance().delivererId.toLongOrNull() ?: 0
        }
        // The shared-delivery parameters come first in the combined request, followed by the
        // takeout parameters.
        val params = PlathPlanOrdersRequest(shareParam, deliverParam)
        queryOrderListCase.execute(params, object : OnUseCaseCallback<OrderListModel> {
            override fun success(result: OrderListModel?) {
                // A null result is replaced with an OrderListModel whose lists are both null.
                getView()?.onLoadOrderListSuccess(result?: OrderListModel())
            }

            override fun onFailed(code: Int, msg: String?, throwable: Throwable?) {
                // A failure is reported through the success callback with empty data, so the view
                // clears its lists instead of handling an error.
                getView()?.onLoadOrderListSuccess(OrderListModel())
            }

            // Calls the view after super.onComplete, once the success or failure callback has
            // already delivered data.
            override fun onComplete() {
                super.onComplete()
                getView()?.onLoadOrderListComplete()
            }
        })
    }
}
