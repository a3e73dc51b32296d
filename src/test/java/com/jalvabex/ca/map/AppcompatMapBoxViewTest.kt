/*
 * Builds AppcompatMapBoxView directly and checks what it hands to the Mapbox map. It covers three
 * things: plugin flags and zoom read from XML attributes; the route line and markers that
 * TakeOutMapDrawerDelegate draws for take-out orders; and restyling and removing a line layer
 * together with its source. Tests that draw first load a style through loadStyle, because layers
 * and sources are read back from that Style object. segments and latLng turn geometries into
 * (latitude, longitude) pairs, so the expectations read in the same order as ILatLng.
 */
package com.jalvabex.ca.map

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.pathplan.UserInfoMananger
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng
import com.ca.jalvabex.delivery.pathplan.map.presenter.TakeOutMapDrawerDelegate
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Drives the app's map wrapper and its route-plan drawer, then reads back from the Mapbox stand-in what the map was
 * told to show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppcompatMapBoxViewTest {

    /**
     * Wrapped in AppTheme so that the view, and the marker layouts it inflates, can resolve theme
     * attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * prepare only starts loading; idling the main looper lets the posted style callback run
     * before the style is read, and !! fails the test if no style was set.
     */
    private fun loadStyle(view: AppcompatMapBoxView): Style {
        view.prepare()
        shadowOf(Looper.getMainLooper()).idle()
        return view.mapBoxMap.style!!
    }

    @Test
    fun xmlFlagsReachTheMapPluginsAndLeaveTheViewEnabled() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.logoEnable, "false")
            .addAttribute(R.attr.compassEnable, "true")
            .addAttribute(R.attr.camera_zoom, "13.5")
            .build()
        val view = AppcompatMapBoxView(context, attrs)

        assertTrue(view.isEnabled)
        assertFalse(view.logoPlugin().enabled)
        assertTrue(view.compassPlugin().enabled)
        // The scale bar is not among the attributes, so this checks that it defaults to off.
        assertFalse(view.scaleBarPlugin().enabled)
        assertEquals(13.5, view.mapBoxMap.cameraState.zoom, 1e-9)
    }

    @Test
    fun takeOutOrdersAreDrawnAsNumberedMarkersJoinedByARoute() {
        val view = AppcompatMapBoxView(context)
        val style = loadStyle(view)
        // The rider position is set on the shared singleton before drawing; the route and the
        // ImageView marker start from it.
        UserInfoMananger.getInstance().latLng = ILatLng(43.650, -79.380)
        // store and customer share sn A1 and user 7, so they count as one order with two stops;
        // other belongs to a different order (B2, user 8).
        val store = order("A1", 7, 1, 43.660, -79.390)
        val customer = order("A1", 7, 2, 43.670, -79.400)
        val other = order("B2", 8, 2, 43.680, -79.410)
        val delegate = TakeOutMapDrawerDelegate(view)

        delegate.drawMap(listOf(store, customer, other))

        // The route runs from the rider through the stops in list order, one two-point segment per
        // leg: rider to store, store to customer, customer to other.
        val route = style.styleLayers.single { it.layerId == "take_out_line_layer_id" }
        assertEquals("line", route.type)
        assertEquals(
            listOf(
                listOf(43.650 to -79.380, 43.660 to -79.390),
                listOf(43.660 to -79.390, 43.670 to -79.400),
                listOf(43.670 to -79.400, 43.680 to -79.410)
            ),
            segments(style, route.sourceId)
        )
        val markers = view.viewAnnotationManager().annotations
        // Only the ViewGroup annotations are order markers, labelled 1 to 3 in list order. They
        // are sorted by label because the annotation map's order is not fixed.
        assertEquals(
            listOf("1" to (43.660 to -79.390), "2" to (43.670 to -79.400), "3" to (43.680 to -79.410)),
            markers.filterKeys { it is ViewGroup }
                .map { (marker, options) ->
                    marker.findViewById<TextView>(R.id.tv_content).text.toString() to latLng(options.geometry as Point)
                }
                .sortedBy { it.first }
        )
        // Exactly one ImageView annotation exists, the rider marker, and it sits at
        // UserInfoMananger's position.
        assertEquals(43.650 to -79.380, latLng(markers.entries.single { it.key is ImageView }.value.geometry as Point))
        assertEquals(12.0, view.mapBoxMap.cameraState.zoom, 1e-9)

        // Selecting an order keeps only the route of that order (same sn and user), redrawn in place.
        customer.isSelected = true
        // The same delegate redraws the same list, now with customer marked as selected.
        delegate.drawMap(listOf(store, customer, other))

        // Only the legs up to the selected order's last stop remain: rider to store, then store to
        // customer. The leg to other is dropped because its sn and user differ.
        assertEquals(
            listOf(listOf(43.650 to -79.380, 43.660 to -79.390), listOf(43.660 to -79.390, 43.670 to -79.400)),
            segments(style, route.sourceId)
        )
        // Four annotations, the rider's plus three order markers: markers are replaced in place
        // rather than added a second time.
        assertEquals(4, view.viewAnnotationManager().annotations.size)
    }

    @Test
    fun layersAreRestyledInPlaceAndRemovedTogetherWithTheirSource() {
        val view = AppcompatMapBoxView(context)
        val style = loadStyle(view)
        // The manager owns the layer and source ids that the calls below restyle and remove.
        val manager = view.createPolylineAnnotationManager(view.annotationPlugin(), "route_layer", "route_source")
        view.drawLine(
            manager,
            PolylineAnnotationOptions().withGeometry(
                LineString.fromLngLats(listOf(Point.fromLngLat(-79.38, 43.65), Point.fromLngLat(-79.39, 43.66)))
            )
        )

        // The block runs against the existing layer, here hiding it.
        view.addAndUpdateLineLayer(view, "route_layer", "route_source") { visibility(Visibility.NONE) }

        assertEquals(Visibility.NONE, style.getStyleLayer("route_layer")!!.visibility)
        // Exactly one layer with this id, so the update changed the layer in place and did not add
        // a duplicate.
        assertEquals(1, style.styleLayers.count { it.layerId == "route_layer" })

        view.removeLayerAndSource(view, "route_layer", "route_source")

        assertFalse(style.styleLayerExists("route_layer"))
        assertFalse(style.styleSourceExists("route_source"))
    }

    /**
     * Builds a bare order carrying only the fields the drawer groups and places by: sn, user, stop
     * type and position.
     */
    private fun order(sn: String, userId: Long, type: Int, latitude: Double, longitude: Double) =
        DeliverOrderBean().apply {
            this.sn = sn
            this.userId = userId
            deliverOrderType = type
            position = ILatLng(latitude, longitude)
        }

    /**
     * Reads back the GeoJSON features of the source; each one is expected to be a LineString, one
     * per drawn segment.
     */
    private fun segments(style: Style, sourceId: String) =
        style.getStyleSource(sourceId)!!.featureCollection!!.features()!!.map { feature ->
            (feature.geometry() as LineString).coordinates().map { latLng(it) }
        }

    private fun latLng(point: Point) = point.latitude() to point.longitude()
}
