package com.ca.jalvabex.delivery.pathplan.map.viewmodel

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.delivery.net.BizResultObserver
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng
import com.ca.jalvabex.delivery.pathplan.map.mapview.bean.SymbolBean
import com.ca.jalvabex.delivery.pathplan.map.model.GroupOrderModel

/**
 * What the route-plan map asks of the view model of one order list (T is the list the server
 * returns): its markers, symbols, request, bounds and data.
 */
interface MapFunctionInterface<T> {

    fun getStoreMarker(context: Context, storeName: String, isDone: Boolean): View

    fun getCustomerMarker(context: Context, orderModel: GroupOrderModel): View

    fun getSymbolBeans(context: Context, position: Int?): MutableList<SymbolBean>

    fun netRequest(activity: AppCompatActivity, observer: BizResultObserver<T, ExtraData>)

    /** Fills the given list (the map's bounds) with the points to show. */
    fun setMapBounds(mapBounds: MutableList<ILatLng>)

    fun setSourceData(t: T?)
}
