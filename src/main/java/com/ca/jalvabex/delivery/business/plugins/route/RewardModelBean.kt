/*
 * Parcelable holder of a reward message's order, creation time and id; all nullable.
 */
package com.ca.jalvabex.delivery.business.plugins.route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RewardModelBean (
    val order: String?,
    val createAt: String?,
    val msgId: String?
):Parcelable
