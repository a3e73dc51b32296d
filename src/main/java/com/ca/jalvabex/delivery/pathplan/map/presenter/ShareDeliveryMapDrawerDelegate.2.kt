package com.ca.jalvabex.delivery.pathplan.map.presenter

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import com.ca.jalvabex.delivery.pathplan.map.model.GroupOrderModel
import com.ca.jalvabex.delivery.pathplan.map.model.GroupStoreModel

// Long order numbers are masked to the first 2 and last 5 characters
internal fun GroupOrderModel.getMarkerTitle(): String {
    // sn is used only when takeNumber is blank and sn has text.
    return if (this.takeNumber.isNullOrEmptyOrBlank() && this.sn.isNotNullOrEmptyOrBlank()) {
        this.sn!!.let {
            // Example: "123456789" becomes "12**56789"; a shorter sn is kept whole.
            if (it.length >= 9) {
                it.substring(0, 2) + "**" + it.substring(it.length - 5)
            } else {
                it
            }
        }
    } else {
        this.takeNumber
    }!!
}

// start group order map
private fun GroupStoreModel.getOrderGroupMap(): Map<ShareDeliveryOrderKey, List<GroupOrderModel>> {
    // Orders with the same groupId and position share one entry; null orders give none.
    return this.orders?.groupBy {
        ShareDeliveryOrderKey(it.groupId.toString(), it.position)
    } ?: hashMapOf()
}

/**
 * Null input gives null. Keys pair a ShareDeliveryOrderKey with the store or its order list.
 */
fun List<GroupStoreModel>?.convertOrderData(): Map<Pair<ShareDeliveryOrderKey, Any?>, Boolean>? {
    fun List<GroupStoreModel>.findSelectedOrderGroup(): GroupStoreModel? {
        // Only the first selected store holding a selected order counts.
        return firstOrNull { group ->
            group.isSelected && group.orders?.any { order -> order.isSelected } == true
        }
    }

    fun List<GroupStoreModel>.convertSelectedOrderMap(
        selectedOrderGroup: GroupStoreModel
    ): Map<Pair<ShareDeliveryOrderKey, Any?>, Boolean> {
        return mutableMapOf<Pair<ShareDeliveryOrderKey, Any?>, Boolean>().apply {
            this@convertSelectedOrderMap.forEach { group ->
                val isSelected = group == selectedOrderGroup

                this[ShareDeliveryOrderKey.of(group.restaurantId.toString(), group.position) to group] = isSelected

                group.getOrderGroupMap().forEach { entry ->
                    this[Pair(entry.key, entry.value)] = if (isSelected) {
                        // Only order groups with a selected order are true.
                        entry.value.any { order -> order.isSelected }
                    } else {
                        false
                    }
                }
            }
        }
    }

    fun List<GroupStoreModel>.convertUnSelectedOrderMap(): Map<Pair<ShareDeliveryOrderKey, Any?>, Boolean> {
        return mutableMapOf<Pair<ShareDeliveryOrderKey, Any?>, Boolean>().apply {
            val hasStoreSelected = this@convertUnSelectedOrderMap.any { group -> group.isSelected }
            this@convertUnSelectedOrderMap.forEach { group ->
                val isEnable = !(hasStoreSelected && !group.isSelected)

                this[ShareDeliveryOrderKey.of(group.restaurantId.toString(), group.position) to group] = isEnable

                group.getOrderGroupMap().forEach { entry ->
                    this[Pair(entry.key, entry.value)] = isEnable
                }
            }
        }
    }

    return this?.let {
        it.findSelectedOrderGroup()?.run {
            it.convertSelectedOrderMap(this)
        } ?: it.convertUnSelectedOrderMap()
    }
}
// end group order map
