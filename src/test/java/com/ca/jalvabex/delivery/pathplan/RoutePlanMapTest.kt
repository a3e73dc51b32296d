package com.ca.jalvabex.delivery.pathplan

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.delivery.MainActivity
import com.ca.jalvabex.delivery.PageSession
import com.ca.jalvabex.delivery.manager.RouteManager
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean
import com.ca.jalvabex.delivery.pathplan.map.model.GroupOrderModel
import com.ca.jalvabex.delivery.pathplan.map.view.MapActivityV2
import com.ca.jalvabex.delivery.pathplan.map.view.MapOrderListFragment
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
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import stubs.server.BackendServer

/**
 * The route-plan map, opened from the page: the server's take-out and shared-delivery orders in both lists and on
 * the map (read back from the Mapbox stand-in), the order sheet folding and expanding, and the page actions around it.
 */
@RunWith(RobolectricTestRunner::class)
class RoutePlanMapTest {
    private lateinit var server: BackendServer
    private lateinit var page: PageSession

    @Before
    fun setUp() {
        server = PageSession.startServer()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        page = PageSession()
    }

    @After
    fun tearDown() {
        server.stop()
        RouteManager.getInstance().setNativeEmpty()
    }

    private fun call(method: String, params: String, callbackId: String): String {
        page.call(method, params, callbackId)
        settle()
        return page.lastReply()
    }

    private fun assertOk(reply: String, callbackId: String) =
        assertTrue(reply, reply.startsWith("nativeToJs('$callbackId',{") && reply.contains("\"status\":0"))

    /** The screen the page's last action started, or fails. */
    private fun startedScreen(): Intent = shadowOf(page.activity).nextStartedActivity
        .also { assertEquals(MapActivityV2::class.java.name, it.component!!.className) }

    private var mapScreen: ActivityController<MapActivityV2>? = null

    private fun openMap(): MapActivityV2 {
        assertOk(call("CallRouterPlanOrNavigation", """{"source":0}""", "map"), "map")
        mapScreen = Robolectric.buildActivity(MapActivityV2::class.java, startedScreen()).setup()
        settle()
        return mapScreen!!.get()
    }

    /**
     * PageSession.settle, drawing the map screen at each step as a display would: the order sheet's MotionLayout
     * moves only on drawn frames.
     */
    private fun settle() {
        val canvas = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        repeat(40) {
            mapScreen?.get()?.window?.decorView?.draw(canvas)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(25)
        }
    }

    private fun MapActivityV2.orderList() =
        supportFragmentManager.fragments.filterIsInstance<MapOrderListFragment>().single()

    private fun MapActivityV2.takeOutList() = orderList().childFragmentManager.findFragmentByTag("takeOut")!!.view as ListView

    @Test
    fun callRouterPlanOpensTheMapWithTheServersOrdersInBothListsAndOnTheMap() {
        val map = openMap()
        val takeOutList = map.takeOutList()
        val takeOut = (0 until takeOutList.adapter.count).map { takeOutList.adapter.getItem(it) as DeliverOrderBean }
        // Every order the deliverer carries is in the take-out list, as its store and customer stops.
        assertEquals(server.acceptedOrderIds().toSet(), takeOut.map { it.id }.toSet())
        val mapView = map.findViewById<AppcompatMapBoxView>(R.id.mapView)!!
        // A marker view on the map at every take-out stop.
        assertTrue(shownStops(mapView).containsAll(takeOut.map { it.position.latitude to it.position.longitude }))

        // The shared-delivery tab lists the grouped orders and draws them instead.
        map.orderList().view!!.findViewById<View>(R.id.group_tab_item)!!.performClick()
        settle()
        val groups = (map.orderList().childFragmentManager.findFragmentByTag("shareDelivery")!!.view
                as ExpandableListView).expandableListAdapter
        val grouped = (0 until groups.groupCount).flatMap { g ->
            (0 until groups.getChildrenCount(g)).map { groups.getChild(g, it) as GroupOrderModel }
        }
        // The grouped ones are those of the deliverer's orders that are shared deliveries.
        assertTrue(grouped.isNotEmpty() && takeOut.map { it.id }.containsAll(grouped.map { it.orderId }))
        assertTrue(shownStops(mapView).containsAll(grouped.map { it.position.latitude to it.position.longitude }))
    }

    /** Where the map shows a marker view. */
    private fun shownStops(mapView: AppcompatMapBoxView) = mapView.viewAnnotationManager().annotations
        .filter { it.key.visibility == View.VISIBLE }.values
        .map { (it.geometry as Point).let { p -> p.latitude() to p.longitude() } }.toSet()

    @Test
    fun theOrderSheetExpandsWhenTheOrdersLoadAndItsTitleFoldsIt() {
        val sheet = openMap().orderList().view as MotionLayout
        val title = sheet.findViewById<TextView>(R.id.menu_top_tv)
        // Expanded once the orders are in: progress 1, where the listener's expanded branch names the fold action.
        assertEquals(1f, sheet.progress, 0f)
        assertEquals(sheet.context.getString(R.string.path_menu_title_down), title.text.toString())
        title.performClick()
        settle()
        assertEquals(0f, sheet.progress, 0f)
        assertEquals(sheet.context.getString(R.string.path_menu_title_up), title.text.toString())
    }

    @Test
    fun aListTapSendsTheOrderDetailBackToThePage() {
        // The page waits for order details with LaunchOrderDetail.
        page.call("LaunchOrderDetail", "{}", "detail")
        val list = openMap().takeOutList()
        val order = list.adapter.getItem(0) as DeliverOrderBean
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        settle()
        list.rootView.findViewById<View>(R.id.ll_bottom)!!.performClick()
        settle()
        val reply = page.lastReply()
        assertTrue(reply, reply.startsWith("nativeToJs('detail',{") && reply.contains(order.id.toString())
                && reply.contains(order.sn))
    }

    @Test
    fun backToMapBringsTheMapForwardWithTheUserAndTheStopsOnIt() {
        val mapView = openMap().findViewById<AppcompatMapBoxView>(R.id.mapView)!!
        val shown = mapView.viewAnnotationManager().annotations.values.map { it.geometry }
        assertOk(call("BackToMap", """{"source":"0"}""", "back"), "back")
        val back = startedScreen()
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
        // Brought forward, the map reloads its orders and draws the user's marker and the six stops again.
        mapScreen!!.newIntent(back)
        settle()
        assertEquals(7, shown.size)
        assertEquals(shown.toSet(), mapView.viewAnnotationManager().annotations.values.map { it.geometry }.toSet())
    }

    @Test
    fun dismissNavigationAndMapClosesTheMap() {
        val map = openMap()
        assertOk(call("DismissNavigationAndMap", "{}", "dismiss"), "dismiss")
        assertTrue(map.isFinishing)
        assertEquals(RouteManager.NATIVE_PAGE_NULL, RouteManager.getInstance().currentNativePage)
    }

    @Test
    fun deliverNewRouteIsAnsweredWhenTheMapAsksForANewRoute() {
        page.call("DeliverNewRoute", "{}", "route")
        assertTrue(page.lastReply().orEmpty().let { !it.startsWith("nativeToJs('route'") })
        openMap()
        // Back on the page host, with the map recorded as the native page, asks the page for a new route.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().onBackPressedDispatcher.onBackPressed()
        settle()
        assertOk(page.lastReply(), "route")
    }
}
