/*
 * Defines the map operations the heat map screen calls: loading the map, user and tap markers,
 * camera reset and zoom, and drawing the heat map, price areas, outlines and prices from results.
 */
package com.ca.jalvabex.delivery.heatmap

import com.ca.jalvabex.delivery.heatmap.model.HeatMapPrice
import com.ca.jalvabex.delivery.heatmap.model.HeatMapResult
import com.jalvabex.ca.map.model.LatLngCompat

interface HeatMapInterface {

    fun getMapAsync()

    fun addUserMarker(point: LatLngCompat)

    fun addClickMarker(point: LatLngCompat)

    fun clearClickMarker()

    fun resetCamera()

    fun getUserLatlng(): LatLngCompat?

    fun updateAreas(data: HeatMapPrice)

    fun updateAreasOutLines(data: HeatMapPrice)

    fun updatePrices(data: HeatMapPrice)

    fun updateHeatMap2(result: HeatMapResult)

    fun zoomIn()

    fun zoomOut()
}
