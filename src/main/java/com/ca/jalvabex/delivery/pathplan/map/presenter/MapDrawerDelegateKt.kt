/*
 * Holds shared map settings: a 300 ms linear camera animation, and a mutable top-level bottom
 * padding of 420 dp.
 */
@file:JvmName("MapDrawerDelegateKt")

package com.ca.jalvabex.delivery.pathplan.map.presenter

import android.view.animation.LinearInterpolator
import com.ca.jalvabex.delivery.dp
import com.mapbox.maps.plugin.animation.MapAnimationOptions

val cameraAnnotationOptions = MapAnimationOptions.Builder().apply {
    duration(300)
    interpolator(LinearInterpolator())
}.build()

var BOTTOM_PADDING: Double = 420.0.dp
