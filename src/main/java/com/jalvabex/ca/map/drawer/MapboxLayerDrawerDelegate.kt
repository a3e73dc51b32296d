/*
 * Adds or updates Mapbox style layers by id for four kinds: line, circle, fill and symbol. Each
 * method works inside the style callback from mapView.getStyle. When the id is absent, it builds a
 * new layer from the given DSL block. When the id exists, it looks up that layer, checks that it
 * is the requested kind, and passes it with the same block to updateProperty. Removal is handled
 * by the default removeLayerAndSource in MapLayerDrawerListener.
 */
package com.jalvabex.ca.map.drawer

import com.jalvabex.ca.map.AppcompatMapBoxView
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayer
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer

class MapboxLayerDrawerDelegate : MapLayerDrawerListener {
    override fun addAndUpdateLineLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: LineLayerDsl.() -> Unit
    ) {
        // The same id may be passed again. For example, a first call with layerId "route" adds the
        // layer, and a second call with "route" takes the else branch instead of adding a
        // duplicate.
        mapView.getStyle { style ->
            if (!style.styleLayerExists(layerId)) {
                // No position argument is given here. This is the only path that uses sourceId, so
                // a later call can't move an existing layer to another source.
                style.addLayer(
                    lineLayer(layerId, sourceId, block),
                )
            } else {
                // An existing layer of another type is logged and left unchanged
                val layer = style.getLayer(layerId) as? LineLayer
                if (layer == null) {
                    // This only writes a log entry and nothing is thrown, so the caller gets no
                    // sign that the block was skipped.
                    MapboxLogger.logE("Mbgl-LayerUtils", "Given layerId = $layerId is not requested type in Layer")
                }
                layer?.let { updateProperty(it, block) }
            }
        }
    }

    override fun addAndUpdateCircleLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: (CircleLayerDsl.() -> Unit)
    ) {
        mapView.getStyle { style ->
            if (!style.styleLayerExists(layerId)) {
                style.addLayer(
                    circleLayer(layerId, sourceId, block),
                )
            } else {
                // This follows the same add-or-update flow as the line layer, but checks against
                // CircleLayer.
                val layer = style.getLayer(layerId) as? CircleLayer
                if (layer == null) {
                    MapboxLogger.logE("Mbgl-LayerUtils", "Given layerId = $layerId is not requested type in Layer")
                }
                layer?.let { updateProperty(it, block) }
            }
        }
    }

    override fun addAndUpdateFillLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: (FillLayerDsl.() -> Unit)
    ) {
        mapView.getStyle { style ->
            if (!style.styleLayerExists(layerId)) {
                style.addLayer(
                    fillLayer(layerId, sourceId, block),
                )
            } else {
                // This checks against FillLayer; an id held by another kind only logs.
                val layer = style.getLayer(layerId) as? FillLayer
                if (layer == null) {
                    MapboxLogger.logE("Mbgl-LayerUtils", "Given layerId = $layerId is not requested type in Layer")
                }
                layer?.let { updateProperty(it, block) }
            }
        }
    }

    override fun addAndUpdateSymbolLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: (SymbolLayerDsl.() -> Unit)
    ) {
        mapView.getStyle { style ->
            if (!style.styleLayerExists(layerId)) {
                style.addLayer(
                    symbolLayer(layerId, sourceId, block),
                )
            } else {
                // This checks against SymbolLayer; an id held by another kind only logs.
                val layer = style.getLayer(layerId) as? SymbolLayer
                if (layer == null) {
                    MapboxLogger.logE("Mbgl-LayerUtils", "Given layerId = $layerId is not requested type in Layer")
                }
                layer?.let { updateProperty(it, block) }
            }
        }
    }
}
