package com.ca.jalvabex.delivery.pathplan.map.viewmodel

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.manager.RouteManager
import com.ca.jalvabex.delivery.net.BizResultObserver
import com.ca.jalvabex.delivery.pathplan.MapCommonUtils
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderList
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng
import com.ca.jalvabex.delivery.pathplan.map.mapview.bean.SymbolBean
import com.ca.jalvabex.delivery.pathplan.net.RouterPlanRequest
import com.ca.jalvabex.delivery.pathplan.net.RouterPlanUseCase
import com.ca.jalvabex.delivery.widget.RequestUtils
import com.ca.jalvabex.delivery.widget.ToastUtils

/**
 * The take-out order list of the route-plan map: the stops in planned order, their markers
 * (numbered from 1) and the line to a selected stop.
 */
class MapTalkOutViewModel {

    var sourceData: DeliverOrderList? = null

    /** The stops' positions, in list order, written into the list handed over. */
    var mapBounds: MutableList<ILatLng>? = null
        set(value) {
            field = value
            value?.run {
                clear()
                orders().forEach { add(it.position) }
            }
        }

    private fun orders(): List<DeliverOrderBean> = sourceData?.planRouterVoList ?: emptyList()

    fun netRequest(activity: AppCompatActivity, observer: BizResultObserver<DeliverOrderList, ExtraData>) {
        val useCase = RouterPlanUseCase(activity)
        useCase.setRequestParams(ConfigManager.getInstance().api_domain,
            RequestUtils.generateHeader(activity.applicationContext))
        val request = RouterPlanRequest().apply {
            delivererId = ConfigManager.getInstance().delivererId.toLong()
            isRefresh = "true"
        }
        useCase.execute(request, observer)
    }

    /** The selected stop; the caller adds the rider's position as the line's other end. */
    fun getDrawLine(position: Int): MutableList<ILatLng> = mutableListOf(orders()[position].position)

    /**
     * One symbol per stop, named by its index. With a selected position that stop comes first and
     * the others are drawn disabled; a store (type 1, shipping type other than 4) gets the store
     * marker, every other stop the customer marker.
     */
    fun getSymbolBeans(context: Context?, position: Int?): MutableList<SymbolBean> {
        val list = mutableListOf<SymbolBean>()
        orders().forEachIndexed { index, order ->
            val symbol = SymbolBean().apply {
                latLng = order.position
                iconName = index.toString()
                view = getMarker(context, order, index + 1, position == null || position == index)
            }
            if (position == index) list.add(0, symbol) else list.add(symbol)
        }
        return list
    }

    private fun getMarker(context: Context?, order: DeliverOrderBean, number: Int, isSelect: Boolean): View {
        val isStore = order.deliverOrderType == 1 && order.shippingType != 4
        val markerView = View.inflate(context, if (isStore) R.layout.view_store_marker else R.layout.view_customer_marker, null)
        val tvContent: TextView = markerView.findViewById(R.id.tv_content)
        tvContent.text = number.toString()
        tvContent.setBackgroundResource(
            when {
                isStore && isSelect -> R.drawable.shape_rect_store
                isStore -> R.drawable.shape_rect_store_disable
                isSelect -> R.drawable.shape_oval_customer
                else -> R.drawable.shape_oval_customer_disable
            }
        )
        return markerView
    }

    /**
     * An empty list never starts navigation; the toast tells only when bulk orders were left out.
     * Navigation is opened the way the app opens it elsewhere (MapCommonUtils.jumpToNavigation),
     * and this page is recorded as the one it was started from.
     */
    fun launchNavigation(context: Context?) {
        if (orders().isEmpty()) {
            if (sourceData?.isContainBulk == 1) {
                ToastUtils.showToast(context, R.string.navigation_not_contain_bulk_message)
            }
            return
        }
        MapCommonUtils.jumpToNavigation(context)
        RouteManager.getInstance().setPreNativePage(0)
    }
}
