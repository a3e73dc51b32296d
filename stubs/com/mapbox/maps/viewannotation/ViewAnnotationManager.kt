// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.viewannotation

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationOptions

/**
 * Keeps each added view with its options and adds the view as a child of the MapView (not positioned on the map).
 * updateViewAnnotation replaces only the fields it is given. Options that say visible true/false make the view
 * VISIBLE/GONE. As in Mapbox, adding needs a geometry.
 */
class ViewAnnotationManager internal constructor(private val mapView: MapView) {

    private val views = LinkedHashMap<View, ViewAnnotationOptions>()

    /** Read-back: every view annotation with its current options, in the order added. */
    val annotations: Map<View, ViewAnnotationOptions>
        get() = LinkedHashMap(views)

    fun addViewAnnotation(view: View, options: ViewAnnotationOptions) {
        requireNotNull(options.geometry) { "Geometry can not be null!" }
        views[view] = options
        if (view.parent == null) mapView.addView(view)
        applyVisible(view, options)
    }

    fun addViewAnnotation(@LayoutRes resId: Int, options: ViewAnnotationOptions): View {
        val view = LayoutInflater.from(mapView.context).inflate(resId, mapView, false)
        addViewAnnotation(view, options)
        return view
    }

    fun addViewAnnotation(
        @LayoutRes resId: Int,
        options: ViewAnnotationOptions,
        asyncInflater: AsyncLayoutInflater,
        asyncInflateCallback: (View) -> Unit
    ) {
        asyncInflater.inflate(resId, mapView) { view, _, _ ->
            addViewAnnotation(view, options)
            asyncInflateCallback(view)
        }
    }

    fun updateViewAnnotation(view: View, options: ViewAnnotationOptions): Boolean {
        val current = views[view] ?: return false
        views[view] = current.mergedWith(options)
        applyVisible(view, options)
        return true
    }

    fun removeViewAnnotation(view: View): Boolean {
        if (views.remove(view) == null) return false
        mapView.removeView(view)
        return true
    }

    fun removeAllViewAnnotations() {
        views.keys.toList().forEach { mapView.removeView(it) }
        views.clear()
    }

    fun getViewAnnotationByFeatureId(featureId: String): View? =
        views.entries.firstOrNull { it.value.associatedFeatureId == featureId }?.key

    fun getViewAnnotationOptionsByFeatureId(featureId: String): ViewAnnotationOptions? =
        views.values.firstOrNull { it.associatedFeatureId == featureId }

    fun getViewAnnotationOptionsByView(view: View): ViewAnnotationOptions? = views[view]

    private fun applyVisible(view: View, options: ViewAnnotationOptions) {
        options.visible?.let { view.visibility = if (it) View.VISIBLE else View.GONE }
    }
}
