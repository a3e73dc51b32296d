/*
 * Receives configuration and user data from the H5 layer through two hybrid methods, ConfigInfo
 * and InitUserInfo, and copies it into ConfigManager and PlugUtilConfigManager. executeInner
 * rejects null or empty params, then routes by method name. Both routes run saveConfigInfo first
 * and then report success through the callback. InitUserInfo also initializes analytics, while
 * ConfigInfo uploads the biz friend list and, when polling keys are present, checks the version
 * and starts CheckUpdateService. Starting the service reads the polling intervals back from
 * ConfigManager, so it relies on saveConfigInfo having stored them earlier in the same call.
 */
package com.ca.jalvabex.delivery.business.plugins.config

import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.logger.FtLogger

import com.ca.jalvabex.delivery.bizfriend.DeviceHelper
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.event.ResponseIdTokenEvent
import com.ca.jalvabex.delivery.checkversion.CheckVersionManager
import com.ca.jalvabex.delivery.im.widget.ImSdkHelper
import com.ca.jalvabex.delivery.update.service.CheckUpdateService
import com.ca.jalvabex.delivery.widget.ParamsMapUtils
import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager
import com.jalvabex.hybrid.android.library.plugin.analytics.AnalyticsPluginUtil
import com.jalvabex.hybrid.annotation.Plugin

import org.greenrobot.eventbus.EventBus

@Plugin(
    isAsync = true,
    isPreLoad = true,
    methods = ["ConfigInfo", "InitUserInfo"]
)
class LoadConfigPluginV2 : DeliveryHybridAsyncPlugin() {

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // A null or empty map is reported through the error callback as a params error and the
        // call ends, so neither route runs and no success callback is sent.
        if (params.isNullOrEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "params is empty")
            )
            return
        }
        // Method names are compared exactly; any other name leaves both callbacks uncalled.
        if ("InitUserInfo" == method) {
            //获取用户相关信息
            getUserInfoPlugin(params, handleCallback, callback)
        } else if ("ConfigInfo" == method) {
            //获取h5传过来的config信息
            configInfoPlugin(params, handleCallback, callback)
        }
    }

    private fun getUserInfoPlugin(
        params: Map<String, Any>,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?
    ) {
        // Stores the params first, then passes the same map to the analytics initializer; success
        // is reported without waiting on or checking either step.
        saveConfigInfo(params)
        //初始化GrowingIO
        AnalyticsPluginUtil.initGrowingIO(params)

        callback?.callback(handleCallback, HBResultEntity.success())
    }


    private fun configInfoPlugin(
        params: Map<String, Any>,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?
    ) {
        // Saving comes first because startLooperVersionService reads looperTime and uploadLoopTime
        // back from ConfigManager rather than from params.
        saveConfigInfo(params)
        // Runs on every ConfigInfo call, whichever keys are present. The version check below casts
        // activity to LifecycleOwner, so it throws if the host activity is not one.
        DeviceHelper.uploadBizFriendList()
        //looperTime 为空不执行检测版本更新
        if (params["looperTime"] != null) {
            //只要looperTime不为空，直接立马检测一次版本更新
            CheckVersionManager.getInstance().checkVersion(activity as LifecycleOwner)
            //进行服务开启轮询
            startLooperVersionService()
        }
        //如果配置了uploadLoopTime(上传轮询时间)值那么开启服务轮询
        if (params["uploadLoopTime"] != null) {
            // The two checks are independent: with both looperTime and uploadLoopTime present,
            // startService is called twice in one invocation, and each intent carries the same
            // stored intervals.
            startLooperVersionService()
        }
        callback?.callback(handleCallback, HBResultEntity.success())
    }


    /**
     * Builds an explicit intent for CheckUpdateService with both polling intervals as extras. Any
     * exception from building or starting it is caught and only its message is logged, so the
     * bridge call still reports success.
     */
    private fun startLooperVersionService() {
        try {
            val intent = Intent(activity, CheckUpdateService::class.java)
            // looperTime was stored as the string form of a Long, so this extra is a String.
            intent.putExtra(
                "updateLooperTime",
                ConfigManager.getInstance().looperTime
            )
            intent.putExtra(
                "upLoadLooperTime",
                ConfigManager.getInstance().uploadLoopTime
            )
            activity.startService(intent)
            // The flag is set only after startService returns without throwing; on failure the
            // catch skips it, so it keeps its earlier value.
            CheckUpdateService.checkServiceStarted = true

        } catch (e: Exception) {
            FtLogger.e(e.message)
        }
    }

    /**
     * 保存配置信息
     */
    private fun saveConfigInfo(params: Map<String, Any>) {
        // Each key is written only when present and non-null, so a partial map updates just those
        // fields and keeps earlier stored values for missing keys. Numeric keys go through
        // ObjectToLong and are stored in its string or Int form, and text keys go through
        // getStringValue.
        if (params["userId"] != null) {
            ConfigManager.getInstance().userId = params["userId"].toString()
        }
        if (params["delivererId"] != null) {
            ConfigManager.getInstance().delivererId =
                ParamsMapUtils.ObjectToLong(params["delivererId"]).toString()
        }
        if (params["country"] != null) {
            ConfigManager.getInstance().country = params["country"].toString()
        }
        if (params["h5Version"] != null) {
            ConfigManager.getInstance().h5Version = params["h5Version"].toString()
        }
        if (params["domainUrl"] != null) {
            PlugUtilConfigManager.getInstance().setDomainUrl(
                ParamsMapUtils.getStringValue(
                    params, "domainUrl"
                )
            )
        }

        if (params["messageCenterDomain"] != null) {
            ConfigManager.getInstance().messageCenterDomain =
                (ParamsMapUtils.getStringValue(
                    params, "messageCenterDomain"
                ))
        }
        if (params["looperTime"] != null) {
            ConfigManager.getInstance().looperTime =
                ParamsMapUtils.ObjectToLong(params["looperTime"]).toString()
        }
        if (params["username"] != null) {
            ConfigManager.getInstance()
                .setUsername(ParamsMapUtils.getStringValue(params, "username"))
        }
        if (params["password"] != null) {
            ConfigManager.getInstance()
                .setPassword(ParamsMapUtils.getStringValue(params, "password"))
        }
        if (params["refreshToken"] != null) {
            ConfigManager.getInstance()
                .setRefreshToken(ParamsMapUtils.getStringValue(params, "refreshToken"))
        }
        // The token is stored before the event is posted, so subscribers to ResponseIdTokenEvent
        // find the new value when they read ConfigManager.
        if (params["idToken"] != null) {
            ConfigManager.getInstance()
                .setIdToken(ParamsMapUtils.getStringValue(params, "idToken"))
            // 发布本地通知
            EventBus.getDefault().post(ResponseIdTokenEvent())
        }
        if (params["mobile"] != null) {
            ConfigManager.getInstance()
                .setMobile(ParamsMapUtils.getStringValue(params, "mobile"))
        }
        if (params["apiDomain"] != null) {
            ConfigManager.getInstance()
                .setApi_domain(ParamsMapUtils.getStringValue(params, "apiDomain"))
        }
        if (params["bizDomain"] != null) {
            ConfigManager.getInstance()
                .setBizDomain(ParamsMapUtils.getStringValue(params, "bizDomain"))
        }
        if (params["timeDifference"] != null) {
            ConfigManager.getInstance().time_difference =
                ParamsMapUtils.ObjectToLong(params["timeDifference"]).toString()
        }
        if (params["navigationTrafficType"] != null) {
            val navigationTrafficType =
                ParamsMapUtils.ObjectToLong(params["navigationTrafficType"])
            // -1 is stored as 0 and any other value is narrowed to Int; for example, 2 stays 2 and
            // -1 becomes 0.
            ConfigManager.getInstance().navigationTrafficType =
                (if (navigationTrafficType == -1L) 0 else navigationTrafficType.toInt())
        }

        if (params["traceParams"] != null) {
            PlugUtilConfigManager.getInstance().setTraceParams(
                ParamsMapUtils.getStringValue(
                    params,
                    "traceParams"
                )
            )
        }
        if (params["uploadLoopTime"] != null) {
            ConfigManager.getInstance()
                .setUploadLoopTime(ParamsMapUtils.getStringValue(params, "uploadLoopTime"))
        }
        if (params["uploadRetry"] != null) {
            ConfigManager.getInstance()
                .setUploadRetry(ParamsMapUtils.getStringValue(params, "uploadRetry"))
        }
        if (params["uploadCoefficient"] != null) {
            ConfigManager.getInstance()
                .setUploadCoefficient(ParamsMapUtils.getStringValue(params, "uploadCoefficient"))
        }
        if (params["uploadSaveTime"] != null) {
            ConfigManager.getInstance()
                .setUploadSaveTime(ParamsMapUtils.getStringValue(params, "uploadSaveTime"))
        }
        if (params["bizDomain"] != null) {
            ConfigManager.getInstance()
                .setBizDomain(ParamsMapUtils.getStringValue(params, "bizDomain"))
        }
        if (params["deliverType"] != null) {
            ConfigManager.getInstance().deliverType =
                ParamsMapUtils.ObjectToLong(params["deliverType"]).toInt()
        }
        if (params["autoReceiveOrder"] != null) {
            ConfigManager.getInstance().autoReceiveOrder =
                ParamsMapUtils.ObjectToLong(params["autoReceiveOrder"]).toInt()
        }
        if (params["delivererAvatar"] != null) {
            ConfigManager.getInstance()
                .setDelivererAvatar(ParamsMapUtils.getStringValue(params, "delivererAvatar"))
        }
        // IM auto-login starts right after the name is stored. The avatar and earlier keys are
        // already saved by then, but wechatId and onLineStatus from this same map are written only
        // afterwards.
        if (params["delivererName"] != null) {
            ConfigManager.getInstance()
                .setDelivererName(ParamsMapUtils.getStringValue(params, "delivererName"))
            // 自动登录云信
            ImSdkHelper.getInstance().autoLogin()
        }

        if (params["wechatId"] != null) {
            ConfigManager.getInstance()
                .setWechatId(ParamsMapUtils.ObjectToLong(params["wechatId"]).toString())
        }
        if (params["onLineStatus"] != null) {
            ConfigManager.getInstance()
                .setOnlineStatus(ParamsMapUtils.getStringValue(params, "onLineStatus").toString())
        }
        // Unlike the other keys, this one is also skipped when its text form is empty. For
        // example, "" leaves the earlier setting in place, while "false" is stored.
        val canUseOldMap = params["canUseOldMap"]?.toString()
        if (!TextUtils.isEmpty(canUseOldMap)) {
            ConfigManager.getInstance().setCanUseOldMap(canUseOldMap)
        }
    }
}
