/*
 * Hybrid plugin that reports the media-stream volume as a percentage string under the key volume.
 * executeInner calls getSystemVolume, which scales the current level against the stream maximum.
 */
package com.ca.jalvabex.delivery.business.plugins

import android.content.Context
import android.media.AudioManager
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.annotation.Plugin

/**
 * 获取当前音量
 */
@Plugin(isAsync = true, isPreLoad = true, methods = ["GetVolume"])
class GetVolumePluginV2 : DeliveryHybridAsyncPlugin() {

    companion object {
        private const val VOLUME_ZERO = "0"
    }

    /**
     * Lazy, so the audio service is fetched from the activity on first use and then reused.
     */
    private val mAudioManager: AudioManager by lazy {
        getActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    override fun executeInner(
        protocol: String, method: String, params: MutableMap<String, Any?>?, extras: ByteArray?,
        handleCallback: String?, callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        callback?.callback(handleCallback, HBResultEntity.success(mapOf("volume" to getSystemVolume())))
    }

    private fun getSystemVolume(): String {
        val currentVolume = getCurrentVolume()
        val maxVolume = getMaxVolume()
        // Integer division rounds down: level 7 of a maximum of 15 gives 700 / 15 = 46. A zero
        // maximum yields "0" instead of dividing by zero.
        val volume = if (maxVolume > 0) (currentVolume * 100 / maxVolume).toString() else VOLUME_ZERO
        return volume
    }

    private fun getCurrentVolume(): Int {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    private fun getMaxVolume(): Int {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

}
