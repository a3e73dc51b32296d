/*
 * Copies an AttributionSetting onto the Mapbox attribution plugin in one settings update: enabled
 * flag, icon color, position, four margins, and whether the icon reacts to clicks.
 */
package com.jalvabex.ca.map.delegate

import com.jalvabex.ca.map.setting.AttributionSetting
import com.mapbox.maps.plugin.attribution.AttributionPlugin

/**
 * AttributionSettingDelegate
 *
 */
internal class MapboxAttributionSettingDelegate(plugin: AttributionPlugin) :
    MapBoxSettingDelegate<AttributionPlugin, AttributionSetting>(plugin){


    override fun toSetting(config: AttributionSetting) {
        // No click listener is attached here, so clickable only toggles the plugin's own click
        // handling.
        plugin.updateSettings {
            enabled = config.enabled
            iconColor = config.iconColor
            position = config.position
            marginLeft = config.marginLeft
            marginTop = config.marginTop
            marginRight = config.marginRight
            marginBottom = config.marginBottom
            clickable = config.clickable
        }
    }
}
