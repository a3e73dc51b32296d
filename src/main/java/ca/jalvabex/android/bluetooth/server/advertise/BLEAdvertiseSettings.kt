package ca.jalvabex.android.bluetooth.server.advertise

import android.bluetooth.le.AdvertiseSettings
import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * BLE广播设置
 */
class BLEAdvertiseSettings private constructor(builder: Builder) {

    /**
     * Values are copied at build time, so later builder changes leave a built instance unchanged.
     */
    val isConnectable: Boolean = builder.connectable
    val advertiseMode: Int = builder.advertiseMode
    val timeout: Int = builder.timeout
    val txPowerLevel: Int = builder.txPowerLevel

    /**
     * Defaults are: not connectable, mode 0 (the platform low-power value), no timeout and high TX
     * power.
     */
    class Builder {

        /**
         * 是否可连接，默认为 false
         */
        internal var connectable = false

        /**
         * 广播方式，默认为 [AdvertiseSettingsMode.MODE_LOW_POWER]
         */
        internal var advertiseMode = 0

        /**
         * 超时时间，默认为 0，则代表不超时
         */
        internal var timeout = 0

        /**
         * 方案，默认为 [AdvertiseSettingsTxPower.TX_POWER_HIGH]
         */
        internal var txPowerLevel = AdvertiseSettingsTxPower.TX_POWER_HIGH

        fun setConnectable(connectable: Boolean): Builder {
            this.connectable = connectable
            return this
        }

        /**
         * The annotation is only a lint hint, so any Int is stored. An invalid mode throws
         * IllegalArgumentException later, when startAdvertising builds the platform settings.
         */
        fun setAdvertiseMode(@AdvertiseSettingsMode advertiseMode: Int): Builder {
            this.advertiseMode = advertiseMode
            return this
        }

        /**
         * The timeout is in milliseconds, and 0 means no limit. The platform accepts 0 to 180000.
         * For example, 200000 is stored here but throws when advertising starts.
         */
        fun setTimeout(timeout: Int): Builder {
            this.timeout = timeout
            return this
        }

        /**
         * As with the mode, an out-of-range level is only rejected by the platform builder when
         * advertising starts.
         */
        fun setTxPowerLevel(@AdvertiseSettingsTxPower txPowerLevel: Int): Builder {
            this.txPowerLevel = txPowerLevel
            return this
        }

        fun build(): BLEAdvertiseSettings {
            return BLEAdvertiseSettings(this)
        }
    }

    /**
     * BLE广播模式
     * MODE_LOW_LATENCY: 更快的广播
     * MODE_BALANCED: 频率与功耗平衡
     * MODE_LOW_POWER: 省电
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        AdvertiseSettingsMode.MODE_LOW_LATENCY,
        AdvertiseSettingsMode.MODE_BALANCED,
        AdvertiseSettingsMode.MODE_LOW_POWER
    )
    /**
     * The annotation has source retention only. The constants alias the platform values, so they
     * pass straight to AdvertiseSettings.Builder.
     */
    annotation class AdvertiseSettingsMode {
        companion object {
            /**
             * Perform Bluetooth LE advertising in low power mode. This is the default and preferred
             * advertising mode as it consumes the least power.
             */
            const val MODE_LOW_POWER = AdvertiseSettings.ADVERTISE_MODE_LOW_POWER

            /**
             * Perform Bluetooth LE advertising in balanced power mode. This is balanced between advertising
             * frequency and power consumption.
             */
            const val MODE_BALANCED = AdvertiseSettings.ADVERTISE_MODE_BALANCED

            /**
             * Perform Bluetooth LE advertising in low latency, high power mode. This has the highest power
             * consumption and should not be used for continuous background advertising.
             */
            const val MODE_LOW_LATENCY = AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY
        }
    }


    /**
     * BLE广播发射功率
     * TX_POWER_ULTRA_LOW: 最低发射功率
     * TX_POWER_LOW: 低发射功率
     * TX_POWER_MEDIUM: 中等发射功率
     * TX_POWER_HIGH: 高发射功率
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        AdvertiseSettingsTxPower.TX_POWER_ULTRA_LOW,
        AdvertiseSettingsTxPower.TX_POWER_LOW,
        AdvertiseSettingsTxPower.TX_POWER_MEDIUM,
        AdvertiseSettingsTxPower.TX_POWER_HIGH
    )
    /**
     * The constants alias the platform values 0 (ultra low) to 3 (high).
     */
    annotation class AdvertiseSettingsTxPower {
        companion object {
            /**
             * Advertise using the lowest transmission (TX) power level. Low transmission power can be
             * used to restrict the visibility range of advertising packets.
             */
            const val TX_POWER_ULTRA_LOW = AdvertiseSettings.ADVERTISE_TX_POWER_ULTRA_LOW

            /**
             * Advertise using low TX power level.
             */
            const val TX_POWER_LOW = AdvertiseSettings.ADVERTISE_TX_POWER_LOW

            /**
             * Advertise using medium TX power level.
             */
            const val TX_POWER_MEDIUM = AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM

            /**
             * Advertise using high TX power level. This corresponds to largest visibility range of the
             * advertising packet.
             */
            const val TX_POWER_HIGH = AdvertiseSettings.ADVERTISE_TX_POWER_HIGH
        }
    }
}
