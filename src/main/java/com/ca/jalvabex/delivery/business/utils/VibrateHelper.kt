/*
 * Plays waveform vibration patterns through one shared instance. Each call looks up the system
 * vibrator again, through VibratorManager on Android 12 and later, and picks VibrationEffect or
 * the older pattern call by SDK level. A null context or a device without a vibrator makes
 * doVibrate and cancelVibrate do nothing.
 */
package com.ca.jalvabex.delivery.business.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

class VibrateHelper private constructor() {
    private object SingleHolder {
        val holder = VibrateHelper()
    }

    companion object {
        val instance: VibrateHelper = SingleHolder.holder
        /**
         * Used as the repeat index, -1 plays the pattern once; an index into the timings array
         * would loop from that entry instead.
         */
        const val REPEAT_NO: Int = -1

        /**
         * Timings alternate off and on in milliseconds, starting with a delay: 100 off, 100 on,
         * 100 off, 700 on. MEDIUM repeats this block twice and LONG three times.
         */
        val TIMINGS_SHORT = longArrayOf(100, 100, 100, 700)
        val TIMINGS_MEDIUM = longArrayOf(
            100, 100, 100, 700, 100, 100, 100, 700
        )
        val TIMINGS_LONG = longArrayOf(
            100, 100, 100, 700, 100, 100, 100, 700, 100, 100, 100, 700
        )
    }

    @Suppress("DEPRECATION")
    private fun getVibrator(context: Context): Vibrator? {
        val vibrator: Vibrator?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?
            vibrator = vibratorManager?.defaultVibrator
        } else {
            vibrator =
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
        return vibrator
    }

    @Suppress("DEPRECATION")
    fun doVibrate(context: Context?, timings: LongArray = TIMINGS_LONG, repeat: Int = REPEAT_NO) {
        context ?: return
        getVibrator(context)?.apply {
            if (!hasVibrator()) {
                return
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrationEffect = VibrationEffect.createWaveform(timings, repeat)
                vibrate(vibrationEffect)
            } else {
                vibrate(timings, repeat)
            }
        }
    }

    fun cancelVibrate(context: Context?) {
        context ?: return
        getVibrator(context)?.apply {
            cancel()
        }
    }
}
