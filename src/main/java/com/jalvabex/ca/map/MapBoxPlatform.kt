/*
 * Uses the application context, so no Activity is held, and reads the token from a string
 * resource.
 */
package com.jalvabex.ca.map

import android.content.Context
import com.mapbox.maps.ResourceOptionsManager

/**
 * Mapbox 全局初始化：设置默认 access token
 */
object MapBoxPlatform {

    fun init(context: Context) {
        ResourceOptionsManager.getDefault(context.applicationContext, context.getString(R.string.mapbox_access_token))
    }
}
