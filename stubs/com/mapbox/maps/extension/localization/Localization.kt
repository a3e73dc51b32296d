// Stand-in for the Mapbox Maps SDK v10, whose renderer can't run here: keeps what the code sets so a run can read it back.
package com.mapbox.maps.extension.localization

import com.mapbox.maps.Style
import java.util.Locale

/** Only records the request: read back Style.labelsLocale and Style.labelsLayerIds. */
fun Style.localizeLabels(locale: Locale, layerIds: List<String>? = null) {
    labelsLocale = locale
    labelsLayerIds = layerIds
}
