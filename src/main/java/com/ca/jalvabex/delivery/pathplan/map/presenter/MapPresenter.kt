/*
 * Contract for drawing and controlling the takeout and shared-delivery order layers on one map.
 * Each layer is drawn, shown or hidden, recentred and cleared independently.
 */
package com.ca.jalvabex.delivery.pathplan.map.presenter

import ca.jalvabex.android.mvp.iml.IPresenter
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean
import com.ca.jalvabex.delivery.pathplan.map.model.GroupStoreModel
import com.ca.jalvabex.delivery.pathplan.map.view.MapViewInterface
import com.jalvabex.ca.map.AppcompatMapBoxView

/**
 * The view type bound to this presenter is MapViewInterface.
 */
interface MapPresenter: IPresenter<MapViewInterface> {
    /**
     * 绘制外卖地图视图元素
     */
    fun drawTakeOutMapViews(mapView: AppcompatMapBoxView, orders: List<DeliverOrderBean>?)

    /**
     * 绘制共享单地图视图元素
     */
    fun drawShareDeliveryMapViews(mapView: AppcompatMapBoxView, orders: List<GroupStoreModel>?)

    /**
     * 共享单点击事件
     */
    fun shareDeliveryOrderClick(data: List<GroupStoreModel>?)

    /**
     * 隐藏/显示外卖地图视图
     */
    fun toggleTakeOutMapVisibility(isVisible: Boolean)

    /**
     * 隐藏/显示共享单地图视图
     */
    fun toggleShareDeliveryMapVisibility(isVisible: Boolean)

    /**
     * 重置外卖地图相机位置
     */
    fun resetTakeOutCamera()

    /**
     * 重置共享单地图相机位置
     */
    fun resetShareDeliveryCamera()

    /**
     * 清除两个地图view
     */
    fun clearMapViewElements()
}
