/*
 * Bridges the hybrid method CallChangePhoneNumber to the native BindMobileActivity and reports its
 * outcome asynchronously. executeInner checks the country code and name, saves the caller's
 * callback and handle, then starts the screen through a launcher that onCreate must already have
 * registered. When the screen finishes, the launcher's handler turns its result code into a
 * success map, a cancel failure or a generic failure, and sends it through the saved callback.
 * Only one pending request is tracked, so a newer call replaces the saved callback.
 */
package com.ca.jalvabex.delivery.business.plugins.mobile

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.verify.BindMobileActivity
import com.jalvabex.hybrid.annotation.Plugin

/**
 *
 * @ClassName: BindMobilePlugin
 * @Description: 绑定手机
 */
@Plugin(
    isAsync = true,
    isPreLoad = true,
    methods = [
        "CallChangePhoneNumber"
    ]
)
class BindMobilePlugin : DeliveryHybridAsyncPlugin() {

    /**
     * Set by executeInner and read by the result handler; a second call before the screen returns
     * overwrites both, so only the latest caller is answered.
     */
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null

    /**
     * Assigned in onCreate, so calling executeInner before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bindMobileLauncher: ActivityResultLauncher<Intent>

    companion object {
        //取消操作
        private const val STATUS_CANCEL = -400

        // The same keys name the incoming params, the intent extras read back and the entries of
        // the result map.
        private const val COUNTRY_CODE: String = "countryCode"
        private const val COUNTRY_NAME: String = "countryName"
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registered during onCreate because AndroidX only allows registration before the owner
        // reaches STARTED.
        bindMobileLauncher =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                it ?: return@registerForActivityResult
                val data = it.data
                // Any code other than 1001 or 1002 becomes a plain failure; for example, a code of
                // 0 is reported as "other error:0".
                when (val resultCode = it.resultCode) {
                    1001 -> {
                        //解绑/更换手机号成功
                        val result: MutableMap<String, Any?> = mutableMapOf()
                        // An absent extra becomes a null value, but every key is still present in
                        // the map sent back.
                        result["phoneNumber"] =
                            data?.getStringExtra("phoneNumber")
                        result["flag"] = data?.getStringExtra("flag")
                        result[COUNTRY_CODE] = data?.getStringExtra(COUNTRY_CODE)
                        result[COUNTRY_NAME] = data?.getStringExtra(COUNTRY_NAME)
                        // If no callback was saved, the result is dropped without notice.
                        callback?.callback(
                            handleCallback,
                            HBResultEntity.success(result)
                        )
                    }
                    1002 -> {
                        //取消绑定
                        callback?.callback(
                            handleCallback,
                            HBResultEntity.fail(STATUS_CANCEL, "取消绑定")
                        )
                    }
                    else -> {
                        //其他结果
                        callback?.callback(
                            handleCallback,
                            HBResultEntity.fail("other error:${resultCode}")
                        )
                    }
                }
            }
    }

    override fun executeInner(
        protocol: String,
        method: String,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        if (params.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(
                    protocol,
                    "params is empty"
                )
            )
            return
        }
        //必要参数
        val countryCode = params[COUNTRY_CODE]?.toString()
        val countryName = params[COUNTRY_NAME]?.toString()
        // Values are turned into strings first, so a numeric 86 passes as "86"; a missing key or
        // an empty string fails, and the message shows both values, e.g.
        // countryCode:86,countryName:null.
        if (countryCode.isNullOrEmpty() || countryName.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(
                    protocol,
                    "参数必要参数,${COUNTRY_CODE}:$countryCode,${COUNTRY_NAME}:$countryName"
                )
            )
            return
        }
        // Saved only after validation, so a rejected call leaves the earlier pending request's
        // callback in place.
        this.callback = callback
        this.handleCallback = handleCallback
        BindMobileActivity.startActivity(
            activity,
            bindMobileLauncher,
            countryCode,
            countryName
        )
    }

}
