/*
 * Bridges the hybrid method CallVerifyPhoneNumber to the native AccountVerifyActivity and reports
 * the verification outcome asynchronously. executeInner requires four non-empty params, stores the
 * caller's callback and handle, and starts the screen through the launcher registered in onCreate,
 * so onCreate must run before any call. The launcher's handler turns the returned result code into
 * one of three replies: a success map with the number and country fields, a cancel failure
 * carrying STATUS_CANCEL, or a generic failure. Only the most recent request's callback is kept
 * and answered.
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
import com.ca.jalvabex.delivery.verify.AccountVerifyActivity
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(
    isAsync = true,
    isPreLoad = true,
    methods = [
        "CallVerifyPhoneNumber"
    ]
)
class VerifyMobilePlugin : DeliveryHybridAsyncPlugin() {

    /**
     * Set by executeInner and read by the result handler; they are not cleared after a reply, and
     * a new call overwrites them.
     */
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null

    /**
     * Assigned in onCreate; executeInner run earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var verifyMobileLauncher: ActivityResultLauncher<Intent>

    companion object {
        //取消操作
        private const val STATUS_CANCEL = -400

        // Both keys are required inputs, but only PHONE_NUMBER is read back from the result
        // extras.
        private const val MOBILE: String = "mobile" //不带区号的手机号
        private const val PHONE_NUMBER: String = "phoneNumber" //带区号的手机号

        private const val COUNTRY_CODE: String = "countryCode"
        private const val COUNTRY_NAME: String = "countryName"
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registration has to happen here because AndroidX rejects registering once the owner is
        // STARTED.
        verifyMobileLauncher =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                it ?: return@registerForActivityResult
                val data = it.data
                when (val resultCode = it.resultCode) {
                    // Two different codes count as success; 1002 is not matched anywhere and falls
                    // to the else branch as "other error:1002".
                    1001, 2001 -> {
                        //验证成功
                        val result: MutableMap<String, Any?> = mutableMapOf()
                        // A missing extra is stored as null rather than leaving its key out of the
                        // map.
                        result[PHONE_NUMBER] =
                            data?.getStringExtra(PHONE_NUMBER)
                        result["flag"] = data?.getStringExtra("flag")
                        result[COUNTRY_CODE] = data?.getStringExtra(COUNTRY_CODE)
                        result[COUNTRY_NAME] = data?.getStringExtra(COUNTRY_NAME)
                        callback?.callback(
                            handleCallback,
                            HBResultEntity.success(result)
                        )
                    }
                    // Cancellation reuses the -400 status, so the caller can tell it apart from
                    // the generic failure, which carries no explicit code.
                    2002 -> {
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
                            HBResultEntity.fail("other error:$resultCode")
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
        // A null or empty map goes to the error callback, not to callback, before any key is
        // looked up.
        if (params.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "params is empty")
            )
            return
        }
        //必要参数
        val countryCode: String? = params[COUNTRY_CODE]?.toString()
        val countryName: String? = params[COUNTRY_NAME]?.toString()
        val mobile: String? = params[MOBILE]?.toString()
        val phoneNumber: String? = params[PHONE_NUMBER]?.toString()
        // All four must be non-empty after toString; for example, mobile "5551234" with
        // phoneNumber missing fails, and the message lists every value, including
        // phoneNumber:null.
        if (countryCode.isNullOrEmpty() || countryName.isNullOrEmpty() || mobile.isNullOrEmpty() || phoneNumber.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(
                    protocol,
                    "缺少必要参数,${COUNTRY_CODE}:$countryCode,${COUNTRY_NAME}:$countryName,${PHONE_NUMBER}:$phoneNumber,${MOBILE}:$mobile"
                )
            )
            return
        }
        // Stored only once validation passes, so a rejected call does not disturb a request that
        // is still waiting.
        this.callback = callback
        this.handleCallback = handleCallback
        // The arguments are passed in the order mobile, phoneNumber, countryCode, countryName,
        // which differs from the order they were read in.
        AccountVerifyActivity.startActivity(
            activity,
            verifyMobileLauncher,
            mobile,
            phoneNumber,
            countryCode,
            countryName
        )
    }
}
