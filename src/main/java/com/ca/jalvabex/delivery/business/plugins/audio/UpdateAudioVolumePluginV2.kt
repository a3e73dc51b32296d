/*
 * Handles the "UpdateVolume" hybrid call by turning a percentage from the params into a
 * music-stream volume level, which it only ever raises. executeInner stores the call's callback,
 * error handler, protocol and params in fields because the reply may come later, from the
 * settings-result handler registered in onCreate, which reads those same fields. If notification
 * policy access is missing, the call either opens the policy access settings screen
 * (needPermission "1") or fails at once. On return from that screen the handler checks access
 * again and applies the stored threshold. The launcher is only set in onCreate.
 */
package com.ca.jalvabex.delivery.business.plugins.audio

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(isPreLoad = true, isAsync = true, methods = ["UpdateVolume"])
class UpdateAudioVolumePluginV2 : DeliveryHybridAsyncPlugin() {

    /**
     * Holds the latest call's state; each executeInner overwrites these, so the settings-result
     * handler replies to whichever call ran last.
     */
    private var callback: OnHybridInvokeCallback? = null
    private var handleCallback: String? = null
    private var error: OnHybridInvokeErrorCallback? = null
    private var protocol: String? = null
    private var params: Map<String?, Any?>? = null

    /**
     * Lazy, so the activity is only read on first use rather than when the plugin is built.
     */
    private val mAudioManager: AudioManager by lazy { activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    private val mNotificationManager by lazy { activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * Read fresh from AudioManager on each access; it is not cached.
     */
    private val maxVolume: Int
        get() {
            return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        }

    private val currentVolume: Int
        get() {
            return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }

    private var mPolicyAccessSettingLauncher: ActivityResultLauncher<Intent>? = null

    // volume is a percentage of the max stream volume; the volume is only raised, never lowered
    private fun dealUpdateVolume(method: String?, volume: Int) {
        var volume = volume
        // Percentage to stream level, truncated by toInt: with a max of 15, 60 gives 9.0 → 9 and
        // 50 gives 7.5 → 7.
        volume = (maxVolume * (volume / 100f)).toInt()
        // If the target is equal to or below the current level nothing changes, but success is
        // still reported below.
        if (volume > currentVolume) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_ALLOW_RINGER_MODES)
        }
        callback?.callback(handleCallback, HBResultEntity.success())
    }

    private fun getVolumeThreshold(params: Map<String?, Any?>?): Int? {
        return try {
            // Goes through toString, so 60 and "60" both give 60, while 60.5 or "abc" give null,
            // as does a missing key.
            params?.get(VOLUME_KEY)?.toString()?.toIntOrNull()
        } catch (_: Exception) {
            null
        }
    }

    private fun needRequestPermission(params: Map<String?, Any?>?): Boolean {
        return try {
            // Only a value whose string form is exactly "1" counts, so 1 and "1" qualify but true
            // does not.
            params?.get(NEED_PERMISSION)?.toString() == "1"
        } catch (_: Exception) {
            false
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registered in onCreate because an activity-result launcher must be registered before the
        // activity reaches STARTED.
        mPolicyAccessSettingLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            if (result == null) return@registerForActivityResult
            val resultCode = result.resultCode
            val mockData = result.data
            // The settings screen's result code says nothing about the permission, so access is
            // checked directly.
            if (!mNotificationManager.isNotificationPolicyAccessGranted) {
                callback?.callback(
                    handleCallback,
                    HBResultEntity.fail("request permission NotificationPolicyAccess")
                )
            } else {
                // Uses the params saved by the most recent executeInner, since the result callback
                // carries none of its own.
                getVolumeThreshold(params)?.let { dealUpdateVolume("UpdateVolume", it) }
                    ?: run {
                        HybridCatchExceptionHandler.handleException(
                            error,
                            handleCallback,
                            HBParamsErrorException.of(protocol, "params is empty or error")
                        )
                    }
            }
        }
    }

    override fun executeInner(
        protocol: String?, method: String?,
        params: Map<String?, Any?>?, extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        this.callback = callback
        this.handleCallback = handleCallback
        this.error = error
        this.protocol = protocol
        this.params = params
        // A null threshold skips straight to the params error reported at the end.
        getVolumeThreshold(params)?.let {
            if (!mNotificationManager.isNotificationPolicyAccessGranted) {
                if (needRequestPermission(params)) {
                    try {
                        // No reply is sent here on success; the handler registered in onCreate
                        // answers once the user returns from settings.
                        mPolicyAccessSettingLauncher?.launch(
                            Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                        )
                    } catch (e: Exception) {
                        HybridCatchExceptionHandler.handleException(
                            error,
                            handleCallback,
                            HBParamsErrorException.of(
                                protocol,
                                "launch ${Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS} setting error"
                            )
                        )
                    }
                } else {
                    // Without the needPermission flag the call fails immediately instead of
                    // sending the user to settings.
                    callback?.callback(
                        handleCallback,
                        HBResultEntity.fail("need open No disturbing mode")
                    )
                }
                // Ends the call without touching the volume; in the launch case the reply comes
                // later from the result handler.
                return
            }
            dealUpdateVolume("UpdateVolume", it)
        } ?: run {
            HybridCatchExceptionHandler.handleException(
                error,
                handleCallback,
                HBParamsErrorException.of(protocol, "params is empty or error")
            )
        }
    }

    companion object {
        private const val NEED_PERMISSION = "needPermission"
        private const val VOLUME_KEY = "volumeThreshold"
    }

}
