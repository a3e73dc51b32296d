// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.FeatureCollection

/** A GeoJSON source kept by id with its current data (the annotation managers keep theirs up to date). */
class GeoJsonSource(val sourceId: String) {
    var featureCollection: FeatureCollection? = null

    override fun toString() = "GeoJsonSource(sourceId=$sourceId, features=${featureCollection?.features()?.size})"
}
