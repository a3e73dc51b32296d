/*
 * Holds the fields of a reward notice for a deliverer and flattens them into an Android Parcel so
 * the object can pass between components. A Parcel is read back in sequence with no field names,
 * so writeToParcel and createFromParcel must handle the fields in the same order.
 * customerRewardAmount is the only field written with a presence flag in front of it.
 */
package com.ca.jalvabex.delivery.im.model

import android.os.Parcel
import android.os.Parcelable

data class RewardDelivererMsgModel(
    val orderType: String?,
    val doneAt: String?,
    val customerRewardAmount: Double?,
    val shippingType: String?,
    val rewardAccountNote: String?,
    val take_number: String?,
    val restaurant_name: String?,
    val moneyCode: String?,
    val rewardMsgTitle: String?,
    val id: String?,
    val sn: String?,
    val customerRewardText: String?,
    val rewardOrderNote: String?,
    val customerRewardTime: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderType)
        parcel.writeString(doneAt)
        // writeDouble cannot carry null, so a 0/1 marker comes first: null writes only 0, while
        // 12.5 writes 1 and then 12.5.
        if (customerRewardAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(customerRewardAmount)
        }
        parcel.writeString(shippingType)
        parcel.writeString(rewardAccountNote)
        parcel.writeString(take_number)
        parcel.writeString(restaurant_name)
        parcel.writeString(moneyCode)
        parcel.writeString(rewardMsgTitle)
        parcel.writeString(id)
        parcel.writeString(sn)
        parcel.writeString(customerRewardText)
        parcel.writeString(rewardOrderNote)
        parcel.writeString(customerRewardTime)
    }

    /**
     * The framework looks this object up by the name CREATOR when it rebuilds a
     * RewardDelivererMsgModel from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RewardDelivererMsgModel> {
        /**
         * Reads the values in exactly the order they were written, and the flag read inline
         * decides whether a double follows; moving any argument would shift every later read.
         */
        override fun createFromParcel(parcel: Parcel): RewardDelivererMsgModel {
            return RewardDelivererMsgModel(
                orderType = parcel.readString(),
                doneAt = parcel.readString(),
                customerRewardAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                shippingType = parcel.readString(),
                rewardAccountNote = parcel.readString(),
                take_number = parcel.readString(),
                restaurant_name = parcel.readString(),
                moneyCode = parcel.readString(),
                rewardMsgTitle = parcel.readString(),
                id = parcel.readString(),
                sn = parcel.readString(),
                customerRewardText = parcel.readString(),
                rewardOrderNote = parcel.readString(),
                customerRewardTime = parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<RewardDelivererMsgModel?> {
            return arrayOfNulls(size)
        }

    }
}
