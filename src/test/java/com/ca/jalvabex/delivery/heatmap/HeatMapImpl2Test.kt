/*
 * Feeds a parsed HeatMapPrice to HeatMapImpl2 drawing on an AppcompatMapBoxView, then reads the
 * result back from the map style's sources and the view's annotations. The map view is prepared
 * and the main looper idled before the style is read, since the test expects it to be non-null by
 * then. The three update calls are expected to fill the area polygon source, the outline line
 * source and one price label tied to the area. A second updatePrices call checks that the label is
 * updated in place.
 */
package com.ca.jalvabex.delivery.heatmap

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.heatmap.model.HeatMapPrice
import com.google.gson.Gson
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Polygon
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The heat map's surge areas, as the server sends them, drawn through the app's map wrapper: read back from the
 * Mapbox stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeatMapImpl2Test {

    /**
     * Builds a response with one area, id 11, whose five grid points close a rectangle (the last
     * equals the first); only priceText varies.
     */
    private fun price(text: String) = Gson().fromJson(
        """{"pageDetail":"surge","addedPriceLocationList":[{"areaId":11,"areaColor":"#FB4E44","lineColor":"#FF0000",
           "priceText":"$text","latitude":43.65,"longitude":-79.35,
           "gridPositionList":[{"latitude":43.6,"longitude":-79.4},{"latitude":43.7,"longitude":-79.4},
             {"latitude":43.7,"longitude":-79.3},{"latitude":43.6,"longitude":-79.3},{"latitude":43.6,"longitude":-79.4}]}]}""",
        HeatMapPrice::class.java
    )

    @Test
    fun surgeAreasArePolygonsWithOutlinesAndAPriceLabelTiedToTheArea() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // The app theme is set before the view is created so that views built from it can resolve
        // themed attributes.
        activity.setTheme(R.style.AppTheme)
        val view = AppcompatMapBoxView(activity)
        view.prepare()
        // Idling runs the queued style-loading work; without it, style!! below would throw.
        shadowOf(Looper.getMainLooper()).idle()
        val style = view.mapBoxMap.style!!
        val heatMap = HeatMapImpl2(activity, view)

        heatMap.updateAreas(price("+2.00"))
        heatMap.updateAreasOutLines(price("+2.00"))
        heatMap.updatePrices(price("+2.00"))

        val area = style.getStyleSource("mapbox_heatmap_are_source_id")!!.featureCollection!!.features()!!.single()
        // Pairs are (longitude, latitude), the GeoJSON order, so grid point latitude 43.6,
        // longitude -79.4 appears as -79.4 to 43.6.
        assertEquals(
            listOf(-79.4 to 43.6, -79.4 to 43.7, -79.3 to 43.7, -79.3 to 43.6, -79.4 to 43.6),
            (area.geometry() as Polygon).coordinates().single().map { it.longitude() to it.latitude() }
        )
        val outline = style.getStyleSource("mapbox_heatmap_are_line_source_id")!!.featureCollection!!.features()!!.single()
        // Five coordinates: the outline follows the full closed ring.
        assertEquals(5, (outline.geometry() as LineString).coordinates().size)
        val (label, options) = view.viewAnnotationManager().annotations.entries.single()
        assertEquals("+2.00", label.findViewById<TextView>(R.id.price_view).text.toString())
        // The label is attached to the area's feature id, so it stays with that polygon on the
        // map.
        assertEquals(area.id(), options.associatedFeatureId)

        // A new price for the same area updates its label instead of adding another.
        heatMap.updatePrices(price("+3.50"))

        // Exactly one label remains, and it shows the new +3.50 text.
        assertEquals(listOf("+3.50"), view.viewAnnotationManager().annotations.keys.map {
            it.findViewById<TextView>(R.id.price_view).text.toString()
        })
    }
}
