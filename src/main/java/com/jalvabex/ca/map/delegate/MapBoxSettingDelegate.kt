package com.jalvabex.ca.map.delegate

import com.jalvabex.ca.map.setting.MapSetting

/**
 * Applies one kind of setting to the plugin it belongs to.
 */
abstract class MapBoxSettingDelegate<P, S : MapSetting>(protected val plugin: P) {

    abstract fun toSetting(config: S)

    open fun onDestroy() {
    }
}
