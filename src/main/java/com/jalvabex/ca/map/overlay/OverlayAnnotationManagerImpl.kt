/*
 * Adds overlay views as direct children of the MapView with FrameLayout parameters built from an
 * OverlayAnnotation; update swaps those parameters and remove detaches the view.
 */
package com.jalvabex.ca.map.overlay

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mapbox.maps.MapView

/**
 * Puts overlay views into the MapView (a FrameLayout) at the annotation's gravity and offset.
 */
class OverlayAnnotationManagerImpl(private val mapView: MapView) : OverlayAnnotationManager {

    /**
     * Detaches the view from any current parent first, since addView throws for a view that
     * already has one; re-adding a view therefore moves it.
     */
    override fun addOverlayAnnotation(view: View, annotation: OverlayAnnotation) {
        (view.parent as? ViewGroup)?.removeView(view)
        mapView.addView(view, layoutParams(annotation))
    }

    override fun addOverlayAnnotation(layoutId: Int, annotation: OverlayAnnotation): View {
        // Passes mapView as parent without attaching, so the inflated root is added exactly once,
        // by addOverlayAnnotation.
        val view = LayoutInflater.from(mapView.context).inflate(layoutId, mapView, false)
        addOverlayAnnotation(view, annotation)
        return view
    }

    override fun updateOverlayAnnotation(view: View, annotation: OverlayAnnotation) {
        view.layoutParams = layoutParams(annotation)
    }

    override fun removeOverlayView(view: View) {
        mapView.removeView(view)
    }

    private fun layoutParams(annotation: OverlayAnnotation) = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, annotation.gravity
    ).apply {
        // Resolves START and END for the layout direction so each offset lands on the anchored
        // side; e.g. BOTTOM or END in right-to-left resolves to LEFT, so offsetX becomes
        // leftMargin and offsetY bottomMargin.
        val absolute = Gravity.getAbsoluteGravity(annotation.gravity, mapView.layoutDirection)
        if ((absolute and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) rightMargin = annotation.offsetX else leftMargin = annotation.offsetX
        if ((absolute and Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) bottomMargin = annotation.offsetY else topMargin = annotation.offsetY
    }
}
