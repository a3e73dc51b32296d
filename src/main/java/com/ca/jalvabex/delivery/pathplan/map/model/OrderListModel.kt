/*
 * Holds the takeout and shared-delivery order lists returned by one query; either list may be
 * null.
 */
package com.ca.jalvabex.delivery.pathplan.map.model

import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean

data class OrderListModel(
    val takeOutOrders: List<DeliverOrderBean>? = null,
    val shareDeliveryOrders: List<GroupStoreModel>? = null,
)
