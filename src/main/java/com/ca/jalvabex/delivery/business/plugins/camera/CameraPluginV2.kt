/*
 * Bridges a hybrid "CallPhotoAndCamera" call to the camera library. executeInner parses the
 * params, registers a helper callback, then configures CameraManager and starts it with one shared
 * listener. Results come back later through the host's activity-result, permission and saved-state
 * hooks, which forward to CameraManager. The listener passes photo paths to the helper, whose
 * callback replies success with the source type added. The stored callback, handle and params are
 * overwritten on each call, so only the latest invocation gets replies; error code 20 also opens a
 * permission-settings dialog.
 */
package com.ca.jalvabex.delivery.business.plugins.camera

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import ca.jalvabex.android.camera.CameraManager
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.metrics.SentryMetrics

import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.OnActivityResult
import com.ca.jalvabex.delivery.business.RequestPermissionResult
import com.ca.jalvabex.delivery.business.SavedState
import com.ca.jalvabex.delivery.business.plugins.camera.helper.CameraPluginHelper
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.business.plugins.location.utils.CheckPermissionUtils
import com.ca.jalvabex.delivery.widget.CommonTipsDialog
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["CallPhotoAndCamera"], isAsync = true, isPreLoad = true)
class CameraPluginV2 : DeliveryHybridAsyncPlugin(), OnActivityResult, RequestPermissionResult, SavedState {

    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null
    /**
     * Lazy, so the helper is built with the activity on first use rather than when the plugin is
     * constructed.
     */
    private val pluginHelper by lazy {
        CameraPluginHelper(getActivity(), null)
    }
    private var paramsBean: CameraParamsBean? = null

    private val takePictureListener = OnTakePictureListenerImpl()

    /**
     * Lazy, so the message is fixed by the paramsBean of the first call that shows the dialog;
     * later calls with a different srcType reuse that message.
     */
    private val permissionSettingDialog: CommonTipsDialog by lazy {
        var content: String? = getActivity().getString(R.string.camera_permission_dialog_content_camera)
        if (paramsBean != null && paramsBean!!.srcType == PHOTO_LIBRARY) {
            content = getActivity().getString(R.string.camera_permission_dialog_content_photo)
        }
        val builder = CommonTipsDialog.Builder()
            .context(getActivity())
            .bottonName(getActivity().getString(R.string.camera_permission_dialog_setting))
            .message(content ?: "")
            .showClose(true)
            .title(getActivity().getString(R.string.camera_permission_dialog_title))
        // The single button opens the app's permission settings screen so the user can grant
        // access there.
        builder.setClickListener { CheckPermissionUtils.startPermissionSettingActivity(getActivity()) }
            .build()
    }

    override fun executeInner(
        protocol: String?, method: String?, params: MutableMap<String, Any?>?,
        extras: ByteArray?, handleCallback: String?, callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // A null bean means the params were unusable; the error callback then gets a params error,
        // and nothing is stored or started.
        paramsBean = pluginHelper.setParams(params)
        if (paramsBean == null) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "params is empty")
            )
            return
        }
        // Stored before the camera starts because replies arrive later through listener and helper
        // callbacks that read these fields.
        this.handleCallback = handleCallback
        this.callback = callback
        // Routes the helper's outcomes back through this plugin, so success gets srcType added and
        // errors share the listener's handling.
        pluginHelper.setCameraHandleCallback(object : CameraPluginHelper.CameraHandleCallback {
            override fun handleSuccess(data: MutableMap<Any?, Any?>?) {
                callbackSuccess(data)
            }

            override fun handleError(code: Int, msg: String?) {
                onBusinessError(code, msg)
            }
        })
        openCameraOrGallery(paramsBean!!)

    }

    private fun callbackSuccess(data: MutableMap<Any?, Any?>?) {
        // Null data becomes an empty map so srcType can still be added, e.g. srcType 0 replies
        // {"srcType": 0}.
        val map = data ?: mutableMapOf()
        if (paramsBean != null) {
            map[KEY_SRC_TYPE] = paramsBean!!.srcType
        }
        callback?.callback(handleCallback, HBResultEntity.success(map))
    }

    private fun onBusinessError(code: Int, msg: String?) {
        // -401 is sent to the page as a failure with its own code. Other codes take the listener's
        // path: -400 becomes a cancel reply, and anything else becomes a generic failure plus a
        // metrics event.
        if (STATUS_ERROR_TIME == code) {
            callback?.callback(handleCallback, HBResultEntity.fail(code, msg))
        } else {
            takePictureListener.onError(code, msg)
        }
    }

    /**
     * 跳转至相机或相册
     */
    private fun openCameraOrGallery(paramsBean: CameraParamsBean) {
        // Only a value of 1 turns allowEdit and correctOrientation on; any other number leaves
        // them off.
        val builder = CameraManager.Builder(getActivity(), takePictureListener)
        builder.setAllowEdit(paramsBean.allowEdit == 1) // 设置是否需要裁切
            .setCorrectOrientation(paramsBean.correctOrientation == 1) // 设置是否去矫正图片旋转角度
            .setQuality(paramsBean.getmQuality()) // 设置图片质量
            .setTargetWidth(paramsBean.targetWidth) // 设置宽度大小
            .setTargetHeight(paramsBean.targetHeight) // 设置高度大小
            .setMediaType(paramsBean.mediaType) // 设置媒体类型
            .setSrcType(paramsBean.srcType) // 设置启动相机还是相册
            .setSaveToPhotoAlbum(false) //是否保存到相册
            .setCompressor(true) //是否压缩
        // Starts the camera or gallery on the shared singleton. The outcome arrives later through
        // the listener, not as a return value.
        CameraManager.getInstance().execute(builder)
    }

    /**
     * Replies with a failure that has no code and an optional message; it does nothing if no call
     * has been stored yet.
     */
    private fun sendErrorMessage(msg: String? = null) {
        if (callback != null) {
            callback!!.callback(handleCallback, HBResultEntity.fail(msg))
        }
    }

    /**
     * 弹框提示开启权限
     */
    private fun checkAndShowPermissionDialog() {
        permissionSettingDialog.showDialog()
    }

    /**
     * SecurityException is mapped to code 40 and NullPointerException to code 30. Both go through
     * the two-argument onError, which replies with a failure and logs the event.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            CameraManager.getInstance().onActivityResult(requestCode, resultCode, data)
        } catch (e: SecurityException) {
            takePictureListener.onError(40, e.message)
        } catch (e: NullPointerException) {
            takePictureListener.onError(30, e.message)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        CameraManager.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onSavedInstanceState(savedInstanceState: Bundle?) {
        CameraManager.getInstance().onSaveInstanceState(savedInstanceState);
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // Re-attaches the listener so that a result delivered after the activity is recreated
        // still reaches this plugin.
        CameraManager.getInstance().onRestoreStateForActivityResult(savedInstanceState, takePictureListener)
    }

    private inner class OnTakePictureListenerImpl : CameraManager.OnTakePictureListener {
        override fun onSuccess(path: String?) {
            // Records the path in metrics before the helper processes it.
            SentryMetrics.addStepMetricsInfo("path:$path", TAG);
            pluginHelper.handlePhotoResult(path);
        }

        override fun onError(code: Int) {
            // Code 20 is treated as a permission failure. Other codes are logged, with the
            // deliverer id when one is set, and then answered with a message-less failure.
            if (20 == code) {
                handlePermissionError()
            } else {
                val map = mutableMapOf<String, Any>()
                if (!TextUtils.isEmpty(ConfigManager.getInstance().delivererId)) {
                    map.put("deliverId", ConfigManager.getInstance().delivererId)
                }
                map.put("msg", code.toString())
                SentryMetrics.catchEvent("WebActivity", "cameraGetError", "cameraGetError",
                    map.toMap())
                sendErrorMessage()
            }
        }

        override fun onError(code: Int, msg: String?) {
            // Cancellation is answered with code -400 and empty text instead of being logged as an
            // error.
            if (-400 == code) {
                // 取消时返回给前端code -400
                callback?.callback(handleCallback, HBResultEntity.of(-400, "", null))
            } else {
                // Replies first, then logs the message in the form "<msg> code : <code>".
                sendErrorMessage(msg)
                val map = mutableMapOf<String, Any>()
                if (!TextUtils.isEmpty(ConfigManager.getInstance().delivererId)) {
                    map.put("deliverId", ConfigManager.getInstance().delivererId)
                }
                map.put("msg", "$msg code : $code")
                SentryMetrics.catchEvent("WebActivity", "cameraGetError", "cameraGetError",
                    map.toMap())
            }
        }

        override fun onPhotoSelect(srcUri: String?) {
            // Hands the selected photo's source URI to the helper.
            pluginHelper.setPhotoSelectSrcUri(srcUri)
        }

        private fun handlePermissionError() {
            // Replies with a failure before showing the dialog, so the page is not left waiting
            // while the user visits settings.
            sendErrorMessage()
            checkAndShowPermissionDialog()
        }
    }

    companion object {
        private const val TAG = "CameraPlugin"
        private const val KEY_SRC_TYPE = "srcType"
        private const val PHOTO_LIBRARY = 0  //选取相册
        /**
         * Public, unlike the other constants.
         */
        const val STATUS_ERROR_TIME = -401
    }
}
