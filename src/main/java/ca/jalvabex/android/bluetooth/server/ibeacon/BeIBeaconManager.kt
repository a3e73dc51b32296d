/*
 * Advertises this device as an iBeacon by wrapping BLEAdvertiseManager. startIBeacon builds
 * non-connectable settings and manufacturer data from the uuid, major and minor, then passes the
 * advertise outcome on to the current listener. The anonymous callback reads the listener field
 * only when it fires, so the listener that receives the result is whichever one is set at that
 * moment, or none. stopIBeacon stops the advertising.
 */
package ca.jalvabex.android.bluetooth.server.ibeacon

import android.content.Context
import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseCallback
import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseData
import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseManager
import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseSettings

class BeIBeaconManager(context: Context) {

    private val bleAdvertiseManager = BLEAdvertiseManager(context)
    /**
     * Nullable, so events are dropped when no listener is set.
     */
    private var beIBeaconCallback: BeIBeaconCallback? = null

    fun setBLEBeBeaconListener(callback: BeIBeaconCallback?) {
        beIBeaconCallback = callback
    }

    fun startIBeacon(uuid: String, major: Int, minor: Int) {
        bleAdvertiseManager.startAdvertising(
            bleAdvertiseSettings = BLEAdvertiseSettings.Builder().setConnectable(false).build(),
            bleAdvertiseData = BLEAdvertiseData.Builder().addManufacturerData(
                // Apple company identifier (0x004C) used by iBeacon
                76,
                IBeaconManufacturer.getIbeaconManufacturerData(uuid, major, minor)
            ).build(),
            bleAdvertiseCallback = object : BLEAdvertiseCallback {
                override fun onStartSuccess() {
                    beIBeaconCallback?.onStartSuccess()
                }

                override fun onStartFailure(errorCode: Int, errMsg: String) {
                    // The numeric errorCode is dropped and only the message reaches the listener.
                    beIBeaconCallback?.onStartFailure(errMsg)
                }

            }
        )
    }

    fun stopIBeacon() {
        bleAdvertiseManager.stopAdvertising()
    }

    interface BeIBeaconCallback {
        fun onStartSuccess()
        /**
         * errMsg is declared nullable, although the relay above always passes a non-null String.
         */
        fun onStartFailure(errMsg: String?)
    }
}
