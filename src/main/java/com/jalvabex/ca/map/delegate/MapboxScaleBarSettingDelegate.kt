/*
 * Pushes a ScaleBarSetting onto the Mapbox ScaleBarPlugin held by the MapBoxSettingDelegate base
 * class. Every value is copied into the plugin's settings inside one updateSettings block each
 * time toSetting runs.
 */
package com.jalvabex.ca.map.delegate

import com.jalvabex.ca.map.setting.ScaleBarSetting
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin

class MapboxScaleBarSettingDelegate(plugin: ScaleBarPlugin) :
    MapBoxSettingDelegate<ScaleBarPlugin, ScaleBarSetting>(plugin) {
    override fun toSetting(config: ScaleBarSetting) {
        plugin.updateSettings {
            enabled = config.enabled
            position = config.position
            marginLeft = config.marginLeft
            marginTop = config.marginTop
            marginRight = config.marginRight
            marginBottom = config.marginBottom
            textColor = config.textColor
            primaryColor = config.primaryColor
            secondaryColor = config.secondaryColor
            borderWidth = config.borderWidth
            height = config.height
            textBarMargin = config.textBarMargin
            textSize = config.textSize
            // The plugin's metricUnits is fed from the setting's isMetricUnits. The names differ
            // on the two sides, so a rename of either one must keep this pairing.
            metricUnits = config.isMetricUnits
            refreshInterval = config.refreshInterval
            showTextBorder = config.showTextBorder
            ratio = config.ratio
            useContinuousRendering = config.useContinuousRendering
            textBorderWidth = config.textBorderWidth
        }
    }
}
