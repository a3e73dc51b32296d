// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.plugin.viewport.data

import com.mapbox.geojson.Geometry
import com.mapbox.maps.EdgeInsets

class OverviewViewportStateOptions private constructor(val geometry: Geometry?, val padding: EdgeInsets) {

    class Builder {
        private var geometry: Geometry? = null
        private var padding = EdgeInsets(0.0, 0.0, 0.0, 0.0)

        fun geometry(geometry: Geometry): Builder = apply { this.geometry = geometry }
        fun padding(padding: EdgeInsets): Builder = apply { this.padding = padding }
        fun build(): OverviewViewportStateOptions = OverviewViewportStateOptions(geometry, padding)
    }
}
