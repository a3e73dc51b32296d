/*
 * Parcelable result of the mobile change, holding an optional encryptMobile value.
 */
package com.ca.jalvabex.delivery.verify.usecase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModifyDelivererMobileResponse(val encryptMobile: String? = null) : Parcelable
