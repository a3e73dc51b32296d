/*
 * Holds the settings for one BLE advertisement: whether to include the device name, manufacturer
 * data keyed by manufacturer id, service UUIDs and service data. The built object shares the
 * builder's collections, so later calls on the same builder also show in an object already built.
 */
package ca.jalvabex.android.bluetooth.server.advertise

import android.os.ParcelUuid
import android.util.SparseArray

/**
 * BLE广播数据
 */
class BLEAdvertiseData private constructor(builder: Builder) {

    val includeDeviceName: Boolean = builder.includeDeviceName
    val manufacturerSpecificData: SparseArray<ByteArray> = builder.manufacturerSpecificData
    val serviceUuids: List<ParcelUuid> = builder.serviceUuids
    val serviceData: Map<ParcelUuid, ByteArray> = builder.serviceData

    class Builder {

        internal var includeDeviceName = false
        internal val manufacturerSpecificData = SparseArray<ByteArray>()
        internal val serviceUuids = mutableListOf<ParcelUuid>()
        internal val serviceData = mutableMapOf<ParcelUuid, ByteArray>()

        /**
         * 添加厂商自定义的数据
         */
        fun addManufacturerData(manufacturerId: Int, manufacturerSpecificData: ByteArray): Builder {
            // A second call with the same manufacturer id replaces the data stored earlier.
            this.manufacturerSpecificData.put(manufacturerId, manufacturerSpecificData)
            return this
        }

        fun build(): BLEAdvertiseData {
            return BLEAdvertiseData(this)
        }
    }
}
