package com.jalvabex.ca.map.model

import com.mapbox.geojson.Point

/**
 * The wrapper's own coordinate, latitude first, so callers need no Mapbox type.
 */
class LatLngCompat(val latitude: Double, val longitude: Double)

/**
 * Point takes longitude first.
 */
fun LatLngCompat.toPoint(): Point = Point.fromLngLat(longitude, latitude)
