/*
 * Runs an unfiltered, low-latency BLE scan and passes on only advertisements that carry Apple
 * manufacturer data in the iBeacon layout. onScanResult and onBatchScanResults both send each
 * result through parseIBeacon. A parsed beacon goes to iBeaconScanCallback when one is set.
 * isScanning is shared state: it is set after startScan returns, and both stopScanIBeacon and
 * onScanFailed clear it.
 */
package ca.jalvabex.android.bluetooth.scan

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context

import ca.jalvabex.android.bluetooth.server.ibeacon.IBeaconManufacturer
import ca.jalvabex.android.bluetooth.server.ibeacon.IbeanconBean
import ca.jalvabex.android.bluetooth.utils.BLEDataUtils
import ca.jalvabex.android.bluetooth.utils.LogUtils

/**
 * BLE scan that keeps only Apple iBeacon advertisements and hands them on as IbeanconBean.
 */
class ScanIBeaconManager(context: Context) {

    /**
     * Null when the system gives no Bluetooth service; start and stop then skip the scanner calls.
     */
    private val bluetoothManager =
        context.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?

    var iBeaconScanCallback: BLEBeaconScanCallback? = null

    var isScanning = false
        private set

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Results without Apple manufacturer data end here and are never parsed.
            val data = result.scanRecord?.getManufacturerSpecificData(IBeaconManufacturer.APPLE_COMPANY_ID)
                ?: return
            val ibeacon = parseIBeacon(data, result.rssi) ?: return
            iBeaconScanCallback?.onScanBeacon(ibeacon)
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            // Batched results go one by one through the same single-result path.
            results.forEach { onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, it) }
        }

        override fun onScanFailed(errorCode: Int) {
            LogUtils.e("onScanFailed", errorCode.toString())
            isScanning = false
        }
    }

    @SuppressLint("MissingPermission")
    fun startScanIBeacon() {
        // With no manager, adapter or LE scanner, as when Bluetooth is off, no scan starts and
        // isScanning keeps its value.
        val scanner = bluetoothManager?.adapter?.bluetoothLeScanner ?: return
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        try {
            // Null filters let every advertisement through, so the filtering all happens in
            // onScanResult and parseIBeacon.
            scanner.startScan(null, settings, scanCallback)
            isScanning = true
        } catch (e: Exception) {
            LogUtils.e("startScanIBeacon", e.message)
        }
    }

    @SuppressLint("MissingPermission")
    fun stopScanIBeacon() {
        // The flag is cleared before stopping, so it reads false even if stopScan throws.
        isScanning = false
        try {
            bluetoothManager?.adapter?.bluetoothLeScanner?.stopScan(scanCallback)
        } catch (e: Exception) {
            LogUtils.e("stopScanIBeacon", e.message)
        }
    }

    /**
     * Apple manufacturer data of an iBeacon: 0x02 0x15, 16 bytes UUID, major, minor, tx power.
     */
    private fun parseIBeacon(data: ByteArray, rssi: Int): IbeanconBean? {
        // 23 bytes is 2 prefix, 16 UUID, 2 major, 2 minor and 1 tx power. Shorter data or any
        // other prefix is not taken as an iBeacon.
        if (data.size < 23 || data[0].toInt() != 0x02 || data[1].toInt() != 0x15) {
            return null
        }
        val hex = BLEDataUtils.BytesToHexString(data.copyOfRange(2, 18))
        // The 32 hex digits are split 8-4-4-4-12 into the usual dashed UUID form.
        val uuid = "${hex.substring(0, 8)}-${hex.substring(8, 12)}-${hex.substring(12, 16)}-" +
                "${hex.substring(16, 20)}-${hex.substring(20, 32)}"
        // "and 0xff" undoes sign extension of the signed bytes. For example, 0x01 0xC8 gives 256 +
        // 200 = 456 rather than a negative value.
        val major = ((data[18].toInt() and 0xff) shl 8) or (data[19].toInt() and 0xff)
        val minor = ((data[20].toInt() and 0xff) shl 8) or (data[21].toInt() and 0xff)
        return IbeanconBean(uuid, major, minor, rssi)
    }

    abstract class BLEBeaconScanCallback {
        abstract fun onScanBeacon(ibeacon: IbeanconBean)
    }
}
