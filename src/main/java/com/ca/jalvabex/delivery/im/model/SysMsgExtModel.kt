/*
 * Carries the extra data attached to a system message and makes it Parcelable, and
 * isRewardDelivererMsg tells callers whether the message is a reward notice for a deliverer.
 * Writing and reading share one fixed field order.
 */
package com.ca.jalvabex.delivery.im.model

import android.os.Parcel
import android.os.Parcelable

data class SysMsgExtModel(
    val url: String?,
    val type: String?,
    val timestamp: Long?,
    val order: String?
) : Parcelable {

    /**
     * Exact, case-sensitive match, so a null type gives false.
     */
    fun isRewardDelivererMsg():Boolean {
        return type == "customer_reward_deliverer"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(type)
        // The 0/1 flag lets a null timestamp survive the round trip, and order is read back only
        // after the flag and the optional long.
        if (timestamp == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(timestamp)
        }
        parcel.writeString(order)
    }

    companion object CREATOR : Parcelable.Creator<SysMsgExtModel> {
        override fun createFromParcel(parcel: Parcel): SysMsgExtModel {
            return SysMsgExtModel(
                url = parcel.readString(),
                type = parcel.readString(),
                timestamp = if (parcel.readInt() == 0) null else parcel.readLong(),
                order = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SysMsgExtModel?> {
            return arrayOfNulls(size)
        }

    }
}
