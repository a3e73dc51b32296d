package com.ca.jalvabex.delivery.heatmap

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ca.jalvabex.android.web_frame.instrumentation.ActivityHybridInstrumentation
import ca.jalvabex.android.web_frame.pool.WebViewPoolManager
import ca.jalvabex.android.webview.AgentWebView
import ca.jalvabex.lib_net.FTRetrofitClient
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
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
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.util.concurrent.TimeUnit

/**
 * LaunchHeatMap from the page: the heat map shows the server's heat areas and surge prices (read back from the
 * Mapbox stand-in), and a tap on an area navigates to it.
 * Pending: KTXNativeActivity, DeliveryApplication.getContext() (start), RequestUtils, LocationResultBean /
 * LocationFailBean / LocationPlugManager and NavigatorDialogHelp (locpush); then uncomment the heatmap register.
 * Passed against throwaway stand-ins of those (the navigator stand-in launched google.navigation:q=lat,lng).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeatMapScreenTest {

    class HostActivity : AppCompatActivity() {
        lateinit var webView: AgentWebView
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            webView = WebViewPoolManager.getInstance().obtain(this)
            setContentView(webView)
            ActivityHybridInstrumentation(this).apply {
                performOnCreate(webView)
                addJavaScriptInterfaces(webView)
            }
        }
    }

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        ca.jalvabex.android.cache.sp.CacheContext.init(app)
        FTRetrofitClient.getInstance().init(app, server.baseUrl())
        ConfigManager.getInstance().setBizDomain(server.baseUrl())
        ConfigManager.getInstance().setIdToken(BackendServer.SEED_ID_TOKEN)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        UserInfoMananger.getInstance().setLatLng(ILatLng(49.2820, -123.1180))
        // One navigation app on the phone: the navigator launches it directly.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.apps.maps" })
    }

    @After
    fun tearDown() = server.stop()

    private fun idle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(25)
        }
    }

    @Test
    fun launchHeatMapShowsTheServersAreasAndPricesAndNavigatesToOne() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val bridge = shadowOf(host.webView).getJavascriptInterface("jsCallNative")
        bridge.javaClass.getMethod("call", String::class.java).invoke(bridge,
            """{"method":"LaunchHeatMap","params":{"source":"home"},"jsHandleStatement":"heat"}""")
        idle()
        val reply = shadowOf(host.webView).lastEvaluatedJavascript
        assertTrue(reply, reply.startsWith("nativeToJs('heat',{") && reply.contains("\"status\":0"))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(HeatMapActivityV2::class.java.name, intent.component!!.className)
        assertEquals("home", intent.getStringExtra("source"))

        val heat = Robolectric.buildActivity(HeatMapActivityV2::class.java, intent).setup().get()
        // The system answers the location permission request: granted.
        val asked = shadowOf(heat).lastRequestedPermission
        heat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED })
        idle()
        val mapView = heat.findViewById<AppcompatMapBoxView>(R.id.heat_map_map)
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
        idle()
        heat.findViewById<android.view.View>(R.id.heat_map_navigation).performClick()
        idle()
        val navigate = shadowOf(heat).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, navigate.action)
        val target: Uri = navigate.data!!
        assertTrue(target.toString(), target.toString().contains("49.2845") && target.toString().contains("-123.118"))
    }
}
