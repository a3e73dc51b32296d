/*
 * Defines how callers hear the result of starting an LE advertisement: a bare success notice, or a
 * failure with a numeric code and a text description. The nested constants name those codes.
 */
package ca.jalvabex.android.bluetooth.server.advertise

import kotlin.annotation.AnnotationRetention

/**
 * 在调用 BluetoothLeAdvertiser#startAdvertising(AdvertiseSettings, AdvertiseData, AdvertiseCallback)
 * 时使用的广播结果回调
 *
 * @param onStartSuccess 当设备启用广播时调用
 * @param onStartFailure 当设备广播失败时调用
 */
interface BLEAdvertiseCallback {

    fun onStartSuccess()

    /**
     * errorCode is either a platform code passed through unchanged or one of this library's own
     * codes; errMsg is built by BLEAdvertiseFailReason.getDesc from that same code.
     */
    fun onStartFailure(errorCode: Int, errMsg: String)

    @Retention(AnnotationRetention.SOURCE)
    annotation class ErrorMsg() {
        // Codes 1 to 5 match the platform's advertise failure codes, which arrive unchanged; codes
        // 11 to 13 are raised by the manager before the platform is called.
        companion object {
            /**
             * 广播数据太大
             *
             */
            const val FAILED_DATA_TOO_LARGE = 1

            /**
             * 广播数量太多
             *
             */
            const val FAILED_TOO_MANY_ADVERTISERS = 2

            /**
             * 设备广播已经启动
             *
             */
            const val FAILED_ALREADY_STARTED = 3

            /**
             * 广播设备内部错误
             *
             */
            const val FAILED_INTERNAL_ERROR = 4

            /**
             * 设备因为它不支持，所以不能使用广播
             *
             */
            const val FAILED_FEATURE_UNSUPPORTED = 5

            /**
             * 广播的设备为null
             *
             */
            const val FAILED_NULL_ADVERTISER = 11

            /**
             * 广播权限被拒绝
             *
             */
            const val FAILED_ADVERTISE_PERMISSION_REFUSED = 12

            /**
             * 蓝牙未开启
             */
            const val FAILED_BLUETOOTH_DISABLE = 13
        }
    }
}
