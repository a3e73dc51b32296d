// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

// The DSL interfaces hold only the property the app sets (visibility); a layer type implements its DSL, so a
// block can also be run again on an existing layer: `layer.block()`.

interface CircleLayerDsl {
    fun visibility(visibility: Visibility): CircleLayer
}

interface FillLayerDsl {
    fun visibility(visibility: Visibility): FillLayer
}

interface LineLayerDsl {
    fun visibility(visibility: Visibility): LineLayer
}

interface SymbolLayerDsl {
    fun visibility(visibility: Visibility): SymbolLayer
}

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), CircleLayerDsl {
    override val type = "circle"
    override fun visibility(visibility: Visibility): CircleLayer = apply { super.visibility(visibility) }
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), FillLayerDsl {
    override val type = "fill"
    override fun visibility(visibility: Visibility): FillLayer = apply { super.visibility(visibility) }
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), LineLayerDsl {
    override val type = "line"
    override fun visibility(visibility: Visibility): LineLayer = apply { super.visibility(visibility) }
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    override val type = "symbol"
    override fun visibility(visibility: Visibility): SymbolLayer = apply { super.visibility(visibility) }
}

fun circleLayer(layerId: String, sourceId: String, block: CircleLayerDsl.() -> Unit): CircleLayer =
    CircleLayer(layerId, sourceId).apply(block)

fun fillLayer(layerId: String, sourceId: String, block: FillLayerDsl.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)
