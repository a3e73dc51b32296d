/*
 * Pushes a LogoSetting onto the Mapbox logo plugin, copying its enabled flag, its position and all
 * four margins so the logo matches the caller's configuration.
 */
package com.jalvabex.ca.map.delegate

import com.jalvabex.ca.map.setting.LogoSetting
import com.mapbox.maps.plugin.logo.LogoPlugin

/**
 *LogoSettingDelegate
 *
 */
internal class MapBoxLogoSettingDelegate(plugin: LogoPlugin): MapBoxSettingDelegate<LogoPlugin, LogoSetting>(plugin) {

    /**
     * 配置 setting
     *
     * @param config 配置
     */
    override fun toSetting(config: LogoSetting) {
        // All six fields are assigned inside one updateSettings block, so the plugin receives them
        // as a single settings change.
        plugin.updateSettings {
            enabled = config.enabled
            position = config.position
            marginBottom = config.marginBottom
            marginLeft = config.marginLeft
            marginRight = config.marginRight
            marginTop = config.marginTop
        }
    }
}
