/*
 * Handles the hybrid "MediaPlayByFocus" call. It turns the params into a MediaPlayFocusBean,
 * resolves the named raw sound resource, may raise the music stream volume, sets the audio focus
 * mode, starts playback through AudioMediaPlayerHelper and then vibrates if asked. The caller gets
 * success as soon as playback is requested. Later playback outcomes never reach the caller; the
 * one shared OnMediaPlayCallBackImpl records them through SentryMetrics. Every event and exception
 * report attaches a snapshot of the device's audio state, read from the lazily fetched system
 * managers.
 */
package com.ca.jalvabex.delivery.business.plugins.media

import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.hybrid.core.HybridCatchExceptionHandler
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HBParamsErrorException
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.media.AudioMediaPlayerHelper
import ca.jalvabex.android.media.OnMediaPlayCallBack
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.android.utils.NumberUtil

import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.utils.VibrateHelper
import com.ca.jalvabex.delivery.widget.ParamsMapUtils
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = ["MediaPlayByFocus"], isAsync = true, isPreLoad = true)
class MediaPlayFocusPluginV2 : DeliveryHybridAsyncPlugin() {
    /**
     * Fetched from the activity on first use, so the plugin must be attached to an activity by
     * then; the volume logic and every metrics report reuse it.
     */
    private val audioManager: AudioManager by lazy {
        activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    /**
     * Used only to check notification policy access. That check gates volume changes and is
     * included in every metrics report.
     */
    private val notificationManager :NotificationManager by lazy {
        activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * One instance lives for the plugin's lifetime and each call overwrites its fields. Events
     * from an earlier playback that is still running are therefore tagged with the newest
     * request's resource name, order number and protocol.
     */
    private val mediaCallback:OnMediaPlayCallBackImpl = OnMediaPlayCallBackImpl()
    override fun executeInner(
        protocol: String,
        method: String,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // Null and empty params are rejected the same way, before any bean conversion is
        // attempted.
        if (params == null || params.isEmpty()) {
            HybridCatchExceptionHandler.handleException(
                error, handleCallback, HBParamsErrorException.of(protocol, "params is empty")
            )
            return
        }

        val bean: MediaPlayFocusBean? =
            ParamsMapUtils.paramsToBean(params, MediaPlayFocusBean::class.java)
        // A null bean means the map could not be converted; it is reported to the caller only,
        // with no metrics event.
        if (bean == null) {
            HybridCatchExceptionHandler.handleException(
                error, handleCallback, HBParamsErrorException.of(protocol, "convert MediaPlayFocusBean error ")
            )
            return
        }

        val audioResId = getAudioResId(bean)
        // Null means resName was empty, and 0 is what getIdentifier returns when no raw resource
        // of that name exists. Both cases are reported to the caller and also recorded as a
        // MEDIA_PLAY_SOURCE_ERROR event that carries the full request as JSON.
        if (audioResId == null || audioResId <= 0) {
            HybridCatchExceptionHandler.handleException(
                error, handleCallback, HBParamsErrorException.of(protocol, "convert MediaPlayFocusBean error ")
            )
            sendEvent(
                MediaPlayEvent.MEDIA_PLAY_SOURCE_ERROR,
                mapOf("request" to JsonParseUtils.parseObjectToJson(params)),
                bean.resName,
                bean.sn);
            return
        }
        // 判断是否需要设置当前音量
        updateAudioMusicVolume(bean);

        // The focus mode comes from a string code: "2" asks for transient focus and "1" for
        // transient focus that lets others duck. Any other value skips setFocusGain, so the helper
        // keeps whatever gain it already has.
        if ("2" == bean.focusGain) {
            AudioMediaPlayerHelper.getInstance(activity!!.application).setFocusGain(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else if ("1" == bean.focusGain) {
            AudioMediaPlayerHelper.getInstance(activity!!.application).setFocusGain(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        }

        // Copied onto the shared callback before play, so the events for this playback carry this
        // request's identifiers.
        mediaCallback.resName = bean.resName;
        mediaCallback.orderSn = bean.sn;
        mediaCallback.requestProtocol = protocol;
        AudioMediaPlayerHelper.getInstance(activity!!.application)
            .play(bean.isCanBreakLast, audioResId,mediaCallback);

        // Vibration uses the same style of codes: "1" uses the long timings, "2" the short ones,
        // and any other value gives no vibration.
        if (TextUtils.equals(bean.vibrateTimeLevel,"1")) {
            VibrateHelper.instance.doVibrate(activity, VibrateHelper.TIMINGS_LONG, -1);
        } else if (TextUtils.equals(bean.vibrateTimeLevel,"2")) {
            VibrateHelper.instance.doVibrate(activity, VibrateHelper.TIMINGS_SHORT, -1);
        }
        // Success here only means playback was requested; a null callback is tolerated.
        callback?.callback(handleCallback, HBResultEntity.success())
    }

    /**
     * Only ever raises the music stream, never lowers it. The volume is left as it is, and the
     * reason is recorded as a metrics step, when notification policy access is missing or the
     * threshold converts to 0 or less.
     */
    private fun updateAudioMusicVolume(data: MediaPlayFocusBean) {
        if (!notificationManager.isNotificationPolicyAccessGranted) {
            SentryMetrics.addStepMetricsInfo("未开启名打扰权限开关" , "updateAudioMusicVolume")
            return
        }
        val volumeThreshold = NumberUtil.convertToInt(data.volumeThreshold, 0);
        if (volumeThreshold <= 0) {
            SentryMetrics.addStepMetricsInfo(
                "volumeThreshold is 0 or null" , "updateAudioMusicVolume"
            );
            return;
        }
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The threshold is a percentage of the stream maximum, truncated. With a max of 15 and
        // threshold 60, 15 * 0.6 = 9.0 gives 9; threshold 33 gives 4.95, which truncates to 4.
        val newVolume = (maxVolume * (volumeThreshold / 100f)).toInt()
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // If the current volume is already at or above the target, for example 10 against 9,
        // nothing is changed.
        if (currentVolume >= newVolume) {
            SentryMetrics.addStepMetricsInfo(
                "newVolume{$newVolume} < currentVolume{$currentVolume} " , "updateAudioMusicVolume"
            );
            return;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_ALLOW_RINGER_MODES)
    }
    /**
     * Maps a file-style name to a raw resource id by dropping the text after the last dot.
     * "beep.mp3" looks up "beep", "a.b.ogg" looks up "a.b", and a name with no dot is used whole.
     * Returns null for an empty name, and 0 when getIdentifier finds no match.
     */
    private fun getAudioResId(data: MediaPlayFocusBean): Int? {
        val resName = data.resName
        if (resName.length == 0) return null
        val lastIndexOf = resName.lastIndexOf(".")
        val soundName = if (lastIndexOf < 0) resName else resName.substring(0, lastIndexOf)
        return activity.resources.getIdentifier(soundName, "raw", activity.packageName)
    }

    /**
     * Calls onDestroy on the helper, which is reached through the application rather than the
     * activity, when the host lifecycle ends.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        AudioMediaPlayerHelper.getInstance(activity.application).onDestroy();
    }

    /**
     * Records a playback event that is not an exception. Each params entry becomes a "key:value"
     * line, including null values written as "null". These are followed by the current and maximum
     * music volume and the AudioManagerDelegate readings. The resource name, event code and order
     * number go in as tags, and event.desc is the message.
     */
    private fun sendEvent(
        event: MediaPlayEvent, params: Map<String?, String?>?,
        resName: String?,
        orderSn :String?,
    ) {
        //带上 音量,震动 设置, 当前播放的多媒体资源名，
        val contexts = ArrayList<String>()
        if (params != null && params.isNotEmpty()) {
            for ((key, value) in params) {
                contexts.add("$key:$value")
            }
        }
        contexts.add("当前多媒体音量:" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        contexts.add("最大多媒体音量:" + audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
        contexts.add(AudioManagerDelegate.getMode(audioManager))
        contexts.add(AudioManagerDelegate.getRingerMode(audioManager))
        contexts.add(AudioManagerDelegate.isMicrophoneMute(audioManager))
        contexts.add(AudioManagerDelegate.isMusicActive(audioManager))
        contexts.add(AudioManagerDelegate.isBluetoothA2dpOn(audioManager))
        contexts.add(AudioManagerDelegate.isBluetoothScoAvailableOffCall(audioManager))
        contexts.add(AudioManagerDelegate.isSpeakerphoneOn(audioManager))
        contexts.add(AudioManagerDelegate.isNotificationPolicyAccessGranted(notificationManager))
        contexts.add(AudioManagerDelegate.isWiredHeadsetOn(audioManager))
        contexts.add(AudioManagerDelegate.isBluetoothScoOn(audioManager))
        contexts.add(AudioManagerDelegate.isTelephonyCalling(activity))

        val tagMap: MutableMap<String, String?> = HashMap();
        tagMap["resName"] = resName;
        tagMap["MediaPlayEvent"] = event.event;
        tagMap["orderSn"] = orderSn;

        SentryMetrics.catchEvent("MEDIA_PLAY","MEDIA_PLAY_ERROR", event.desc, tagMap,null, contexts, "")
    }

    /**
     * Builds the same report as sendEvent but passes the thrown exception to catchException.
     * Unlike sendEvent, it skips params entries whose value is null.
     */
    private fun sendException(
        event: MediaPlayEvent, params: Map<String?, String?>?,
        e : Exception,
        resName: String?,
        orderSn :String?) {

        //带上 音量,震动 设置, 当前播放的多媒体资源名，
        val contexts = ArrayList<String>()
        if (params != null && params.isNotEmpty()) {
            for ((key, value) in params) {
                if (value != null) {
                    contexts.add("$key:$value")
                }
            }
        }
        contexts.add("当前多媒体音量:" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        contexts.add("最大多媒体音量:" + audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
        contexts.add(AudioManagerDelegate.getMode(audioManager))
        contexts.add(AudioManagerDelegate.getRingerMode(audioManager))
        contexts.add(AudioManagerDelegate.isMicrophoneMute(audioManager))
        contexts.add(AudioManagerDelegate.isMusicActive(audioManager))
        contexts.add(AudioManagerDelegate.isBluetoothA2dpOn(audioManager))
        contexts.add(AudioManagerDelegate.isBluetoothScoAvailableOffCall(audioManager))
        contexts.add(AudioManagerDelegate.isSpeakerphoneOn(audioManager))
        contexts.add(AudioManagerDelegate.isNotificationPolicyAccessGranted(notificationManager))
        contexts.add(AudioManagerDelegate.isWiredHeadsetOn(audioManager))
        contexts.add(AudioManagerDelegate.isBluetoothScoOn(audioManager))
        contexts.add(AudioManagerDelegate.isTelephonyCalling(activity))

        val tagMap: MutableMap<String, String?> = HashMap();
        tagMap["resName"] = resName;
        tagMap["MediaPlayEvent"] = event.event;
        tagMap["orderSn"] = orderSn;

        SentryMetrics.catchException("MEDIA_PLAY","MEDIA_PLAY_ERROR", e, event.desc, null, contexts, tagMap)
    }

    /**
     * event is the code sent as the MediaPlayEvent tag; desc is the readable message of the
     * report.
     */
    enum class MediaPlayEvent(val event: String, val desc: String) {
        AUDIO_FOCUS_CHANGE("AUDIO_FOCUS_CHANGE","音频播放焦点变更"),
        MEDIA_PLAYING("AUDIO_PLAYING","音频资源正在播放中"),
        MEDIA_PLAY_ERROR("MEDIA_PLAY_ERROR","音频资源播放失败"),
        MEDIA_PLAY_PREPARED("MEDIA_PLAY_PREPARED","音频资源已经准备播放"),
        MEDIA_PLAY_COMPLETE("MEDIA_PLAY_COMPLETE","音频资源播放完成"),
        MEDIA_PLAY_BREAK("MEDIA_PLAY_BREAK","音频资源播放被打断"),
        MEDIA_PLAY_EXCEPTION("MEDIA_PLAY_EXCEPTION","音频资源播放异常"),
        MEDIA_PLAY_SOURCE_ERROR("MEDIA_PLAY_SOURCE_ERROR","未找到指定的音频资源"),
    }

    /**
     * An inner class so its handlers can call the plugin's sendEvent and sendException. Every
     * handler tags its event with the request protocol. Only focus changes and errors add more
     * fields (isPlaying and the focus change code, or code and extra), and the media URIs passed
     * in are never reported.
     */
    private inner class OnMediaPlayCallBackImpl : OnMediaPlayCallBack {
        var resName: String? = null;
        var orderSn: String? = null;
        var requestProtocol: String? = null;
        override fun onAudioFocusChange(
            isPlaying: Boolean,
            uri: String,
            onAudioFocusChange: Int
        ) {
            val params = HashMap<String?, String?>();
            params["request"] = requestProtocol;
            params["isPlaying"] = isPlaying.toString();
            params["onAudioFocusChange"] = onAudioFocusChange.toString();
            sendEvent(MediaPlayEvent.AUDIO_FOCUS_CHANGE, params, resName, orderSn);
        }

        override fun onMediaPlaying(mediaUri: String) {
            val params = HashMap<String?, String?>();
            params["request"] = requestProtocol;
            sendEvent(MediaPlayEvent.MEDIA_PLAYING, params, resName, orderSn);
        }

        override fun onMediaPlayError(mediaUri: String, code: Int, extra: Int) {
            val params = HashMap<String?, String?>();
            params["request"] = requestProtocol;
            params["code"] = code.toString();
            params["extra"] = extra.toString();
            sendEvent(MediaPlayEvent.MEDIA_PLAY_ERROR, params, resName, orderSn);
        }

        override fun onMediaPlayPrepared(mediaUri: String) {
            val params = HashMap<String?, String?>();
            params["request"] = requestProtocol;
            sendEvent(MediaPlayEvent.MEDIA_PLAY_PREPARED, params, resName, orderSn);
        }

        override fun onMediaPlayComplete(uri: String) {
            val params = HashMap<String?, String?>();
            params["request"] = requestProtocol;
            sendEvent(MediaPlayEvent.MEDIA_PLAY_COMPLETE, params, resName, orderSn);
        }

        override fun onMediaPlayBreak(currentUri: String, playingUri: String, ifBreak: Boolean) {
            val params = HashMap<String?, String?>();
            params["request"] = requestProtocol;
            sendEvent(MediaPlayEvent.MEDIA_PLAY_BREAK, params, resName, orderSn);
        }

        /**
         * Routed through sendException so the exception object itself is recorded, not only the
         * event description.
         */
        override fun onMediaPlayException(uri: String, e: Exception) {
            val params = HashMap<String?, String?>();
            params["request"] = requestProtocol;
            sendException(MediaPlayEvent.MEDIA_PLAY_EXCEPTION, params, e,  resName, orderSn);
        }

    }
}
