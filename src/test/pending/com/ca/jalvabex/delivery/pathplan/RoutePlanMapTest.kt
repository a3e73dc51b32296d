package com.ca.jalvabex.delivery.pathplan

import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import ca.jalvabex.android.web_frame.instrumentation.ActivityHybridInstrumentation
import ca.jalvabex.android.web_frame.pool.WebViewPoolManager
import ca.jalvabex.android.webview.AgentWebView
import ca.jalvabex.lib_net.FTRetrofitClient
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.manager.RouteManager
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean
import com.ca.jalvabex.delivery.pathplan.map.model.GroupOrderModel
import com.ca.jalvabex.delivery.pathplan.map.view.MapActivityV2
import com.ca.jalvabex.delivery.pathplan.map.view.MapOrderListFragment
import com.jalvabex.ca.map.AppcompatMapBoxView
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
import org.robolectric.shadows.ShadowWebView
import stubs.server.BackendServer
import java.util.concurrent.TimeUnit

/**
 * The route-plan map, opened from the page: the server's take-out and shared-delivery orders in both lists and on
 * the map (read back from the Mapbox stand-in), and the page actions that leave it.
 * Pending: KTXNativeActivity, MainActivity, DeliveryApplication.getContext() (start), EventBusUtils + OrderDetailEvent
 * and the root register with OrderPluginV2 (actions), RequestUtils; then uncomment the pathplan register. Passed
 * against throwaway stand-ins of those (the list tap checked up to EventBusUtils.skipOrderDetailUrl).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoutePlanMapTest {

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
    private lateinit var host: HostActivity

    @Before
    fun setUp() {
        server = BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        ca.jalvabex.android.cache.sp.CacheContext.init(app)
        FTRetrofitClient.getInstance().init(app, server.baseUrl())
        ConfigManager.getInstance().setBizDomain(server.baseUrl())
        ConfigManager.getInstance().setIdToken(BackendServer.SEED_ID_TOKEN)
        ConfigManager.getInstance().setDelivererId("2001")
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    private fun page(method: String, params: String, callbackId: String): String {
        val web: ShadowWebView = shadowOf(host.webView)
        val bridge = web.getJavascriptInterface("jsCallNative")
        bridge.javaClass.getMethod("call", String::class.java).invoke(bridge,
            """{"method":"$method","params":$params,"jsHandleStatement":"$callbackId"}""")
        idle()
        return web.lastEvaluatedJavascript
    }

    private fun idle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(25)
        }
    }

    private fun openMap(): MapActivityV2 {
        val reply = page("CallRouterPlanOrNavigation", """{"source":0}""", "cb1")
        assertTrue(reply, reply.startsWith("nativeToJs('cb1',{") && reply.contains("\"status\":0"))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MapActivityV2::class.java.name, intent.component!!.className)
        val map = Robolectric.buildActivity(MapActivityV2::class.java, intent).setup().get()
        idle()
        return map
    }

    @Test
    fun callRouterPlanOpensTheMapWithTheServersOrdersInBothListsAndOnTheMap() {
        val map = openMap()
        val list = map.supportFragmentManager.fragments.filterIsInstance<MapOrderListFragment>().single()
        val takeOutList = list.childFragmentManager.findFragmentByTag("takeOut")!!.view as ListView
        val takeOut = (0 until takeOutList.adapter.count).map { takeOutList.adapter.getItem(it) as DeliverOrderBean }
        assertTrue(takeOut.isNotEmpty())
        // Every order the deliverer carries is in the take-out list, as its store and customer stops.
        assertEquals(server.acceptedOrderIds().toSet(), takeOut.map { it.id }.toSet())

        val mapView = map.findViewById<AppcompatMapBoxView>(R.id.mapView)
        // A marker view on the map at every take-out stop.
        val stops = mapView.viewAnnotationManager().annotations.values.map {
            (it.geometry as com.mapbox.geojson.Point).let { p -> p.latitude() to p.longitude() }
        }.toSet()
        assertTrue(stops.containsAll(takeOut.map { it.position.latitude to it.position.longitude }))

        // The shared-delivery tab shows the grouped orders and draws them instead.
        list.view!!.findViewById<View>(R.id.group_tab_item).performClick()
        idle()
        val groupList = list.childFragmentManager.findFragmentByTag("shareDelivery")!!.view as android.widget.ExpandableListView
        assertTrue(groupList.expandableListAdapter.groupCount > 0)
        val grouped = (0 until groupList.expandableListAdapter.groupCount).flatMap { g ->
            (0 until groupList.expandableListAdapter.getChildrenCount(g)).map {
                groupList.expandableListAdapter.getChild(g, it) as GroupOrderModel
            }
        }
        assertTrue(grouped.isNotEmpty())
        assertTrue(mapView.viewAnnotationManager().annotations.keys.any { it.visibility == View.VISIBLE })
    }

    @Test
    fun aListTapSendsTheOrderDetailBackToThePage() {
        // The page waits for order details with LaunchOrderDetail.
        page("LaunchOrderDetail", "{}", "detail")
        val map = openMap()
        val list = map.supportFragmentManager.fragments.filterIsInstance<MapOrderListFragment>().single()
        val takeOutList = list.childFragmentManager.findFragmentByTag("takeOut")!!.view as ListView
        val order = takeOutList.adapter.getItem(0) as DeliverOrderBean
        takeOutList.performItemClick(takeOutList.adapter.getView(0, null, takeOutList), 0, 0)
        idle()
        val bottom = list.view!!.findViewById<View>(R.id.ll_bottom)
        assertEquals(View.VISIBLE, bottom.visibility)
        bottom.performClick()
        idle()
        val reply = shadowOf(host.webView).lastEvaluatedJavascript
        assertTrue(reply, reply.startsWith("nativeToJs('detail',{") && reply.contains(order.id.toString())
                && reply.contains(order.sn))
    }

    @Test
    fun backToMapBringsTheMapForwardAndDismissClosesIt() {
        val map = openMap()
        var reply = page("BackToMap", """{"source":"0"}""", "back")
        assertTrue(reply, reply.startsWith("nativeToJs('back',{") && reply.contains("\"status\":0"))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(MapActivityV2::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)

        reply = page("DismissNavigationAndMap", "{}", "dismiss")
        assertTrue(reply, reply.startsWith("nativeToJs('dismiss',{") && reply.contains("\"status\":0"))
        assertTrue(map.isFinishing)
        assertEquals(RouteManager.NATIVE_PAGE_NULL, RouteManager.getInstance().currentNativePage)
    }
}
