/*
 * Cache key for an order view, equal when sn, userId and type all match, with a hash built from
 * all three. of fills a missing sn or userId with a random UUID, so such a key matches no other
 * key. A missing type becomes 1, the same value drawOrderMarkers treats as a restaurant.
 */
package com.ca.jalvabex.delivery.pathplan.map.presenter

import java.util.UUID

internal class TakeOutOrderKey private constructor(
    val sn: String,
    val userId: String,
    val deliverOrderType: Int
) {
    override fun equals(other: Any?): Boolean {
        val key = other as? TakeOutOrderKey ?: return false
        return key.sn == sn && key.userId == userId && key.deliverOrderType == deliverOrderType
    }

    override fun hashCode(): Int {
        return ((sn.hashCode() * 31 + userId.hashCode()) * 31 + deliverOrderType)
    }

    companion object {
        fun of(sn: String?, userId: String?, deliverOrderType: Int?): TakeOutOrderKey {
            return TakeOutOrderKey(
                sn = sn ?: UUID.randomUUID().toString(),
                userId = userId ?: UUID.randomUUID().toString(),
                deliverOrderType = deliverOrderType ?: 1
            )
        }
    }
}
