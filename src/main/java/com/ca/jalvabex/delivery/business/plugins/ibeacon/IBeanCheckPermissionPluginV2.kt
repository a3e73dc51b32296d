/*
 * Implements the asynchronous hybrid method CheckIbeaconScanPermission, which answers with a
 * status code saying whether iBeacon scanning is ready. With needRequest set to "1" it walks the
 * user through a chain of activity results: first location settings if the location service is
 * off, then the runtime permission request, then the enable-Bluetooth prompt if needed, and
 * finally a status check. Otherwise it only runs the status check. The three launchers are
 * registered in onCreate. executeInner stores the caller's callback and handle in fields, and
 * every result callback in the chain later reads them to send a single map whose "permission" key
 * holds the code.
 */
package com.ca.jalvabex.delivery.business.plugins.ibeacon

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.bluetooth.utils.BLECheckUtils
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.metrics.SentryMetrics
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.plugins.location.utils.CheckPermissionUtils
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["CheckIbeaconScanPermission"], isAsync = true, isPreLoad = true)
class IBeanCheckPermissionPluginV2 : DeliveryHybridAsyncPlugin() {

    /**
     * Registered in onCreate because AndroidX requires registerForActivityResult before the owner
     * reaches STARTED; using a launcher before onCreate would throw for an uninitialized lateinit.
     */
    private lateinit var requestPermissionsLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var startBLEResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var startLocationLauncher: ActivityResultLauncher<Intent>

    /**
     * Holds only the latest invocation; a second call before a chain finishes replaces it, so the
     * pending result is delivered to the newer caller.
     */
    private var callback: OnHybridInvokeCallback? = null

    private var handleCallback: String? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        startBLEResultLauncher =
            requestBLEEnableRegisterForActivityResult(activity as ComponentActivity)
        requestPermissionsLauncher = requestBLEPermissionRegisterForActivityResult(activity)
        startLocationLauncher = requestStartLocationActivityResultLauncher(activity)
    }

    override fun executeInner(
        source: String?,
        methodId: String?,
        params: MutableMap<String, Any>?,
        bizParams: ByteArray?,
        handleCallback: String?,
        invokeCallback: OnHybridInvokeCallback?,
        errorCallback: OnHybridInvokeErrorCallback?
    ) {
        // A null or empty map is rejected through the error callback, and the stored callback and
        // handle are left unchanged.
        if (params.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                errorCallback, handleCallback,
                HBParamsErrorException.of(source, "params is empty")
            )
            return
        }
        callback = invokeCallback
        this.handleCallback = handleCallback
        // The value is compared as text. Integer 1 or string "1" starts the interactive chain,
        // while a Double 1.0 becomes "1.0" and only gets a status check.
        if (getNeedRequestParams(params) == REQUEST_VALUE_NEED_REQUEST) {
            requestScanIBeaconPermission()
        } else {
            sendCheckPermission(checkScanIBeaconIsEnable())
        }
    }

    private fun requestScanIBeaconPermission() {
        SentryMetrics.addStepMetricsInfo("startRequestScanIBeanPermission", TAG)
        // Unsupported hardware ends the chain at once with "-1", and no dialogs are shown.
        if (!BLECheckUtils.isSupportBLE(activity)) {
            SentryMetrics.addStepMetricsInfo("This device isn't support BLE", TAG)
            sendCheckPermission(FAIL_REASON_SYSTEM_NOT_SUPPORT)
            return
        }
        // When the location service is off, the settings screen opens and its result callback
        // continues to requestBLEPermissions, so permissions are requested either way.
        if (!BLECheckUtils.checkLocationService(activity)) {
            SentryMetrics.addStepMetricsInfo("start location launcher", TAG)
            startLocationLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } else {
            requestBLEPermissions()
        }
    }

    private fun requestBLEPermissions() {
        // From Android 12 (API 31) the Bluetooth runtime permissions are requested as well; older
        // versions need only the location pair.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        }
        SentryMetrics.addStepMetricsInfo("start request  permissions", TAG,
            FIELD_RESULT_PERMISSION, JsonParseUtils.parseObjectToJson(permissions), null)
        requestPermissionsLauncher.launch(permissions)
    }

    /**
     * Failures are also wrapped as HBResultEntity.success; the caller tells outcomes apart only by
     * the code string. With no stored callback, nothing is sent.
     */
    private fun sendCheckPermission(result: String) {
        callback?.callback(
            handleCallback, HBResultEntity.success(
                mapOf(FIELD_RESULT_PERMISSION to result)
            )
        )
    }

    /**
     * 是否需要请求权限和设置
     */
    private fun getNeedRequestParams(params: MutableMap<String, Any>): String? {
        return params[REQUEST_KEY_NEED_REQUEST]?.toString()
    }

    /**
     * Checks run in order and the first failure wins. For example, with Bluetooth off and no
     * permissions the result is "-2". When BLECheckUtils.isAndroid12 is true, only the connect and
     * scan checks follow, so location permission and location service are not consulted. Bluetooth
     * on, connect granted and scan denied gives "-5".
     */
    private fun checkScanIBeaconIsEnable(): String {
        return when {
            !BLECheckUtils.isOpenBluetooth(activity) -> {
                FAIL_REASON_BLUETOOTH_DISABLE
            }
            BLECheckUtils.isAndroid12() -> {
                when {
                    !BLECheckUtils.checkConnectPermission(activity) -> {
                        SCAN_FAILED_CONNECT_PERMISSION_REFUSED
                    }
                    !BLECheckUtils.checkScanPermission(activity) -> {
                        FAIL_REASON_SCAN_PERMISSION_REFUSED
                    }
                    else -> {
                        FAIL_REASON_SUCCESS
                    }
                }
            }
            !CheckPermissionUtils.hasLocationPermission(activity) -> {
                FAIL_REASON_LOCATION_PERMISSION_REFUSED
            }
            !CheckPermissionUtils.isLocationServiceAvailable(activity) -> {
                FAIL_REASON_LOCATION_SERVICE_DISABLE
            }
            else -> {
                FAIL_REASON_SUCCESS
            }
        }
    }


    /**
     * The result code is only logged; the chain moves on to the permission request even if the
     * user left location off.
     */
    private fun requestStartLocationActivityResultLauncher(activity: FragmentActivity): ActivityResultLauncher<Intent> {
        return activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            SentryMetrics.addStepMetricsInfo("onStartLocationActivityResult", TAG, "result", result.resultCode, null)
            requestBLEPermissions()
        }
    }

    /**
     * Whether the user accepted or declined the prompt, the status is re-evaluated from the device
     * state rather than from resultCode.
     */
    private fun requestBLEEnableRegisterForActivityResult(context: ComponentActivity): ActivityResultLauncher<Intent> {
        return context.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            SentryMetrics.addStepMetricsInfo("onStartBLEEnableResult", TAG, "result", result.resultCode, null)
            sendCheckPermission(checkScanIBeaconIsEnable())
        }
    }

    /**
     * The granted map is only logged; the reported status comes from rechecking through
     * checkScanIBeaconIsEnable.
     */
    private fun requestBLEPermissionRegisterForActivityResult(context: FragmentActivity): ActivityResultLauncher<Array<String>> {
        return context.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            SentryMetrics.addStepMetricsInfo("onStartBLEEnableResult", TAG, "result", JsonParseUtils.parseObjectToJson(result.values), null)
            // The enable-Bluetooth prompt is launched only when Bluetooth is off and the connect
            // check passes; otherwise the status is reported directly, which yields "-2" if
            // Bluetooth is still off.
            if (!BLECheckUtils.isOpenBluetooth(context) && BLECheckUtils.checkConnectPermission(
                    context
                )
            ) {
                SentryMetrics.addStepMetricsInfo("startOpenBlueToothEnableActivityResult", TAG)
                startBLEResultLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            } else {
                sendCheckPermission(checkScanIBeaconIsEnable())
            }
        }
    }

    companion object {
        /**
         * These status strings are sent under the "permission" key: "0" means ready, and each
         * negative value names the first failing check in checkScanIBeaconIsEnable, or "-1" for
         * missing BLE support.
         */
        private const val SCAN_FAILED_CONNECT_PERMISSION_REFUSED = "-6"

        private const val FAIL_REASON_LOCATION_PERMISSION_REFUSED = "-4"

        private const val FAIL_REASON_SCAN_PERMISSION_REFUSED = "-5"

        private const val FAIL_REASON_LOCATION_SERVICE_DISABLE = "-3"

        private const val FAIL_REASON_BLUETOOTH_DISABLE = "-2"

        private const val FAIL_REASON_SYSTEM_NOT_SUPPORT = "-1"

        private const val TAG = "IBeanCheckPermissionPluginV2"

        private const val FAIL_REASON_SUCCESS = "0"

        /**
         * The only needRequest value that starts the interactive chain.
         */
        private const val REQUEST_VALUE_NEED_REQUEST = "1"

        private const val REQUEST_KEY_NEED_REQUEST = "needRequest"

        private const val FIELD_RESULT_PERMISSION = "permission"
    }
}
