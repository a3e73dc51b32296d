/*
 * Carries out each drawing call by forwarding it unchanged to the Mapbox object passed in: the
 * AnnotationPlugin builds point, polygon, polyline and circle managers, each manager creates,
 * updates and deletes its own annotations, and the ViewAnnotationManager attaches Android views to
 * map positions. Style-layer calls have no body here; Kotlin class delegation routes every
 * MapLayerDrawerListener member to the constructor's layerDrawer, so passing another
 * implementation changes layer drawing only. The delegate keeps no fields of its own, so the
 * caller must keep each manager it creates and pass that same manager back for later draw, update
 * and delete calls.
 */
package com.jalvabex.ca.map.drawer

import android.view.View
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.AnnotationSourceOptions
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotation
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotationOptions
import com.mapbox.maps.viewannotation.ViewAnnotationManager

/**
 * Does the drawing for AppcompatMapBoxView: annotations go through their managers, view annotations
 * through the ViewAnnotationManager, style layers through MapboxLayerDrawerDelegate.
 */
class MapBoxDrawerDelegate(
    layerDrawer: MapLayerDrawerListener = MapboxLayerDrawerDelegate()
) : MapBoxDrawerListener, MapLayerDrawerListener by layerDrawer {

    /**
     * Passes all five arguments straight through; the interface's null defaults for belowLayerId
     * and annotationSourceOptions still apply to callers of this override, which cannot declare
     * defaults of its own.
     */
    override fun createPointAnnotationManager(
        plugin: AnnotationPlugin,
        layerId: String?,
        sourceId: String?,
        belowLayerId: String?,
        annotationSourceOptions: AnnotationSourceOptions?
    ): PointAnnotationManager = plugin.createPointAnnotationManager(layerId, sourceId, belowLayerId, annotationSourceOptions)

    /**
     * The returned PointAnnotation is the handle updateMarker and deleteMarker take back, so keep
     * it to change or remove this marker later.
     */
    override fun drawMarker(manager: PointAnnotationManager, option: PointAnnotationOptions): PointAnnotation = manager.create(option)

    /**
     * Creates the whole batch with one manager call instead of one call per option.
     */
    override fun drawMarker(manager: PointAnnotationManager, options: List<PointAnnotationOptions>): List<PointAnnotation> = manager.create(options)

    /**
     * Builds markers from already parsed GeoJSON features; the String overload below takes raw
     * GeoJSON text and leaves the parsing to the manager.
     */
    override fun drawMarker(manager: PointAnnotationManager, featureCollection: FeatureCollection): List<PointAnnotation> =
        manager.create(featureCollection)

    override fun drawMarker(manager: PointAnnotationManager, geoJson: String): List<PointAnnotation> = manager.create(geoJson)

    /**
     * Property changes made on an annotation object reach the map only through this call; the list
     * overload pushes several changed annotations at once.
     */
    override fun updateMarker(manager: PointAnnotationManager, annotation: PointAnnotation) = manager.update(annotation)

    override fun updateMarker(manager: PointAnnotationManager, annotations: List<PointAnnotation>) = manager.update(annotations)

    override fun deleteMarker(manager: PointAnnotationManager, annotation: PointAnnotation) = manager.delete(annotation)

    override fun deleteMarker(manager: PointAnnotationManager, annotations: List<PointAnnotation>) = manager.delete(annotations)

    /**
     * Removes every marker of this manager only; annotations held by other managers, including
     * other point managers, stay on the map.
     */
    override fun deleteAllMarker(manager: PointAnnotationManager) = manager.deleteAll()

    /**
     * Polygon counterpart of createPointAnnotationManager; keep the returned manager, since
     * drawPolygon, updatePolygon and deletePolygon all operate on it.
     */
    override fun createPolygonAnnotationManager(
        plugin: AnnotationPlugin,
        layerId: String?,
        sourceId: String?,
        belowLayerId: String?,
        annotationSourceOptions: AnnotationSourceOptions?
    ): PolygonAnnotationManager = plugin.createPolygonAnnotationManager(layerId, sourceId, belowLayerId, annotationSourceOptions)

    override fun drawPolygon(manager: PolygonAnnotationManager, option: PolygonAnnotationOptions): PolygonAnnotation = manager.create(option)

    override fun drawPolygon(manager: PolygonAnnotationManager, options: List<PolygonAnnotationOptions>): List<PolygonAnnotation> = manager.create(options)

    override fun drawPolygon(manager: PolygonAnnotationManager, featureCollection: FeatureCollection): List<PolygonAnnotation> =
        manager.create(featureCollection)

    override fun drawPolygon(manager: PolygonAnnotationManager, geoJson: String): List<PolygonAnnotation> = manager.create(geoJson)

    override fun updatePolygon(manager: PolygonAnnotationManager, annotation: PolygonAnnotation) = manager.update(annotation)

    override fun updatePolygon(manager: PolygonAnnotationManager, annotations: List<PolygonAnnotation>) = manager.update(annotations)

    override fun deletePolygon(manager: PolygonAnnotationManager, annotation: PolygonAnnotation) = manager.delete(annotation)

    override fun deletePolygon(manager: PolygonAnnotationManager, annotations: List<PolygonAnnotation>) = manager.delete(annotations)

    override fun deletePolygons(manager: PolygonAnnotationManager) = manager.deleteAll()

    /**
     * Polyline counterpart; the manager returned here is the one every drawLine, updateLine and
     * deleteLine call needs.
     */
    override fun createPolylineAnnotationManager(
        plugin: AnnotationPlugin,
        layerId: String?,
        sourceId: String?,
        belowLayerId: String?,
        annotationSourceOptions: AnnotationSourceOptions?
    ): PolylineAnnotationManager = plugin.createPolylineAnnotationManager(layerId, sourceId, belowLayerId, annotationSourceOptions)

    override fun drawLine(manager: PolylineAnnotationManager, option: PolylineAnnotationOptions): PolylineAnnotation = manager.create(option)

    override fun drawLine(manager: PolylineAnnotationManager, options: List<PolylineAnnotationOptions>): List<PolylineAnnotation> = manager.create(options)

    override fun drawLine(manager: PolylineAnnotationManager, featureCollection: FeatureCollection): List<PolylineAnnotation> =
        manager.create(featureCollection)

    override fun drawLine(manager: PolylineAnnotationManager, geoJson: String): List<PolylineAnnotation> = manager.create(geoJson)

    override fun updateLine(manager: PolylineAnnotationManager, annotation: PolylineAnnotation) = manager.update(annotation)

    override fun updateLine(manager: PolylineAnnotationManager, annotations: List<PolylineAnnotation>) = manager.update(annotations)

    override fun deleteLine(manager: PolylineAnnotationManager, annotation: PolylineAnnotation) = manager.delete(annotation)

    override fun deleteLine(manager: PolylineAnnotationManager, annotations: List<PolylineAnnotation>) = manager.delete(annotations)

    override fun deleteLines(manager: PolylineAnnotationManager) = manager.deleteAll()

    /**
     * Circle counterpart; circles are declared in MapBoxDrawerListener itself rather than in a
     * separate listener interface.
     */
    override fun createCircleAnnotationManager(
        plugin: AnnotationPlugin,
        layerId: String?,
        sourceId: String?,
        belowLayerId: String?,
        annotationSourceOptions: AnnotationSourceOptions?
    ): CircleAnnotationManager = plugin.createCircleAnnotationManager(layerId, sourceId, belowLayerId, annotationSourceOptions)

    override fun drawCircle(manager: CircleAnnotationManager, option: CircleAnnotationOptions): CircleAnnotation = manager.create(option)

    override fun drawCircle(manager: CircleAnnotationManager, options: List<CircleAnnotationOptions>): List<CircleAnnotation> = manager.create(options)

    override fun drawCircle(manager: CircleAnnotationManager, featureCollection: FeatureCollection): List<CircleAnnotation> =
        manager.create(featureCollection)

    override fun drawCircle(manager: CircleAnnotationManager, geoJson: String): List<CircleAnnotation> = manager.create(geoJson)

    override fun updateCircle(manager: CircleAnnotationManager, annotation: CircleAnnotation) = manager.update(annotation)

    override fun updateCircle(manager: CircleAnnotationManager, annotations: List<CircleAnnotation>) = manager.update(annotations)

    override fun deleteCircle(manager: CircleAnnotationManager, annotation: CircleAnnotation) = manager.delete(annotation)

    override fun deleteCircle(manager: CircleAnnotationManager, annotations: List<CircleAnnotation>) = manager.delete(annotations)

    override fun deleteCircles(manager: CircleAnnotationManager) = manager.deleteAll()

    /**
     * Attaches a view the caller already built and returns nothing, as the caller already holds
     * the view used for later updates and removal.
     */
    override fun drawView(manager: ViewAnnotationManager, view: View, option: ViewAnnotationOptions) {
        manager.addViewAnnotation(view, option)
    }

    /**
     * Inflates the layout synchronously on the calling thread and returns the new view, which is
     * the handle for updateViewAnnotation and removeViewAnnotation.
     */
    override fun drawView(manager: ViewAnnotationManager, resId: Int, options: ViewAnnotationOptions): View =
        manager.addViewAnnotation(resId, options)

    override fun drawView(
        manager: ViewAnnotationManager,
        resId: Int,
        options: ViewAnnotationOptions,
        asyncInflater: AsyncLayoutInflater,
        asyncInflateCallback: (View) -> Unit
    ) {
        // Returns before the view exists; it is available only inside asyncInflateCallback, so
        // calls that need the view, such as update or remove, belong in or after that callback.
        manager.addViewAnnotation(resId, options, asyncInflater, asyncInflateCallback)
    }

    /**
     * Returns null when no view annotation carries featureId, unlike the two options lookups
     * below, which throw instead.
     */
    override fun getViewAnnotationByFeatureId(manager: ViewAnnotationManager, featureId: String): View? =
        manager.getViewAnnotationByFeatureId(featureId)

    /**
     * The !! turns a missing entry into a NullPointerException, so call this only for a featureId
     * that has a view annotation in this manager.
     */
    override fun getViewAnnotationOptionsByFeatureId(
        manager: ViewAnnotationManager,
        featureId: String
    ): ViewAnnotationOptions = manager.getViewAnnotationOptionsByFeatureId(featureId)!!

    /**
     * Same rule: a view never added to this manager makes this throw NullPointerException.
     */
    override fun getViewAnnotationOptionsByView(manager: ViewAnnotationManager, view: View): ViewAnnotationOptions =
        manager.getViewAnnotationOptionsByView(view)!!

    /**
     * Returns the manager's Boolean unchanged instead of throwing, so callers check it to learn
     * whether the view was updated.
     */
    override fun updateViewAnnotation(
        manager: ViewAnnotationManager,
        view: View,
        options: ViewAnnotationOptions
    ): Boolean = manager.updateViewAnnotation(view, options)

    override fun removeViewAnnotation(manager: ViewAnnotationManager, view: View): Boolean =
        manager.removeViewAnnotation(view)

    /**
     * Clears only view annotations; markers, polygons, lines and circles live in their own
     * managers and are not touched.
     */
    override fun removeAllViewAnnotations(manager: ViewAnnotationManager) {
        manager.removeAllViewAnnotations()
    }
}
