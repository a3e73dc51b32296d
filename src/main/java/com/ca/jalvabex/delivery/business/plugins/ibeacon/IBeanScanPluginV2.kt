/*
 * Answers a hybrid "ScanBleIBeacon" call by monitoring iBeacon regions and reporting when a device
 * enters or leaves them. executeInner stores the caller's callback and handle. scanIBeaconRegion
 * then checks Bluetooth and permission preconditions, parses the params into PluginParams, stops
 * regions dropped since the previous call, and starts or reports the requested ones. Enter and
 * exit events from the region manager are matched against lastMonitorList, returned through the
 * stored callback and posted to the server. closePlugin, also run from onDestroy, stops scanning
 * and disposes the last report request.
 */
package com.ca.jalvabex.delivery.business.plugins.ibeacon

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.bluetooth.scan.ScanIBeaconRegionManager
import ca.jalvabex.android.bluetooth.server.ibeacon.IBeaconRegionBean
import ca.jalvabex.android.bluetooth.server.ibeacon.IbeanconBean
import ca.jalvabex.android.bluetooth.utils.BLECheckUtils
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.lib_net.FTRetrofitClient
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.delivery.DeliveryApplication
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.business.plugins.location.utils.CheckPermissionUtils
import com.ca.jalvabex.delivery.pathplan.UserInfoMananger
import com.ca.jalvabex.delivery.widget.RequestUtils
import com.jalvabex.hybrid.annotation.Plugin

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * IBeacon 扫描/监听.
 */
@Plugin(methods = ["ScanBleIBeacon"], isAsync = true, isPreLoad = true)
class IBeanScanPluginV2 : DeliveryHybridAsyncPlugin() {

    /**
     * Created on the first scan call with the activity as context and reused by later calls, so
     * its listener is installed only once.
     */
    private var scanIBeaconRegionManager: ScanIBeaconRegionManager? = null

    /**
     * Replaced by every executeInner call with non-empty params, so region events from earlier
     * calls are delivered to the most recent caller.
     */
    private var callback: OnHybridInvokeCallback? = null

    private var handleCallback: String? = null

    /**
     * Monitor entries from the last call that had a non-empty list. It drives which regions get
     * stopped on the next call and maps an enter or exit identifier back to order data.
     */
    private var lastMonitorList = mutableListOf<PluginParams.MonitorListBean>()

    /**
     * Holds only the newest report subscription, because each report replaces the reference that
     * cancelRequest disposes.
     */
    private var disposable: Disposable? = null

    companion object {
        /**
         * 查询成功.
         */
        private const val FAIL_REASON_SUCCESS = "0"

        /**
         * 机型不支持.
         */
        private const val FAIL_REASON_SYSTEM_NOT_SUPPORT = "-1"

        /**
         * 蓝牙未打开.
         */
        private const val FAIL_REASON_BLUETOOTH_DISABLE = "-2"

        /**
         * 位置服务不可用.
         */
        private const val FAIL_REASON_LOCATION_SERVICE_DISABLE = "-3"

        /**
         * 位置服务权限不满足.
         */
        private const val FAIL_REASON_LOCATION_PERMISSION_REFUSED = "-4"

        /**
         * Scan service permission is not satisfied..
         */
        private const val FAIL_REASON_SCAN_PERMISSION_REFUSED = "-5"

        /**
         * Connect permission is not satisfied..
         */
        private const val SCAN_FAILED_CONNECT_PERMISSION_REFUSED = "-6"

        /**
         * Result key whose value is one of the status codes above, "0" on success.
         */
        private const val FIELD_RESULT_FAIL_REASON = "failReason"

        /**
         * Result key for the JSON array of beacon results.
         */
        private const val PARAM_IBEANCONS = "ibeacons"
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        closePlugin()
    }

    override fun closePlugin() {
        super.closePlugin()
        // Scanning is stopped before the pending report is disposed; stopScan catches its own
        // exceptions, so cancelRequest still runs if stopping fails.
        stopScan()
        cancelRequest()
    }

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?,
    ) {
        // Null or empty params go to the error callback, and callback and handle are left
        // unchanged, so the previous caller keeps receiving region events.
        if (params == null || params.isEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error, handleCallback,
                HBParamsErrorException.of(protocol, "params is empty")
            )
            return
        }
        this.callback = callback
        this.handleCallback = handleCallback
        scanIBeaconRegion(params)
    }

    /**
     * Checks the scan preconditions, then monitors the requested regions and
     * reports regions whose state is already known.
     */
    private fun scanIBeaconRegion(params: MutableMap<String, Any>) {
        if (scanIBeaconRegionManager == null) {
            scanIBeaconRegionManager = ScanIBeaconRegionManager(getActivity() as Context).apply {
                setIBeaconRegionListener(object : ScanIBeaconRegionManager.BLEIBeaconRegionListener {

                    override fun onScannedBeacon(ibeanconBean: IbeanconBean) {
                        FtLogger.e("nearby ibeacon  ${ibeanconBean.identifier}")
                    }

                    override fun onExitBeaconRegion(ibeanconBean: IbeanconBean) {
                        FtLogger.e("onExitBeaconRegion 退出区域${ibeanconBean.identifier}")
                        // Exit is reported as state "2" and enter as "1". These are the same codes
                        // accepted as a known state when a region is requested again.
                        sendBeaconRegionResultToJs(ibeanconBean.identifier, "2")
                    }

                    override fun onEnterBeaconRegion(ibeanconBean: IbeanconBean) {
                        FtLogger.e("onEnterBeaconRegion 进入区域${ibeanconBean.identifier}")
                        sendBeaconRegionResultToJs(ibeanconBean.identifier, "1")

                    }
                })
            }
        }

        // If a precondition fails, scanning stops and the code goes back to JS as a success result
        // holding only failReason, so the caller tells the cases apart by that code.
        val status = checkScanIBeaconIsEnable()
        if (!TextUtils.equals(status, FAIL_REASON_SUCCESS)) {
            scanIBeaconRegionManager?.stopScan()
            val returnResult = HashMap<String, String>()
            returnResult[FIELD_RESULT_FAIL_REASON] = status

            callback?.callback(handleCallback, HBResultEntity.success(returnResult))
            return
        }

        // The raw map is converted to JSON and parsed into PluginParams to get typed fields.
        val pluginParams = JsonParseUtils.parseObjectJson<PluginParams>(
            JsonParseUtils.parseMapToJson(params), PluginParams::class.java
        )

        // Durations arrive in seconds and are passed on in milliseconds; for example,
        // enterDuration 3 becomes 3000.
        scanIBeaconRegionManager?.setEnterDuration(pluginParams.enterDuration * 1000)
        scanIBeaconRegionManager?.setExitDuration(pluginParams.exitDuration * 1000)
        val monitorList = pluginParams.monitorList

        // An empty list stops the whole scan, but lastMonitorList keeps its old entries.
        if (CollectionUtils.checkCollectionEmpty(monitorList)) {
            stopScan()
            return
        }
        // Must run before lastMonitorList is replaced, because it needs the previous list to find
        // regions that are no longer requested.
        compareListToStopScan(lastMonitorList, monitorList)

        val resultList = mutableListOf<ScannedIBeaconResult>()
        monitorList.forEach { monitorBean ->
            val region = convertToRegion(monitorBean)
            // An invalid entry is skipped and reported to metrics, while the other entries are
            // still processed.
            if (region == null) {
                SentryMetrics.catchEvent("scanIbeacon", "scanIbeaconParamError", params)
                return@forEach
            }

            val identifier = region.identifier
            // A region that is not yet monitored is started, and its result comes later through
            // the listener. A monitored region with a known state "1" or "2" is reported at once;
            // any other state restarts monitoring.
            if (scanIBeaconRegionManager?.isMonitoringRegion(identifier) == false) {
                scanIBeaconRegionManager?.startMonitorRegion(region)
            } else {
                val currentRegionState = scanIBeaconRegionManager?.getCurrentRegionState(identifier)
                if (TextUtils.equals(currentRegionState, "1")
                    || TextUtils.equals(currentRegionState, "2")
                ) {
                    resultList.add(
                        getIBeaconResult(monitorBean, currentRegionState)
                    )
                } else {
                    scanIBeaconRegionManager?.startMonitorRegion(region)
                }
            }
        }
        lastMonitorList = monitorList
        // Immediate states go only to JS; server reports are sent only for listener events.
        sendBeaconRegionResultToJs(resultList, false)
    }

    private fun stopScan() {
        try {
            scanIBeaconRegionManager?.stopScan()
        } catch (e: Exception) {
            SentryMetrics.catchException("scanIbeacon", "stopScanError", e)
        }
    }

    /**
     * Collects every last-call entry with this identifier, so several orders sharing one beacon
     * produce several results from one event.
     */
    private fun sendBeaconRegionResultToJs(identifier: String?, state: String?) {
        val resultList = mutableListOf<ScannedIBeaconResult>()
        lastMonitorList.forEach {
            if (TextUtils.equals(it.identifier, identifier)) {
                resultList.add(getIBeaconResult(it, state))
            }
        }
        sendBeaconRegionResultToJs(resultList, true)
    }

    private fun sendBeaconRegionResultToJs(
        resultList: List<ScannedIBeaconResult>,
        realReport: Boolean,
    ) {
        // An event whose identifier is not in lastMonitorList yields an empty list, so nothing is
        // sent.
        if (CollectionUtils.checkCollectionEmpty(resultList)) {
            return
        }

        val returnResult = HashMap<String, String>()
        // The results are sent as one JSON string in a string map, together with the success code.
        val ibeaconList = JsonParseUtils.parseObjectToJson(resultList)

        returnResult[PARAM_IBEANCONS] = ibeaconList
        returnResult[FIELD_RESULT_FAIL_REASON] = FAIL_REASON_SUCCESS

        callback?.callback(handleCallback, HBResultEntity.success(returnResult))

        if (realReport) {
            requestAutoArriveStore(ReportIBeaconRequest(resultList))
        }
    }

    /**
     * Major and minor are sent as strings, the timestamp is the current time in milliseconds, and
     * latitude and longitude are added only when the user location is known.
     */
    private fun getIBeaconResult(monitorBean: PluginParams.MonitorListBean, state: String?) =
        ScannedIBeaconResult.Builder()
            .setUuid(monitorBean.uuid)
            .setMajor(monitorBean.major.toString())
            .setMinor(monitorBean.minor.toString())
            .setState(state)
            .setOrderSn(monitorBean.orderSn)
            .setActionStamp(System.currentTimeMillis()).apply {
                if (UserInfoMananger.getInstance().latLng != null) {
                    setLatitude(UserInfoMananger.getInstance().latLng.latitude)
                    setLongitude(UserInfoMananger.getInstance().latLng.longitude)
                }
            }.build()

    /**
     * Every previous entry that has no current entry with the same identifier is stopped. An entry
     * that cannot be turned into a valid region is left running.
     */
    private fun compareListToStopScan(
        lastList: MutableList<PluginParams.MonitorListBean>,
        currentList: MutableList<PluginParams.MonitorListBean>,
    ) {
        lastList.forEach {
            val lastBean = it
            var stopScan = true
            currentList.forEach {
                val currentBean = it
                if (TextUtils.equals(lastBean.identifier, currentBean.identifier)) {
                    stopScan = false
                }
            }
            val region = convertToRegion(lastBean)
            if (stopScan && region != null) {
                scanIBeaconRegionManager?.stopMonitoringForRegion(region)
            }
        }
    }

    private fun convertToRegion(monitorBean: PluginParams.MonitorListBean): IBeaconRegionBean? {
        // A missing orderSn or uuid, or a major or minor of -1, makes the entry invalid.
        if (TextUtils.isEmpty(monitorBean.orderSn)
            || TextUtils.isEmpty(monitorBean.uuid)
            || monitorBean.major == -1
            || monitorBean.minor == -1
        ) {
            return null
        }
        return IBeaconRegionBean(monitorBean.uuid, monitorBean.major, monitorBean.minor)
    }

    /**
     * Checks run in order and the first failure is returned. Android 12 and later checks the
     * connect and then the scan permission; older versions check the location permission and then
     * the location service.
     */
    private fun checkScanIBeaconIsEnable(): String {
        // 1.蓝牙是否已打开
        if (!BLECheckUtils.isOpenBluetooth(getActivity())) {
            return FAIL_REASON_BLUETOOTH_DISABLE
        }

        // 2.蓝牙/位置服务权限
        if (BLECheckUtils.isAndroid12()) {
            if (!BLECheckUtils.checkConnectPermission(getActivity())) {
                return SCAN_FAILED_CONNECT_PERMISSION_REFUSED
            }
            if (!BLECheckUtils.checkScanPermission(getActivity())) {
                return FAIL_REASON_SCAN_PERMISSION_REFUSED
            }
        } else {
            if (!CheckPermissionUtils.hasLocationPermission(getActivity())) {
                return FAIL_REASON_LOCATION_PERMISSION_REFUSED
            }

            // 3.位置服务开启
            if (!CheckPermissionUtils.isLocationServiceAvailable(getActivity())) {
                return FAIL_REASON_LOCATION_SERVICE_DISABLE
            }
        }

        return FAIL_REASON_SUCCESS
    }

    /**
     * Posts the results to the configured business domain with generated headers. A successful
     * response is ignored, and a failure is only recorded in metrics.
     */
    private fun requestAutoArriveStore(request: ReportIBeaconRequest) {

        val config: ConfigManager = ConfigManager.getInstance()

        val headers: Map<String, String> =
            RequestUtils.generateHeader(DeliveryApplication.getContext())

        val observable: Observable<BaseResponse2<Void, ExtraData>> =
            FTRetrofitClient.getInstance()
                .getAnyService(config.getBizDomain(), AutoArrivedStoreApi::class.java)
                .reportArrivedStore(request, headers)

        disposable = observable.subscribe(
            {
            },
            { throwable ->
                SentryMetrics.catchEvent(
                    "scanIbeacon",
                    "scanIbeaconReportError",
                    throwable.message
                )
            }
        )
    }

    private fun cancelRequest() {
        // Disposes only a subscription that is still active.
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }
}
