/*
 * Handles the hybrid PreventionPhoto call by turning its params into a PreventionInfo, opening
 * PreventionPhotoActivity and reporting the activity's result. The work is split across two entry
 * points that share three fields. onCreate registers the result launcher, and executeInner
 * launches it and stores the callback. The callback is answered later from the launcher's result
 * handler. If onCreate has not run, the launcher is null, nothing is launched and the call gets no
 * reply. Only a returned "preventionResult" of exactly "0" counts as success, and every other
 * outcome reports a fail with an empty message.
 */
package com.ca.jalvabex.delivery.business.plugins.prevention

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.json.JsonParseUtils

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.prevention.PreventionPhotoActivity
import com.ca.jalvabex.delivery.prevention.bean.PreventionInfo
import com.jalvabex.hybrid.annotation.Plugin
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * @desc 防疫拍品接口
 */
@Plugin(methods = ["PreventionPhoto"], isAsync = true, isPreLoad = true)
class PreventionPhotoPluginV2 : DeliveryHybridAsyncPlugin() {
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null
    /**
     * Stays null until onCreate, and executeInner's safe-call launch then does nothing.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registration happens in onCreate because AndroidX requires result launchers to be
        // registered before the activity reaches the STARTED state.
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // A cancelled activity or a result with no Intent goes to the final else branch and
            // reports a fail.
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val resultEntity: String? =
                    it.data?.getStringExtra("preventionResult")
                if (!resultEntity.isNullOrEmpty()) {
                    // The comparison is exact text, so "0" succeeds while "00", "1" or " 0" all
                    // fail.
                    if ("0" == resultEntity) {
                        callback?.callback(handleCallback, HBResultEntity.success())
                    } else {
                        callback?.callback(handleCallback, HBResultEntity.fail(""))
                    }
                } else {
                    callback?.callback(handleCallback, HBResultEntity.fail(""))
                }
            } else {
                callback?.callback(handleCallback, HBResultEntity.fail(""))
            }
        }
    }

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        if (params.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "params is empty")
            )
            return
        }
        // A null conversion is reported as a params error through the error callback, and no
        // activity is started.
        val preventionInfo = getPreventionPhotoParams(params)
            ?: run {
                HybridCatchExceptionHandler.handleException(
                    error,
                    handleCallback,
                    HBParamsErrorException.of(protocol, "convert object error")
                )
                return
            }
        val intent = Intent(activity, PreventionPhotoActivity::class.java)
            .putExtra("preventionInfo", preventionInfo)
        // The callback is stored after launching. This works because the result arrives
        // asynchronously, after executeInner has returned.
        launcher?.launch(intent)
        // A second call made before the first result arrives replaces the stored callback, so only
        // the latest caller is answered.
        this.callback = callback
        this.handleCallback = handleCallback
    }

    private fun getPreventionPhotoParams(params: MutableMap<String, Any?>): PreventionInfo? {
        // The body is round-tripped through JSON into a string map and written back, so Gson then
        // serializes it as a plain JSON object. For example, {"a":"b"} goes back into params
        // unchanged in shape.
        val bodyMap = getBodyMap(params)
        // An empty result, from a missing body or an empty object, leaves params untouched.
        if (!bodyMap.isNullOrEmpty()) {
            // This writes into the caller's map, so the incoming params are changed in place.
            params["body"] = bodyMap
        }
        val gson = Gson()
        // The whole params map, including the rewritten body, is serialized and then read back as
        // PreventionInfo, so matching is by JSON field name.
        val jsonParams: String = gson.toJson(params)
        val preventionPhotoParams = gson.fromJson<PreventionInfo>(
            jsonParams, object : TypeToken<PreventionInfo>() {}.type
        )
        return preventionPhotoParams
    }

    /**
     * A missing body gives an empty map, which the caller treats as nothing to replace. Any other
     * value is written as JSON before parsing.
     */
    private fun getBodyMap(params: MutableMap<String, Any?>): Map<String, String>? {
        // The body is re-serialized whatever its runtime type, whether a map or a list, so that
        // parseObjectJson always receives JSON text.
        val bodyParam = params["body"]?.let { Gson().toJson(it) }
        return if (bodyParam != null) {
            JsonParseUtils.parseObjectJson(
                bodyParam,
                LinkedHashMap<String, String>().javaClass
            )
        } else {
            LinkedHashMap<String, String>()
        }
    }
}
