package com.ca.jalvabex.delivery.heatmap

import android.Manifest
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.PageSession
import com.ca.jalvabex.delivery.PageSession.settle
import com.ca.jalvabex.delivery.pathplan.UserInfoMananger
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng
import com.jalvabex.ca.map.AppcompatMapBoxView
import com.mapbox.geojson.Point
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/**
 * LaunchHeatMap from the page: the heat map shows the server's heat areas and surge prices (read back from the
 * Mapbox stand-in), and a tap on an area navigates to it.
 */
@RunWith(RobolectricTestRunner::class)
class HeatMapScreenTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = PageSession.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun launchHeatMapShowsTheServersAreasAndPricesAndNavigatesToOne() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        UserInfoMananger.getInstance().setLatLng(ILatLng(49.2820, -123.1180))
        // One navigation app on the phone: the navigator launches it directly.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.apps.maps" })
        val page = PageSession()
        page.call("LaunchHeatMap", """{"source":"home"}""", "heat")
        val reply = page.lastReply()
        assertTrue(reply, reply.startsWith("nativeToJs('heat',{") && reply.contains("\"status\":0"))
        val intent = shadowOf(page.activity).nextStartedActivity
        assertEquals(HeatMapActivityV2::class.java.name, intent.component!!.className)
        assertEquals("home", intent.getStringExtra("source"))

        val heat = Robolectric.buildActivity(HeatMapActivityV2::class.java, intent).setup().get()
        // The system answers the location permission request: granted.
        val asked = shadowOf(heat).lastRequestedPermission
        heat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        settle()
        val mapView = heat.findViewById<AppcompatMapBoxView>(R.id.heat_map_map)!!
        val style = mapView.mapBoxMap.style!!
        // The three areas near the deliverer (not the one in Richmond): heat polygons, surge fills and prices.
        val heatAreas = style.getStyleSource("mapbox_heatmap_source_id")!!.featureCollection!!.features()!!
        assertEquals(3, heatAreas.size)
        val surge = style.getStyleSource("mapbox_heatmap_are_source_id")!!.featureCollection!!.features()!!
        assertEquals(3, surge.size)
        val prices = mapView.viewAnnotationManager().annotations.keys
            .mapNotNull { it.findViewById<TextView>(R.id.price_view)?.text?.toString() }
        assertEquals(listOf("+$1.00", "+$2.00", "+$3.00"), prices.sorted())

        // A tap on the +$3.00 area: the panel shows the place and the navigate button launches the navigator there.
        assertTrue(mapView.gesturesPlugin().fireMapClick(Point.fromLngLat(-123.1180, 49.2845)))
        settle()
        heat.findViewById<View>(R.id.heat_map_navigation)!!.performClick()
        settle()
        val navigate = shadowOf(heat).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, navigate.action)
        val target = navigate.data!!
        assertTrue(target.toString(), target.toString().contains("49.2845") && target.toString().contains("-123.118"))
    }
}
