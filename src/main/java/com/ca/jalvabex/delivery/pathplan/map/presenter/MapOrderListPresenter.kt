/*
 * Defines the presenter contract for loading the map's order lists into MapOrderListView.
 */
package com.ca.jalvabex.delivery.pathplan.map.presenter

import ca.jalvabex.android.mvp.iml.IPresenter
import com.ca.jalvabex.delivery.pathplan.map.view.MapOrderListView

interface MapOrderListPresenter : IPresenter<MapOrderListView> {
    fun queryOrderList()
}
