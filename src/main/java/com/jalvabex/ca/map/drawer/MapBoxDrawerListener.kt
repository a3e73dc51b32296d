/*
 * Joins the layer, marker, polygon and line contracts and adds circle and view annotation
 * operations, so one implementation can be handed every kind of drawing. Circles follow the same
 * pattern as the other annotations: make a manager through the AnnotationPlugin, then draw, update
 * and delete through it. View annotations instead go through the ViewAnnotationManager and are
 * found again by their View or by a feature id.
 */
package com.jalvabex.ca.map.drawer

import android.view.View
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotation
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationOptions
import com.mapbox.maps.viewannotation.ViewAnnotationManager

/**
 * Everything the map wrapper can draw: style layers, markers, polygons, lines, circles and view
 * annotations.
 */
interface MapBoxDrawerListener :
    MapLayerDrawerListener,
    MapMarkerDrawerListener,
    MapPolygonDrawerListener,
    MapLineDrawerListener {

    /**
     * The null defaults for belowLayerId and annotationSourceOptions carry over to
     * implementations, whose overrides may not redeclare defaults.
     */
    fun createCircleAnnotationManager(
        plugin: AnnotationPlugin,
        layerId: String?,
        sourceId: String?,
        belowLayerId: String? = null,
        annotationSourceOptions: AnnotationSourceOptions? = null
    ): CircleAnnotationManager

    fun drawCircle(manager: CircleAnnotationManager, option: CircleAnnotationOptions): CircleAnnotation
    fun drawCircle(manager: CircleAnnotationManager, options: List<CircleAnnotationOptions>): List<CircleAnnotation>
    fun drawCircle(manager: CircleAnnotationManager, featureCollection: FeatureCollection): List<CircleAnnotation>
    fun drawCircle(manager: CircleAnnotationManager, geoJson: String): List<CircleAnnotation>
    fun updateCircle(manager: CircleAnnotationManager, annotation: CircleAnnotation)
    fun updateCircle(manager: CircleAnnotationManager, annotations: List<CircleAnnotation>)
    fun deleteCircle(manager: CircleAnnotationManager, annotation: CircleAnnotation)
    fun deleteCircle(manager: CircleAnnotationManager, annotations: List<CircleAnnotation>)
    fun deleteCircles(manager: CircleAnnotationManager)

    /**
     * Three ways to add a view annotation: a ready view, a layout inflated now and returned, or a
     * layout inflated by asyncInflater and handed to asyncInflateCallback once ready.
     */
    fun drawView(manager: ViewAnnotationManager, view: View, option: ViewAnnotationOptions)
    fun drawView(manager: ViewAnnotationManager, @LayoutRes resId: Int, options: ViewAnnotationOptions): View
    fun drawView(
        manager: ViewAnnotationManager,
        @LayoutRes resId: Int,
        options: ViewAnnotationOptions,
        asyncInflater: AsyncLayoutInflater,
        asyncInflateCallback: (View) -> Unit
    )
    /**
     * Only this lookup is nullable; the two options lookups below return non-null types, so an
     * implementation must throw or produce a value when nothing matches.
     */
    fun getViewAnnotationByFeatureId(manager: ViewAnnotationManager, featureId: String): View?
    fun getViewAnnotationOptionsByFeatureId(manager: ViewAnnotationManager, featureId: String): ViewAnnotationOptions
    fun getViewAnnotationOptionsByView(manager: ViewAnnotationManager, view: View): ViewAnnotationOptions
    fun updateViewAnnotation(manager: ViewAnnotationManager, view: View, options: ViewAnnotationOptions): Boolean
    fun removeViewAnnotation(manager: ViewAnnotationManager, view: View): Boolean
    fun removeAllViewAnnotations(manager: ViewAnnotationManager)
}
