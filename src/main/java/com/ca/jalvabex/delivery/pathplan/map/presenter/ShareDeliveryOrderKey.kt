/*
 * Key that treats two entries as the same when their groupId strings match and ILatLng's own equal
 * method says the positions match. The hash mixes both parts with a factor of 31.
 */
package com.ca.jalvabex.delivery.pathplan.map.presenter

import com.ca.jalvabex.delivery.pathplan.databean.ILatLng

class ShareDeliveryOrderKey(
    val groupId: String,
    val position: ILatLng
) {
    override fun equals(other: Any?): Boolean {
        val key = other as? ShareDeliveryOrderKey ?: return false
        return key.groupId == groupId && key.position.equal(position)
    }

    override fun hashCode(): Int {
        return groupId.hashCode() * 31 + position.hashCode()
    }

    companion object {
        fun of(groupId: String, position: ILatLng): ShareDeliveryOrderKey {
            return ShareDeliveryOrderKey(groupId, position)
        }
    }
}
