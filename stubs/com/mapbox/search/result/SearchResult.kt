// Stand-in for the Mapbox Search SDK 1.0 (com.mapbox.search), which the registry does not serve; it has no
// geocoder (see SearchEngine).
package com.mapbox.search.result

import com.mapbox.geojson.Point

data class SearchResult(val name: String, val fullAddress: String?, val coordinate: Point?)
