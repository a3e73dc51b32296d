/*
 * Applies a CompassSetting to the Mapbox compass plugin and relays compass clicks to a block that
 * the caller can set or clear at any time. One listener instance is registered when the setting is
 * clickable and removed in onDestroy. Clicks therefore reach whichever block is current, not the
 * one present at registration.
 */
package com.jalvabex.ca.map.delegate

import com.jalvabex.ca.map.setting.CompassSetting
import com.mapbox.maps.plugin.compass.CompassPlugin
import com.mapbox.maps.plugin.compass.OnCompassClickListener

/**
 * CompassDelegate
 *
 */
internal class MapboxCompassDelegate(plugin: CompassPlugin) :
    MapBoxSettingDelegate<CompassPlugin, CompassSetting>(plugin) {

    private var clickBlock: (() -> Unit)? = null

    /**
     * Reads clickBlock at click time, so while it is null a click does nothing.
     */
    private val onCompassClickListenerImpl = OnCompassClickListener {
        clickBlock?.invoke()
    }

    fun setCompassClickBlock(block: (() -> Unit)?){
        clickBlock = block
    }

    override fun toSetting(config: CompassSetting) {
        plugin.apply {
            updateSettings {
                enabled = config.enabled
                marginBottom = config.marginBottom
                position = config.position
                fadeWhenFacingNorth = config.fadeWhenFacingNorth
                marginLeft = config.marginLeft
                clickable = config.clickable
                image = config.image
                marginRight = config.marginRight
                opacity = config.opacity
                marginTop = config.marginTop
                visibility = config.visibility
                rotation = config.rotation
            }
            // Each toSetting call with clickable true adds the listener again. A later call with
            // clickable false does not remove it; only onDestroy does.
            if (config.clickable) {
                addCompassClickListener(onCompassClickListenerImpl)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        plugin.removeCompassClickListener(onCompassClickListenerImpl)
    }
}
