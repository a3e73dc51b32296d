package com.jalvabex.ca.map.drawer

import com.jalvabex.ca.map.AppcompatMapBoxView
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl

/**
 * Contract for drawing style layers by id. Each addAndUpdate method either adds a layer for
 * layerId on sourceId or restyles the one already there.
 */
interface MapLayerDrawerListener {

    fun removeLayerAndSource(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
    ) {
        // Each removal is checked first, so ids that are already gone, or a repeated call, leave
        // the style as it is. The layer goes first: a source still used by a layer can't be removed.
        mapView.getStyle {
            if (it.styleLayerExists(layerId)) {
                it.removeStyleLayer(layerId)
            }
            if (it.styleSourceExists(sourceId)) {
                it.removeStyleSource(sourceId)
            }
        }
    }

    fun addAndUpdateCircleLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: (CircleLayerDsl.() -> Unit),
    )

    fun addAndUpdateLineLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: (LineLayerDsl.() -> Unit),
    )

    fun addAndUpdateFillLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: (FillLayerDsl.() -> Unit),
    )

    fun addAndUpdateSymbolLayer(
        mapView: AppcompatMapBoxView,
        layerId: String,
        sourceId: String,
        block: (SymbolLayerDsl.() -> Unit),
    )
}
