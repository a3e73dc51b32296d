/*
 * Loads and combines map data from two sources behind one ViewModel: standalone takeout orders,
 * and orders grouped by store. netRequest resets a shared counter and starts one or both requests,
 * depending on mapModel.isGroupOrder and isAll. Each observer callback increments that counter and
 * posts it to requestBack, whether the request succeeded or failed. Results are stored in
 * mapTalkOutVM or mapGroupVM and published through orderList or groupList. Later calls such as
 * initMapBounds and getSymbolBeans use the same flag to pick a delegate, and add the rider's
 * currentPosition when it is set.
 */
package com.ca.jalvabex.delivery.pathplan.map.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.net.BizResultObserver
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderList
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng
import com.ca.jalvabex.delivery.pathplan.map.mapview.bean.SymbolBean
import com.ca.jalvabex.delivery.pathplan.map.model.GroupOrderModel
import com.ca.jalvabex.delivery.pathplan.map.model.GroupResultBean
import com.ca.jalvabex.delivery.pathplan.map.model.GroupStoreModel
import com.ca.jalvabex.delivery.pathplan.map.model.MapModel
import com.google.gson.Gson
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class MapViewModel : ViewModel() {

    // 请求结束通知，值为已结束的请求数
    val requestBack = MutableLiveData<Int>()
    var currentPosition: ILatLng? = null

    /**
     * The getter reads the value back from mapGroupVM, so the group delegate holds the real
     * selection. Setting null also hides the bottom panel.
     */
    var selectedOrder: GroupOrderModel? = null
        get() {
            field = mapGroupVM.selectedOrder
            return field
        }
        set(value) {
            field = value
            mapGroupVM.selectedOrder = value
            if (value == null) {
                mapModel.isShowBottom = false
            }
        }
    val mapModel = MapModel()
    val mapBounds: ArrayList<ILatLng> by lazy { ArrayList<ILatLng>() }

    /**
     * Every one of the six observer callbacks increments this exactly once. With isAll true,
     * requestBack therefore reaches 2 when both requests have ended; with only one request
     * started, it reaches 1.
     */
    private var requestBackCount = AtomicInteger()

    var context: Context? = null
        get() {
            if (field == null) {
                IllegalAccessException("context is null")
            }
            return field
        }

    // 单独外卖订单列表
    val orderList = MutableLiveData<ArrayList<DeliverOrderBean>>()

    // 骑行订单列表经过分组后的门店模型
    val groupList = MutableLiveData<List<GroupStoreModel>>()

    private val mapTalkOutVM: MapTalkOutViewModel by lazy { MapTalkOutViewModel() }
    private val mapGroupVM: MapGroupViewModel by lazy { MapGroupViewModel() }

    // 外卖
    private val talkOutObserver by lazy {
        // On success, the whole response is stored in mapTalkOutVM before orderList is posted. The
        // counter is updated last, so requestBack observers see the list already set.
        object : BizResultObserver<DeliverOrderList, ExtraData>() {
            override fun onBusinessError(
                code: Int,
                errMsg: String,
                result: BaseResponse2<DeliverOrderList, ExtraData>
            ) {

                requestBack.value = requestBackCount.incrementAndGet()

                FtLogger.e(errMsg)
            }

            override fun success(result: BaseResponse2<DeliverOrderList, ExtraData>) {
                val list = result.data?.planRouterVoList
                mapTalkOutVM.sourceData = result.data
                orderList.value = list

                requestBack.value = requestBackCount.incrementAndGet()
            }

            override fun onApiError(code: Int, errMsg: String, throwable: Throwable) {

                requestBack.value = requestBackCount.incrementAndGet()

                FtLogger.e(javaClass.simpleName, errMsg, throwable)
            }
        }
    }

    // 组单
    private val resultGroupObserver by lazy {
        object : BizResultObserver<GroupResultBean, ExtraData>() {
            override fun onBusinessError(
                code: Int,
                errMsg: String?,
                result: BaseResponse2<GroupResultBean, ExtraData>?
            ) {

                requestBack.value = requestBackCount.incrementAndGet()

                FtLogger.e("code:$code,errMsg:$errMsg")
            }

            override fun success(result: BaseResponse2<GroupResultBean, ExtraData>?) {
                // A null result is only logged, but the counter below still advances, so anyone
                // waiting on requestBack is still notified.
                result?.run {
                    mapGroupVM.setSourceData(data)
                    groupList.value = data.groupRouterPlanResultList
                    FtLogger.d("success : ${Gson().toJson(data)}")
                } ?: FtLogger.e("result == null")

                requestBack.value = requestBackCount.incrementAndGet()
            }

            override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                requestBack.value = requestBackCount.incrementAndGet()

                FtLogger.e("code:$code,errMsg:$errMsg")
            }

        }
    }


    fun netRequest(mapActivity: AppCompatActivity, isAll: Boolean) {
        requestBackCount.set(0)

        // With isAll false, only the request for the current mode runs; with isAll true, both run.
        if (!mapModel.isGroupOrder || isAll) {
            mapTalkOutVM.netRequest(mapActivity, talkOutObserver)
        }

        if (mapModel.isGroupOrder || isAll) {
            mapGroupVM.netRequest(mapActivity, resultGroupObserver)
        }
    }


    /**
     * Passes the shared mapBounds list to the matching delegate only once that mode's data has
     * arrived. In takeout mode the rider position is then inserted at index 0, even when no orders
     * are loaded.
     */
    fun initMapBounds() {
        if (mapModel.isGroupOrder) {
            if (groupList.value != null) {
                mapGroupVM.setMapBounds(mapBounds)
            }
        } else {
            if (orderList.value != null) {
                mapTalkOutVM.mapBounds = mapBounds
            }
            currentPosition?.run {
                mapBounds?.add(0, this)
            }
        }
    }

    // 骑手当前位置
    @SuppressLint("InflateParams")
    private fun getLocationMarker(): View {
        return View.inflate(context, R.layout.view_location_marker, null)
    }

    /**
     * Returns null without a current position; otherwise returns a "location" symbol whose view is
     * inflated using context.
     */
    private fun getLocationSymbol(): SymbolBean? {
        currentPosition?.run {
            return SymbolBean().also {
                it.apply {
                    latLng = this@run
                    iconName = "location"
                    view = getLocationMarker()
                }
            }
        }
        return null
    }

    fun symbolSelected(bean: SymbolBean): Int {
        return mapGroupVM.symbolSelected(bean)
    }

    fun getDrawLine(position: Int): List<ILatLng> {
        return mapTalkOutVM.getDrawLine(position).also {
            // When the rider position is known, it is appended to the end of the returned line.
            currentPosition?.run { it.add(this) }
        }
    }

    /**
     * In both modes the location symbol, when present, goes to index 0, ahead of the order
     * symbols. Group mode needs a non-null context.
     */
    fun getSymbolBeans(position: Int?): List<SymbolBean> {
        return if (mapModel.isGroupOrder) {
            mapGroupVM.getSymbolBeans(context!!, position).also { list ->
                getLocationSymbol()?.run {
                    list.add(0, this)
                }
            }
        } else {
            mapTalkOutVM.getSymbolBeans(context, position)
                .also { list ->
                    getLocationSymbol()?.run {
                        list.add(0, this)
                    }
                }
        }
    }

    fun launchNavigation() {
        mapTalkOutVM.launchNavigation(context)
    }

    /**
     * Dropping context here stops the ViewModel from holding the activity after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        context = null
    }


}
