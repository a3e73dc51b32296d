/*
 * Places ordinary views at fixed screen spots over the map; the view itself, whether passed in or
 * inflated and returned, is the handle for update and removal.
 */
package com.jalvabex.ca.map.overlay

import android.view.View
import androidx.annotation.LayoutRes

interface OverlayAnnotationManager {
    fun addOverlayAnnotation(view: View, annotation: OverlayAnnotation)
    fun addOverlayAnnotation(@LayoutRes layoutId: Int, annotation: OverlayAnnotation): View
    fun updateOverlayAnnotation(view: View, annotation: OverlayAnnotation)
    fun removeOverlayView(view: View)
}
