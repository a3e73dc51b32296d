// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.StyleManagerInterface
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

/** A style layer: its id, its source, its type ("circle", "fill", "line", "symbol") and its visibility. */
abstract class Layer(val layerId: String, val sourceId: String) {

    abstract val type: String

    private var visibilityValue: Visibility? = null

    /** Read-back: the last visibility set, or null if never set (drawn). */
    val visibility: Visibility?
        get() = visibilityValue

    open fun visibility(visibility: Visibility): Layer {
        visibilityValue = visibility
        return this
    }

    override fun toString() = "${javaClass.simpleName}(layerId=$layerId, sourceId=$sourceId, visibility=$visibility)"
}

fun StyleManagerInterface.addLayer(layer: Layer) = addStyleLayer(layer)

fun StyleManagerInterface.getLayer(layerId: String): Layer? = getStyleLayer(layerId)
