// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.annotation

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import java.util.concurrent.atomic.AtomicLong

/** One annotation: a mutable geometry plus the style values of its options. Ids are unique in the process. */
abstract class Annotation<T : Geometry>(val id: Long, var geometry: T) {

    private var draggableFlag = false

    val isDraggable: Boolean
        get() = draggableFlag

    fun setDraggable(draggable: Boolean) {
        draggableFlag = draggable
    }

    /** The id of this annotation's feature in its manager's source. */
    val featureIdentifier: String
        get() = id.toString()
}

/** Options that make one annotation of type [T]. */
interface AnnotationOptions<G : Geometry, T : Annotation<G>> {
    fun build(id: Long): T
}

fun interface OnAnnotationClickListener<T : Annotation<*>> {
    fun onAnnotationClick(annotation: T): Boolean
}

/** Options of an annotation manager's GeoJSON source; only kept. */
data class AnnotationSourceOptions(val maxZoom: Long? = null, val buffer: Long? = null, val tolerance: Double? = null)

/**
 * Keeps its annotations in creation order. Like Mapbox it owns one style layer ([layerId], below [belowLayerId]
 * if given) and one GeoJSON source ([sourceId]) in the map's style, added when a style is (or becomes) loaded;
 * the source's FeatureCollection always holds the current annotations (feature id = featureIdentifier).
 * update() takes annotations changed in place. A test taps an annotation with [fireClick].
 */
abstract class AnnotationManager<G : Geometry, T : Annotation<G>, O : AnnotationOptions<G, T>> internal constructor(
    private val mapView: MapView,
    kind: String,
    layerId: String?,
    sourceId: String?,
    val belowLayerId: String?,
    val annotationSourceOptions: AnnotationSourceOptions?
) {
    private val number = managerCount.incrementAndGet()
    val layerId: String = layerId ?: "mapbox-android-$kind-layer-$number"
    val sourceId: String = sourceId ?: "mapbox-android-$kind-source-$number"

    private val list = mutableListOf<T>()
    private val clickListeners = mutableListOf<OnAnnotationClickListener<T>>()

    /** Read-back: the current annotations, in creation order. */
    val annotations: List<T>
        get() = list.toList()

    init {
        mapView.mapboxMap.onEachStyle { attach(it) }
    }

    fun create(option: O): T = option.build(nextId()).also {
        list += it
        publish()
    }

    fun create(options: List<O>): List<T> = options.map { it.build(nextId()) }.also {
        list += it
        publish()
    }

    /** Features whose geometry is not of this manager's kind are skipped. */
    fun create(featureCollection: FeatureCollection): List<T> =
        create(featureCollection.features().orEmpty().mapNotNull { optionsFromFeature(it) })

    fun create(json: String): List<T> = create(FeatureCollection.fromJson(json))

    fun update(annotation: T) = update(listOf(annotation))

    fun update(annotations: List<T>) {
        if (annotations.any { it !in list }) MapboxLogger.logE(TAG, "Can't update an annotation that isn't on the map")
        publish()
    }

    fun delete(annotation: T) = delete(listOf(annotation))

    fun delete(annotations: List<T>) {
        list.removeAll(annotations.toSet())
        publish()
    }

    fun deleteAll() {
        list.clear()
        publish()
    }

    fun addClickListener(listener: OnAnnotationClickListener<T>) {
        clickListeners += listener
    }

    fun removeClickListener(listener: OnAnnotationClickListener<T>) {
        clickListeners -= listener
    }

    /** Test hook: gives [annotation] to the click listeners until one returns true; returns whether one did. */
    fun fireClick(annotation: T): Boolean = clickListeners.toList().any { it.onAnnotationClick(annotation) }

    protected abstract fun optionsFromFeature(feature: Feature): O?

    protected abstract fun createLayer(layerId: String, sourceId: String): Layer

    private fun attach(style: Style) {
        if (!style.styleSourceExists(sourceId)) style.addStyleSource(GeoJsonSource(sourceId))
        if (!style.styleLayerExists(layerId)) style.addStyleLayer(createLayer(layerId, sourceId), belowLayerId)
        publish()
    }

    private fun publish() {
        mapView.mapboxMap.style?.getStyleSource(sourceId)?.featureCollection = FeatureCollection.fromFeatures(
            list.map { Feature.fromGeometry(it.geometry, null, it.featureIdentifier) }
        )
    }

    private companion object {
        const val TAG = "Mbgl-AnnotationManager"
        val managerCount = AtomicLong()
        val annotationCount = AtomicLong()
        fun nextId() = annotationCount.incrementAndGet()
    }
}
