/*
 * Builds human-readable Chinese status strings from Android audio, notification and telephony
 * services. Each function reads one property from a system service and prefixes it with a
 * descriptive label, so callers get display-ready text instead of raw values. The object holds no
 * state, and its functions can be called in any order. Only the telephony check fetches its own
 * service, and it does so only after a runtime permission check.
 */
package com.ca.jalvabex.delivery.business.plugins.media

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.telephony.TelephonyManager

import androidx.core.app.ActivityCompat

/**
 * Stateless singleton. Callers obtain the AudioManager or NotificationManager themselves and pass
 * it in, so each call reflects the value at that moment.
 */
object AudioManagerDelegate {

    /**
     * 检查是否连接了蓝牙A2DP音频外设
     */
    fun isBluetoothA2dpOn(audioManager: AudioManager): String {
        // String concatenation turns the Boolean into the text true or false after the label. The
        // other Boolean checks below work the same way.
        return "检查是否连接了蓝牙A2DP音频外设:" + audioManager.isBluetoothA2dpOn
    }

    /**
     * 检查当前平台是否支持将SCO用于非呼叫用例
     */
    fun isBluetoothScoAvailableOffCall(audioManager: AudioManager): String {
        return "当前平台是否支持将SCO用于非呼叫用例:" + audioManager.isBluetoothScoAvailableOffCall
    }

    /**
     * 检查通信是否使用蓝牙SCO的连接状态
     */
    fun isBluetoothScoOn(audioManager: AudioManager): String {
        return "检查通信是否使用蓝牙SCO:" + audioManager.isBluetoothScoOn
    }

    /**
     * 检查麦克风静音是否开启或关闭
     */
    fun isMicrophoneMute(audioManager: AudioManager): String {
        return "检查麦克风静音是否开启或关闭:" + audioManager.isMicrophoneMute
    }

    /**
     * 检查是否有音乐处于活动状态
     */
    fun isMusicActive(audioManager: AudioManager): String {
        return "检查是否有音乐处于活动状态:" + audioManager.isMusicActive
    }

    /**
     * 检查扬声器是否打开或关闭
     */
    fun isSpeakerphoneOn(audioManager: AudioManager): String {
        return "检查扬声器是否打开或关闭:" + audioManager.isSpeakerphoneOn
    }

    /**
     * 检查是否已连接有线耳机
     */
    fun isWiredHeadsetOn(audioManager: AudioManager): String {
        return "检查是否已连接有线耳机:" + audioManager.isWiredHeadsetOn
    }

    /**
     * 获取当前响铃模式
     */
    fun getRingerMode(audioManager: AudioManager): String {
        // Any value outside the three known constants falls to else and is reported as normal
        // ringing. The text therefore cannot tell an unknown mode from RINGER_MODE_NORMAL.
        return "当前响铃模式:" + when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_SILENT -> {
                "静音模式"
            }

            AudioManager.RINGER_MODE_VIBRATE -> {
                "振动模式"
            }

            AudioManager.RINGER_MODE_NORMAL -> {
                "普通响铃模式"
            }

            else -> {
                "普通响铃模式"
            }
        }
    }

    /**
     * 获取当前音频模式
     */
    fun getMode(audioManager: AudioManager): String {
        // An unrecognised mode falls to else and produces the same text as MODE_INVALID.
        return "当前音频模式:" + when (audioManager.mode) {
            AudioManager.MODE_INVALID -> {
                "无效的音频模式"
            }

            AudioManager.MODE_CURRENT -> {
                "当前音频模式。用于将音频路由应用于当前模式"
            }

            AudioManager.MODE_NORMAL -> {
                "正常音频模式:不振铃，未建立通话"
            }

            AudioManager.MODE_RINGTONE -> {
                "振铃音频模式。有一个进来的信号"
            }

            AudioManager.MODE_IN_CALL -> {
                "通话音频模式。一个电话被建立"
            }

            AudioManager.MODE_IN_COMMUNICATION -> {
                "在通信音频模式。建立语音/视频聊天或VoIP通话"
            }

            AudioManager.MODE_CALL_SCREENING -> {
                "来电筛选正在进行中。呼叫连接和音频可以访问呼叫筛选应用程序，但其他音频用例仍然是可能的。"
            }

            else -> {
                "无效的音频模式"
            }
        }
    }

    /**
     * 是否开启打扰权限开关
     */
    fun isNotificationPolicyAccessGranted(notificationManager: NotificationManager): String {
        // Reports whether this app may change Do Not Disturb settings.
        return "是否开启打扰权限开关:" + notificationManager.isNotificationPolicyAccessGranted
    }

    /**
     * 判断当前用户是否正在通话中
     */
    fun isTelephonyCalling(context: Context): String {
        var tm: TelephonyManager? = null
        // tm stays null unless READ_PHONE_STATE is granted. This means callState is read only when
        // the permission is present. Otherwise the function returns the no-permission message
        // instead of a call state.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }
        return if (tm != null) {
            when (tm.callState) {
                // A ringing phone counts as in a call, the same as off-hook. Idle and any other
                // state report that no call is in progress.
                TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_RINGING -> "当前用户正在通话中"
                else -> "当前用户未进行通话"
            }
        } else {
            "无权限判断当前通话状态"
        }
    }
}
