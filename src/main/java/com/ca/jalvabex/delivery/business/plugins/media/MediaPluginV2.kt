/*
 * Handles the hybrid "CallPromptTone" call by playing sound 0 from MediaPluginUtil and then
 * vibrating according to the "vibrateTimeLevel" param. Every call is answered with success, with
 * or without params. Sounds are set up in onCreate and released in onDestroy.
 */
package com.ca.jalvabex.delivery.business.plugins.media

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.utils.VibrateHelper
import com.jalvabex.hybrid.android.library.plugin.media.MediaPluginUtil
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["CallPromptTone"], isAsync = true, isPreLoad = true)
class MediaPluginV2 : DeliveryHybridAsyncPlugin() {

    override fun executeInner(
        protocol: String,
        method: String,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        MediaPluginUtil.playSound(0)
        // "1" vibrates with the long timings and "2" with the short ones; anything else, including
        // null params, plays the tone only.
        val timeLevel = getVibrateTimeLevel(params)
        if ("1" == timeLevel) {
            VibrateHelper.instance.doVibrate(activity, VibrateHelper.TIMINGS_LONG, -1)
            callback?.callback(handleCallback, HBResultEntity.success())
        } else if ("2" == timeLevel) {
            VibrateHelper.instance.doVibrate(activity, VibrateHelper.TIMINGS_SHORT, -1)
            callback?.callback(handleCallback, HBResultEntity.success())
        } else {
            callback?.callback(handleCallback, HBResultEntity.success())
        }
    }

    /**
     * The value is read with toString, so an Int 1 becomes "1" and matches, while a Double 1.0
     * becomes "1.0" and matches neither level.
     */
    private fun getVibrateTimeLevel(params: Map<String?, Any?>?): String? {
        return params?.get(VIBRATE_TIME_LEVEL)?.toString()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        MediaPluginUtil.initMediaSound(activity)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        MediaPluginUtil.destroy()
    }

    companion object {
        private const val VIBRATE_TIME_LEVEL = "vibrateTimeLevel"
    }
}
