/*
 * Keeps one drawer delegate for takeout orders and one for shared-delivery orders, and routes each
 * MapPresenter call to the matching delegate. A delegate is created only by the first draw call
 * for its order type. Until then, the click, toggle and camera calls for that type do nothing, and
 * clearing skips that delegate.
 */
package com.ca.jalvabex.delivery.pathplan.map.presenter

import ca.jalvabex.android.mvp.presenter.MVPBasePresenter
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean
import com.ca.jalvabex.delivery.pathplan.map.model.GroupStoreModel
import com.ca.jalvabex.delivery.pathplan.map.view.MapViewInterface
import com.jalvabex.ca.map.AppcompatMapBoxView

class MapPresenterImpl : MVPBasePresenter<MapViewInterface>(), MapPresenter {

    /**
     * Created on the first drawShareDeliveryMapViews call and then reused. The mapView passed to
     * later calls is ignored.
     */
    private var mShareDeliveryDrawerDelegate: ShareDeliveryMapDrawerDelegate? = null
    /**
     * Created on the first drawTakeOutMapViews call and then reused. The mapView passed to later
     * calls is ignored.
     */
    private var mTakeOutMapDrawerDelegate: TakeOutMapDrawerDelegate? = null

    override fun drawTakeOutMapViews(mapView: AppcompatMapBoxView, orders: List<DeliverOrderBean>?) {

        if (mTakeOutMapDrawerDelegate == null) {
            mTakeOutMapDrawerDelegate = TakeOutMapDrawerDelegate(mapView)
        }
        mTakeOutMapDrawerDelegate!!.drawMap(orders)
    }

    override fun drawShareDeliveryMapViews(mapView: AppcompatMapBoxView, orders: List<GroupStoreModel>?) {
        if (mShareDeliveryDrawerDelegate == null) {
            mShareDeliveryDrawerDelegate = ShareDeliveryMapDrawerDelegate(mapView)
        }
        mShareDeliveryDrawerDelegate!!.drawMap(orders)
    }

    /**
     * A click redraws the shared-delivery layer with the given list. It does nothing if that layer
     * has never been drawn.
     */
    override fun shareDeliveryOrderClick(data: List<GroupStoreModel>?) {
        mShareDeliveryDrawerDelegate?.drawMap(data)
    }

    override fun toggleTakeOutMapVisibility(isVisible: Boolean) {
        if (isVisible) {
            mTakeOutMapDrawerDelegate?.showMapLayer()
        } else {
            mTakeOutMapDrawerDelegate?.hiddenMapLayer()
        }
    }

    override fun toggleShareDeliveryMapVisibility(isVisible: Boolean) {
        if (isVisible) {
            mShareDeliveryDrawerDelegate?.showMapLayer()
        } else {
            mShareDeliveryDrawerDelegate?.hiddenMapLayer()
        }
    }

    override fun resetTakeOutCamera() {
        mTakeOutMapDrawerDelegate?.resetCamera()
    }

    override fun resetShareDeliveryCamera() {
        mShareDeliveryDrawerDelegate?.resetCamera()
    }

    /**
     * Both delegates are kept after clearing, so later calls draw again on the map view they were
     * first created with.
     */
    override fun clearMapViewElements() {
        mTakeOutMapDrawerDelegate?.clearElements()
        mShareDeliveryDrawerDelegate?.clearElements()
    }
}
