/*
 * Turns grouped route-plan data into map markers for stores and their customer orders, and tracks
 * which store or order the user has picked. setSourceData replaces the store list and clears the
 * order selection. getSymbolBeans then builds each visible order's marker followed by its store
 * marker, naming them "storeIndex" or "storeIndex_orderId". symbolSelected parses that name back
 * to set the isSelected flags and selectedOrder, which in turn narrow what getSymbolBeans and
 * setMapBounds return.
 */
package com.ca.jalvabex.delivery.pathplan.map.viewmodel

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.net.BizResultObserver
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng
import com.ca.jalvabex.delivery.pathplan.map.mapview.bean.SymbolBean
import com.ca.jalvabex.delivery.pathplan.map.model.GroupOrderModel
import com.ca.jalvabex.delivery.pathplan.map.model.GroupResultBean
import com.ca.jalvabex.delivery.pathplan.map.model.GroupStoreModel
import com.ca.jalvabex.delivery.pathplan.net.GroupPathPlanRequest
import com.ca.jalvabex.delivery.pathplan.net.PathPlanGroupUseCase
import com.ca.jalvabex.delivery.widget.RequestUtils

class MapGroupViewModel : MapFunctionInterface<GroupResultBean> {

    /**
     * Marker names hold indexes into this list, so it must not be replaced between building
     * markers and handling a tap on one.
     */
    private var models: MutableList<GroupStoreModel> = mutableListOf()

    /**
     * The picked order. When its isListClick is true, getSymbolBeans draws only this order and its
     * store.
     */
    var selectedOrder: GroupOrderModel? = null

    override fun getStoreMarker(context: Context, storeName: String, isDone: Boolean): View {
        val contentView = View.inflate(context, R.layout.view_store_marker_group, null)
        val aTitle: TextView = contentView.findViewById(R.id.tv_content)
        val bottomPoint: ImageView = contentView.findViewById(R.id.bottom_point)
        aTitle.text = storeName
        if (isDone){
            bottomPoint.setImageDrawable(context.resources.getDrawable(R.mipmap.route_plan_point_delivered))
        }else{
            bottomPoint.setImageDrawable(context.resources.getDrawable(R.mipmap.route_plan_point_take_meal))
        }
        return contentView
    }

    override fun getCustomerMarker(context: Context, orderModel: GroupOrderModel): View {
        // Several orders at the same spot and nothing selected: use the taller marker with a count hint
        val isHeighten = orderModel.orderNum > 0 && selectedOrder == null
        val contentView = if (isHeighten) {
            View.inflate(context, R.layout.view_customer_marker_group_heighten, null)
        } else {
            View.inflate(context, R.layout.view_customer_marker_group, null)
        }
        val aTitle: TextView = contentView.findViewById(R.id.tv_content)
        // With no take number, the sn is masked to its first two and last five characters, so
        // "AB12345678" becomes "AB**45678". The sn needs at least five characters.
        if (orderModel.takeNumber.isNullOrBlank()) {
            val sn = orderModel.sn
            aTitle.text = "${
                sn.subSequence(0, 2)
            }**${
                sn.substring(sn.length - 5)
            }"
        } else {
            aTitle.text = orderModel.takeNumber
        }
        if (isHeighten) {
            val aHint: TextView = contentView.findViewById(R.id.tv_content_hint)
            aHint.text =
                context.resources.getString(R.string.map_group_section_order, orderModel.orderNum)
        }
        return contentView
    }

    override fun getSymbolBeans(context: Context, position: Int?): MutableList<SymbolBean> {
        val list = mutableListOf<SymbolBean>()
        // When no store is selected every store is drawn; otherwise only the selected ones are.
        var isShowAll = models.all { !it.isSelected }
        models.forEachIndexed { index, storeModel ->
            if (isShowAll || storeModel.isSelected) {
                val storeSymbol = SymbolBean()
                storeSymbol.latLng = storeModel.position
                storeSymbol.iconName = index.toString()
                var allOrdersDone = true
                var isOverClick = false
                storeModel.orders.forEach { order ->
                    val isOrderSelected =
                        (selectedOrder != null && selectedOrder?.isListClick == true)
                    // A list-picked order hides every other order. When the loop reaches it, the
                    // markers collected so far, including those of earlier stores, are dropped,
                    // leaving only this order and its store.
                    if (isOrderSelected) {
                        if (order != selectedOrder) {
                            return@forEach
                        }
                        list.clear()
                        isOverClick = true
                    }
                    val s = SymbolBean()
                    s.latLng = order.position
                    s.iconName = index.toString() + "_" + order.orderId

                    // Counts the orders in this store that share both group and position. A lone
                    // order gets 0, while three orders at one spot each get 3 and the taller
                    // marker. This must run before getCustomerMarker, which reads orderNum.
                    order.orderNum = storeModel.orders.count {
                        order.groupId == it.groupId &&
                                order.position.equal(it.position)
                    }.let { if (it < 2) 0 else it }

                    s.view = getCustomerMarker(context, order)
                    // A store is drawn as done only when every order drawn for it has status 2; a
                    // store with no orders counts as done.
                    allOrdersDone = allOrdersDone && order.orderStatus == 2
                    list.add(s)
                }
                storeSymbol.view = getStoreMarker(context, storeModel.restaurantName, allOrdersDone)
                list.add(storeSymbol)
                // Returns right after the selected order's store, so later stores add nothing.
                if (isOverClick) {
                    return list
                }
            }
        }
        return list
    }

    override fun netRequest(
        activity: AppCompatActivity,
        observer: BizResultObserver<GroupResultBean, ExtraData>
    ) {
        // Builds the request for the configured deliverer and sends it with generated headers; the
        // result reaches the caller's observer.
        val puc =
            PathPlanGroupUseCase(activity, ConfigManager.getInstance().bizDomain)
        val request = GroupPathPlanRequest().apply {
            delivererId = ConfigManager.getInstance().delivererId.toLong()
        }
        puc.setRequestParams(RequestUtils.generateHeader(activity.applicationContext))
        puc.execute(request, observer)
    }

    override fun setMapBounds(mapBounds: MutableList<ILatLng>) {
        // Rebuilds the bounds from scratch with each visible store's position and its orders'
        // positions.
        mapBounds.clear()
        var isShowAll = models.all { !it.isSelected }
        models.forEach { resultBean ->
            if (isShowAll || resultBean.isSelected) {
                val latLng = resultBean.position
                mapBounds.add(latLng)
                resultBean.orders?.forEach {
                    // apply returns selectedOrder itself. So with an order selected, only orders
                    // at its position are added, and a null result means nothing is selected and
                    // every order is added.
                    val equal = selectedOrder?.apply {
                        if (position.equal(it.position)) {
                            mapBounds.add(it.position)
                        }
                    }
                    if (equal == null) {
                        mapBounds.add(it.position)
                    }
                }
            }
        }
    }

    fun symbolSelected(bean: SymbolBean): Int {
        val list = bean.iconName.split("_")
        val index: Int = try {
            list[0].toInt()
        } catch (e: NumberFormatException) {
            return -1
        }
        val model = models[index]
        model.isSelected = true
        if (list.size > 1) { // 订单icon点击
            // Only the owning store stays selected. The order with the matching id replaces the
            // previous selectedOrder, and clearing isListClick makes the map keep all of this
            // store's orders.
            models.forEach {
                it.isSelected = model == it
            }
            model.orders.forEach {
                if (it.orderId == list[1].toLong()) {
                    selectedOrder?.isSelected = false
                    it.isSelected = true
                    selectedOrder = it
                    selectedOrder?.isListClick = false
                }
            }
        } else {
            // Clears any order selection and selects every store at the tapped position, so stores
            // sharing a location are picked together.
            selectedOrder?.isSelected = false
            selectedOrder = null
            models.forEach {
                it.isSelected = bean.latLng.equal(it.position)
            }
        }
        return index
    }

    override fun setSourceData(t: GroupResultBean?) {
        // Clearing the order first keeps an old selection from filtering the new markers; null
        // data gives an empty store list.
        selectedOrder = null
        models = t?.groupRouterPlanResultList ?: mutableListOf()
    }
}
