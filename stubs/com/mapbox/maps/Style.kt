// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import java.util.Locale

/**
 * The style operations the app uses, in the form the extension functions (addLayer, getLayer) call them.
 * [Style] is the only implementation.
 */
interface StyleManagerInterface {
    fun styleLayerExists(layerId: String): Boolean
    fun styleSourceExists(sourceId: String): Boolean
    fun removeStyleLayer(layerId: String): Boolean
    fun removeStyleSource(sourceId: String): Boolean
    fun addStyleLayer(layer: Layer, belowLayerId: String? = null)
    fun getStyleLayer(layerId: String): Layer?
    fun addStyleSource(source: GeoJsonSource)
    fun getStyleSource(sourceId: String): GeoJsonSource?
}

/**
 * An empty style that keeps its layers in drawing order (bottom first), its sources by id, and the locale given to
 * localizeLabels. Layer objects are kept as added, so a later `getLayer(id)?.visibility(...)` changes the kept
 * layer. As in Mapbox, adding an id that exists already is refused with an error log, and a source that a layer
 * still uses cannot be removed.
 */
class Style(val styleURI: String) : StyleManagerInterface {

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    private val layers = mutableListOf<Layer>()
    private val sources = LinkedHashMap<String, GeoJsonSource>()

    /** Read-back: layers bottom to top. */
    val styleLayers: List<Layer>
        get() = layers.toList()

    /** Read-back: sources in the order added. */
    val styleSources: List<GeoJsonSource>
        get() = sources.values.toList()

    /** Set by localizeLabels. */
    var labelsLocale: Locale? = null

    /** Set by localizeLabels; null means every label layer. */
    var labelsLayerIds: List<String>? = null

    override fun styleLayerExists(layerId: String): Boolean = layers.any { it.layerId == layerId }

    override fun styleSourceExists(sourceId: String): Boolean = sources.containsKey(sourceId)

    override fun removeStyleLayer(layerId: String): Boolean = layers.removeAll { it.layerId == layerId }

    override fun removeStyleSource(sourceId: String): Boolean {
        if (layers.any { it.sourceId == sourceId }) {
            MapboxLogger.logE(TAG, "Source '$sourceId' is in use, cannot remove")
            return false
        }
        return sources.remove(sourceId) != null
    }

    override fun addStyleLayer(layer: Layer, belowLayerId: String?) {
        if (styleLayerExists(layer.layerId)) {
            MapboxLogger.logE(TAG, "Layer ${layer.layerId} already exists")
            return
        }
        val below = layers.indexOfFirst { it.layerId == belowLayerId }
        if (below >= 0) layers.add(below, layer) else layers.add(layer)
    }

    override fun getStyleLayer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }

    override fun addStyleSource(source: GeoJsonSource) {
        if (styleSourceExists(source.sourceId)) {
            MapboxLogger.logE(TAG, "Source ${source.sourceId} already exists")
            return
        }
        sources[source.sourceId] = source
    }

    override fun getStyleSource(sourceId: String): GeoJsonSource? = sources[sourceId]

    private companion object {
        const val TAG = "Mbgl-Style"
    }
}
