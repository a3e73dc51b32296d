/*
 * Tracks iBeacon region presence on top of ScanIBeaconManager. A scanned beacon whose identifier
 * matches a monitored region starts that region's timing, and once the beacon has been seen for
 * enterDuration the region is marked entered. Every sighting after that reposts a delayed
 * main-looper message keyed by the region's numeric ID; if nothing cancels it within exitDuration,
 * the handler marks the region exited. The scan callback is attached only by
 * setIBeaconRegionListener, and startMonitorRegion starts scanning when the first region is added.
 */
package ca.jalvabex.android.bluetooth.scan

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.annotation.StringDef

import ca.jalvabex.android.bluetooth.server.ibeacon.IBeaconRegionBean
import ca.jalvabex.android.bluetooth.server.ibeacon.IbeanconBean
import ca.jalvabex.android.bluetooth.utils.LogUtils

class ScanIBeaconRegionManager(context: Context) {

    companion object {
        /**
         * Defaults in milliseconds: 10 * 1000 = 10 s for both thresholds.
         */
        private const val regionEnterOverTime = 10 * 1000
        private const val regionExitOverTime = 10 * 1000
    }

    private val scanIBeaconManager: ScanIBeaconManager
    private var iBeaconRegionListener: BLEIBeaconRegionListener? = null
    /**
     * Keyed by region identifier, which is matched directly against each scanned beacon's
     * identifier.
     */
    private val monitoringBeaconRegions: MutableMap<String, MonitorRegion>
    /**
     * Next ID to hand out; used as Message.what so each region's exit timer can be removed on its
     * own.
     */
    private var monitoringBeaconRegionID = 0
    /*
     * 停留时长
     * 如果停留时间没有达到最低时长，不进行区域的判断
     */
    private var enterDuration = regionEnterOverTime
    /*
     * 离开时长
     * 超过该时长未扫描到数据，确定为离开
     */
    private var exitDuration = regionExitOverTime

    init {
        scanIBeaconManager = ScanIBeaconManager(context)
        monitoringBeaconRegions = HashMap()
    }

    fun setEnterDuration(duration: Int) {
        enterDuration = duration
    }

    fun setExitDuration(duration: Int) {
        // Values below 10000 are ignored, so 5000 keeps the current value; setEnterDuration has no
        // such floor.
        if (duration < regionExitOverTime) {
            return
        }
        exitDuration = duration
    }

    fun setIBeaconRegionListener(iBeaconRegionListener: BLEIBeaconRegionListener?) {
        this.iBeaconRegionListener = iBeaconRegionListener
        scanIBeaconManager.iBeaconScanCallback = ibeaconScanCallback
    }

    /**
     * 扫描到beacon之后
     */
    private val ibeaconScanCallback = object : ScanIBeaconManager.BLEBeaconScanCallback() {
        override fun onScanBeacon(ibeacon: IbeanconBean) {
            LogUtils.e("onScanBeacon", ibeacon.identifier)
            // With no regions monitored, even onScannedBeacon is not reported.
            if (monitoringBeaconRegions.isEmpty()) {
                return
            }
            iBeaconRegionListener?.onScannedBeacon(ibeacon)
            val ibeaconIdentifier = ibeacon.identifier
            if (monitoringBeaconRegions.containsKey(ibeaconIdentifier)) {
                val region = monitoringBeaconRegions[ibeaconIdentifier]
                region?.run {
                    this.monitorResult = ibeacon
                    // Zero means no presence streak is running; the exit handler resets it to
                    // zero.
                    if (this.firstEnterTime == 0L) {
                        this.firstEnterTime = System.currentTimeMillis()
                    }
                    handleEnterRegion(this)
                }
            }
        }
    }

    private fun handleEnterRegion(regionObject: MonitorRegion) {
        val firstEnterTime = regionObject.firstEnterTime
        // Example: first seen at t=0 with enterDuration 10000, so sightings before t=10000 return
        // here. No exit timer exists yet, so if the beacon vanishes now, firstEnterTime is kept
        // and a later sighting counts from t=0.
        if (System.currentTimeMillis() - firstEnterTime < enterDuration)
            return
        // Removing then reposting restarts the exit countdown on every qualifying sighting.
        exitRegionHandler.removeMessages(regionObject.regionID)
        val message = Message.obtain()
        message.what = regionObject.regionID
        message.obj = regionObject.region.identifier
        exitRegionHandler.sendMessageDelayed(message, exitDuration.toLong())
        // The exit timer above is refreshed even for entered regions; only the repeat enter
        // callback is skipped.
        if (TextUtils.equals(regionObject.state, ScanRegionState.ENTER)) {
            //如果已经是进入状态的消息，不需要再次发送进入消息
            return
        }
        regionObject.state = ScanRegionState.ENTER
        if (iBeaconRegionListener != null && scanIBeaconManager.isScanning) {
            // monitorResult was set in onScanBeacon just before this call.
            iBeaconRegionListener?.onEnterBeaconRegion(regionObject.monitorResult!!)
        }
    }

    /*
     * 进入区域，重新设置离开倒数
     * 如果超时，则发送离开状态
     */
    private val exitRegionHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The message carries the region identifier; if the region was removed meanwhile,
            // nothing happens.
            val identifier = msg.obj as String
            if (monitoringBeaconRegions.containsKey(identifier)) {
                val regionObject = monitoringBeaconRegions[identifier]
                regionObject?.run {
                    // State and streak are reset even when no callback is sent.
                    this.state = ScanRegionState.EXIT
                    this.firstEnterTime = 0
                    if (iBeaconRegionListener == null || !scanIBeaconManager.isScanning) {
                        return
                    }
                    iBeaconRegionListener?.onExitBeaconRegion(this.monitorResult!!)
                }
            }
        }
    }

    fun startMonitorRegion(region: IBeaconRegionBean) {
        val identifier = region.identifier
        // A duplicate identifier is ignored and consumes no ID.
        if (monitoringBeaconRegions.containsKey(identifier)) {
            return
        }
        val regionObject = MonitorRegion(region, monitoringBeaconRegionID)
        monitoringBeaconRegionID++
        monitoringBeaconRegions[identifier] = regionObject
        if (!scanIBeaconManager.isScanning) {
            //如果当前未扫描，则进行扫描
            scanIBeaconManager.startScanIBeacon()
        }
    }

    fun startMonitorRegion(regionList: List<IBeaconRegionBean>) {
        for (region in regionList) {
            startMonitorRegion(region)
        }
    }

    fun stopMonitoringForRegion(region: IBeaconRegionBean) {
        //移除Handler
        val monitorRegion = monitoringBeaconRegions[region.identifier]
        monitorRegion?.run {
            exitRegionHandler.removeMessages(this.regionID)
            monitoringBeaconRegions.remove(region.identifier)
        }
        // Scanning stops once no regions remain, including when the given region was not being
        // monitored.
        if (monitoringBeaconRegions.isEmpty()) {
            scanIBeaconManager.stopScanIBeacon()
        }
    }

    fun stopScan() {
        // A null token removes every pending exit timer at once.
        exitRegionHandler.removeCallbacksAndMessages(null)
        monitoringBeaconRegions.clear()
        scanIBeaconManager.stopScanIBeacon()
    }

    fun isMonitoringRegion(identifier: String): Boolean {
        return monitoringBeaconRegions.containsKey(identifier)
    }

    /**
     * Returns null for identifiers that are not monitored.
     */
    fun getCurrentRegionState(identifier: String): String? {
        val region = monitoringBeaconRegions[identifier]
        return region?.state
    }

    /**
     * Per-region state. firstEnterTime marks the start of the current sighting streak, and
     * monitorResult is the last matching beacon.
     */
    private class MonitorRegion(var region: IBeaconRegionBean, var regionID: Int) {
        var state = ScanRegionState.NOT_SCANNED
        var firstEnterTime = 0L
        var monitorResult: IbeanconBean? = null
    }

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(ScanRegionState.NOT_SCANNED, ScanRegionState.ENTER, ScanRegionState.EXIT)
    annotation class ScanRegionState {
        companion object {
            /**
             * String codes restricted by the StringDef above.
             */
            const val NOT_SCANNED = "0"
            const val ENTER = "1"
            const val EXIT = "2"
        }
    }

    interface BLEIBeaconRegionListener {
        fun onEnterBeaconRegion(bean: IbeanconBean)
        fun onExitBeaconRegion(bean: IbeanconBean)
        fun onScannedBeacon(bean: IbeanconBean)
    }
}
