/*
 * Holds the map screen's observable state as public MutableLiveData fields, which any holder of
 * the view model can both set and observe. Because the class extends ViewModel, these values
 * outlive configuration changes.
 */
package com.ca.jalvabex.delivery.pathplan.map.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean
import com.ca.jalvabex.delivery.pathplan.map.model.GroupStoreModel
import com.ca.jalvabex.delivery.pathplan.map.model.OrderBean
import com.ca.jalvabex.delivery.pathplan.map.model.OrderListModel

const val LIST_MAX_HEIGHT = 220
const val SHARE_DELIVERY_TAG = "shareDelivery"
const val TAKE_OUT_TAG = "takeOut"

class MapViewModelV2 : ViewModel() {

    val takeOutOrderListLiveData = MutableLiveData<List<DeliverOrderBean>>()

    val shareDeliveryOrderListLiveData = MutableLiveData<List<GroupStoreModel>>()

    val orderListLiveData = MutableLiveData<OrderListModel>()

    //用于显示出订单列表之后，底部按钮显示和隐藏
    val bottomButtonVisibilityLiveData = MutableLiveData<Pair<Boolean,OrderBean?>>()
    /**
     * Plain string with no format enforced here.
     */
    val orderPageLiveData = MutableLiveData<String>()
}
