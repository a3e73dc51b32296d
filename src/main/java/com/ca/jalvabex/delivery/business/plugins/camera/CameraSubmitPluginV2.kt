/*
 * Handles "SaveFileConfirm" calls by converting the params into a CameraSubmitBean and queueing an
 * upload for its sn and businessType on one background thread. The page gets success as soon as
 * the task is queued, without waiting for the upload. A missing map, a failed conversion or an
 * invalid field goes to the error callback instead. The executor is shut down when the owning
 * lifecycle is destroyed.
 */
package com.ca.jalvabex.delivery.business.plugins.camera

import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.utils.uploadimage.UploadFileManager
import com.ca.jalvabex.delivery.widget.ParamsMapUtils
import com.jalvabex.hybrid.annotation.Plugin

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Plugin(methods = ["SaveFileConfirm"], isAsync = true, isPreLoad = true)
class CameraSubmitPluginV2 : DeliveryHybridAsyncPlugin() {

    // Single background thread that runs the upload tasks
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Tasks already queued still run, but no new ones are accepted.
        executor.shutdown()
    }

    override fun executeInner(
        protocol: String?, method: String?, params: MutableMap<String, Any?>?,
        extras: ByteArray?, handleCallback: String?, callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // A null map and an empty map are both reported as "params is empty".
        if (params != null && !params.isEmpty()) {
            // A null result means the map could not be converted into the bean.
            val bean = ParamsMapUtils.paramsToBean(params, CameraSubmitBean::class.java)
            if (bean == null) {
                HybridCatchExceptionHandler.handleException(
                    error,
                    handleCallback,
                    HBParamsErrorException.of(protocol, "convert CameraSubmitBean failed")
                )
                return
            }
            // Both fields must pass; e.g. a non-empty sn with businessType -1 is rejected.
            if (!TextUtils.isEmpty(bean.sn) && bean.businessType != -1) {
                // With a single thread, uploads run one at a time in the order they were
                // submitted.
                executor.execute {
                    UploadFileManager.getInstance()
                        .startByNew(
                            lifecycleOwner, activity.applicationContext,
                            bean.sn, bean.businessType
                        )
                }
                // Success here only confirms the upload was queued, not that it completed.
                callback?.callback(handleCallback, HBResultEntity.success())
            } else {
                HybridCatchExceptionHandler.handleException(
                    error,
                    handleCallback,
                    HBParamsErrorException.of(protocol, "sn is empty or businessType is -1")
                )
            }
        } else {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "params is empty")
            )
        }
    }
}
