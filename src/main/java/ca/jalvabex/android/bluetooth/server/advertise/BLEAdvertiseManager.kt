/*
 * Starts and stops LE advertising from the library's own settings and data objects, and reports
 * the result through BLEAdvertiseCallback. startAdvertising first stops any earlier advertisement,
 * then checks Bluetooth state, permission and advertiser availability before copying settings and
 * data into the platform builders. The advertiser and the platform callback are kept in fields so
 * that stopAdvertising can hand the same callback back to the platform.
 */
package ca.jalvabex.android.bluetooth.server.advertise

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.bluetooth.le.BluetoothLeAdvertiser
import android.content.Context
import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseCallback.ErrorMsg.Companion.FAILED_ADVERTISE_PERMISSION_REFUSED
import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseCallback.ErrorMsg.Companion.FAILED_BLUETOOTH_DISABLE
import ca.jalvabex.android.bluetooth.server.advertise.BLEAdvertiseCallback.ErrorMsg.Companion.FAILED_NULL_ADVERTISER
import ca.jalvabex.android.bluetooth.utils.BLECheckUtils
import ca.jalvabex.android.bluetooth.utils.BLEDataUtils
import ca.jalvabex.android.bluetooth.utils.LogUtils

class BLEAdvertiseManager(val context: Context) {

    private var mBluetoothAdapter: BluetoothAdapter? = null
    /**
     * Fetched on demand by startAdvertising and cleared by stopAdvertising, so the first start
     * after a stop asks the adapter again.
     */
    private var mBluetoothLeAdvertiser: BluetoothLeAdvertiser? = null

    // 蓝牙广播回调，成功or失败
    private var mAdvertiseCallback: AdvertiseCallback? = null

    init {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // 获取蓝牙适配器
        mBluetoothAdapter = bluetoothManager.adapter
    }

    /**
     * 开启广播
     *
     * @param bleAdvertiseSettings 广播设置
     * @param bleAdvertiseData 广播数据
     * @param bleAdvertiseCallback 广播结果回调
     */
    @SuppressLint("MissingPermission")
    fun startAdvertising(bleAdvertiseSettings: BLEAdvertiseSettings, bleAdvertiseData: BLEAdvertiseData,
                         bleAdvertiseCallback: BLEAdvertiseCallback) {
        // 停止广播
        stopAdvertising()

        // 检测蓝牙是否打开
        if (!BLECheckUtils.isOpenBluetooth(context)) {
            // A disabled radio is reported as code 13 before any platform call is made.
            bleAdvertiseCallback.onStartFailure(FAILED_BLUETOOTH_DISABLE, BLEAdvertiseFailReason.getDesc(FAILED_BLUETOOTH_DISABLE))
            return
        }

        // 判断是否有打开蓝牙广播的权限
        if (BLECheckUtils.isAndroid12() && !BLECheckUtils.checkAdvertisePermission(context)) {
            // Below Android 12 this check is skipped, because only Android 12 and later have a
            // separate runtime permission for advertising.
            bleAdvertiseCallback.onStartFailure(FAILED_ADVERTISE_PERMISSION_REFUSED, BLEAdvertiseFailReason.getDesc(FAILED_ADVERTISE_PERMISSION_REFUSED))
            return
        }

        // 获取蓝牙广播实例
        if (mBluetoothLeAdvertiser == null) {
            mBluetoothLeAdvertiser = mBluetoothAdapter!!.bluetoothLeAdvertiser
        }

        // 广播为空，则通知失败
        if (mBluetoothLeAdvertiser == null) {
            // When the adapter yields no advertiser, the caller gets code 11 instead of a platform
            // error.
            bleAdvertiseCallback.onStartFailure(FAILED_NULL_ADVERTISER, BLEAdvertiseFailReason.getDesc(FAILED_NULL_ADVERTISER))
            return
        }

        // 根据设置自定义实例
        val settingsBuilder = AdvertiseSettings.Builder()
        // 设置是否是可连接的
        settingsBuilder.setConnectable(bleAdvertiseSettings.isConnectable)
        // 设置广播的时间间隔
        settingsBuilder.setAdvertiseMode(bleAdvertiseSettings.advertiseMode)
        // 设置广播超时的时间
        settingsBuilder.setTimeout(bleAdvertiseSettings.timeout)
        // 设置广播传输功率
        settingsBuilder.setTxPowerLevel(bleAdvertiseSettings.txPowerLevel)

        // 根据广播数据设置自定义实例
        val dataBuilder = AdvertiseData.Builder()
        // 设置包含设备名称
        dataBuilder.setIncludeDeviceName(bleAdvertiseData.includeDeviceName)

        // 添加厂商自定义的数据
        for (index in 0 until bleAdvertiseData.manufacturerSpecificData.size()) {
            // keyAt walks the sparse array by position and returns the manufacturer id; for
            // example, entry 0 with key 76 adds id 76 with its bytes.
            val manufacturerId = bleAdvertiseData.manufacturerSpecificData.keyAt(index)
            val manufacturerData = bleAdvertiseData.manufacturerSpecificData.get(manufacturerId)
            dataBuilder.addManufacturerData(manufacturerId, manufacturerData)
            LogUtils.e(" Manufacturer id:$manufacturerId data:${BLEDataUtils.BytesToHexString(manufacturerData)}")
        }

        // 添加服务UUID
        for (uuid in bleAdvertiseData.serviceUuids) {
            dataBuilder.addServiceUuid(uuid)
            LogUtils.e(" service uuid:${uuid.uuid}")
        }

        // 添加每个服务关联的服务数据
        for (parcelUuid in bleAdvertiseData.serviceData.keys) {
            // Each service-data entry is looked up by its UUID key twice, once for the log line
            // and once for the builder.
            LogUtils.e(" service data uuid:${parcelUuid.uuid} data:${BLEDataUtils.BytesToHexString(bleAdvertiseData.serviceData[parcelUuid])}")
            dataBuilder.addServiceData(parcelUuid, bleAdvertiseData.serviceData[parcelUuid])
        }

        val settings = settingsBuilder.build()
        val data = dataBuilder.build()

        // 初始化广播回调
        mAdvertiseCallback = object : AdvertiseCallback() {
            // settingsInEffect is dropped, so callers learn only that advertising started.
            override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
                // 开启成功则返回回调
                bleAdvertiseCallback.onStartSuccess()
            }

            override fun onStartFailure(errorCode: Int) {
                // 开启失败则返回失败原因
                bleAdvertiseCallback.onStartFailure(errorCode, BLEAdvertiseFailReason.getDesc(errorCode))
            }
        }

        // The platform call is made only if the adapter is enabled at this point.
        if (mBluetoothAdapter?.isEnabled == true) {
            mBluetoothLeAdvertiser?.startAdvertising(settings, data, mAdvertiseCallback)
        }
    }

    /**
     * Because startAdvertising calls this first, a new start replaces a running advertisement. It
     * returns silently when Bluetooth is off or the advertise permission check fails.
     */
    @SuppressLint("MissingPermission")
    fun stopAdvertising() {
        // 没有开启蓝牙或没有广播权限则直接返回
        if (!BLECheckUtils.isOpenBluetooth(context) || !BLECheckUtils.checkAdvertisePermission(context)) {
            return
        }

        // There is nothing to stop until startAdvertising has fetched an advertiser and created a
        // callback.
        if (mBluetoothLeAdvertiser == null || mAdvertiseCallback == null) {
            return
        }

        // 停止广播
        mBluetoothLeAdvertiser!!.stopAdvertising(mAdvertiseCallback)
        // Clearing the advertiser turns a repeated stop into a no-op and makes the next start
        // fetch it again; the callback field is left as it is.
        mBluetoothLeAdvertiser = null
    }
}
