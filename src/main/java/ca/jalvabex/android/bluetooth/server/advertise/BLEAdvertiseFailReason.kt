/*
 * Maps an advertising error code from the BLEAdvertiseCallback.ErrorMsg constants to a short
 * English description. Each known constant has its own text. A code that matches none of them
 * comes back as "unknown error: " followed by the number. @JvmStatic lets Java callers write
 * BLEAdvertiseFailReason.getDesc(code) without going through INSTANCE.
 */
package ca.jalvabex.android.bluetooth.server.advertise

import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseCallback.ErrorMsg.Companion.FAILED_ADVERTISE_PERMISSION_REFUSED
import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseCallback.ErrorMsg.Companion.FAILED_ALREADY_STARTED
import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseCallback.ErrorMsg.Companion.FAILED_BLUETOOTH_DISABLE
import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseCallback.ErrorMsg.Companion.FAILED_DATA_TOO_LARGE
import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseCallback.ErrorMsg.Companion.FAILED_FEATURE_UNSUPPORTED
import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseCallback.ErrorMsg.Companion.FAILED_INTERNAL_ERROR
import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseCallback.ErrorMsg.Companion.FAILED_NULL_ADVERTISER
import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseCallback.ErrorMsg.Companion.FAILED_TOO_MANY_ADVERTISERS

/**
 * 广播失败原因
 */
object BLEAdvertiseFailReason {

    @JvmStatic
    fun getDesc(errorCode: Int): String = when (errorCode) {
        // The branches are checked in this order, and the first constant equal to errorCode
        // decides the text.
        FAILED_DATA_TOO_LARGE -> "advertise data too large"
        FAILED_TOO_MANY_ADVERTISERS -> "too many advertisers"
        FAILED_ALREADY_STARTED -> "advertising already started"
        FAILED_INTERNAL_ERROR -> "advertise internal error"
        FAILED_FEATURE_UNSUPPORTED -> "advertising not supported"
        FAILED_NULL_ADVERTISER -> "advertiser is null"
        FAILED_ADVERTISE_PERMISSION_REFUSED -> "advertise permission refused"
        FAILED_BLUETOOTH_DISABLE -> "bluetooth disabled"
        else -> "unknown error: $errorCode"
    }
}
