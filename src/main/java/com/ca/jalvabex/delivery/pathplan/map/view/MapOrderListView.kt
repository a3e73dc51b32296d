/*
 * Callbacks the presenter uses to hand this view a loaded order list, then to signal that loading
 * has finished.
 */
package com.ca.jalvabex.delivery.pathplan.map.view

import ca.jalvabex.android.mvp.iml.IView

import com.ca.jalvabex.delivery.pathplan.map.model.OrderListModel

interface MapOrderListView : IView {
    /**
     * 用于更新UI
     */
    fun onLoadOrderListSuccess(result: OrderListModel)

    /**
     * 全部请求完成
     */
    fun onLoadOrderListComplete()
}
