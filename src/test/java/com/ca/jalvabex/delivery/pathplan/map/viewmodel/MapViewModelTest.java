/*
 * Fetches take-out orders from the test server through MapViewModel, then checks how the view
 * model turns them into map bounds, marker symbols and a selection line. The order of setup
 * matters: the cache, the network client and ConfigManager are pointed at the server and given the
 * seed token and deliverer before the HostActivity and the view model exist, and the rider
 * position is set before netRequest. The test then polls requestBack until the reply has landed
 * and reads orderList, initMapBounds, getSymbolBeans(1) and getDrawLine(1) off that same loaded
 * state.
 */
package com.ca.jalvabex.delivery.pathplan.map.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import ca.jalvabex.android.cache.sp.CacheContext;
import ca.jalvabex.lib_net.FTRetrofitClient;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.HostActivity;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean;
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng;
import com.ca.jalvabex.delivery.pathplan.map.mapview.bean.SymbolBean;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.BackendServer;

/**
 * The v9 route-plan map's view model, run directly: the take-out stops come from the server, the bounds start at
 * the rider, a selected stop's symbol comes right after the rider's and the line runs from that stop to the rider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapViewModelTest {
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void takeOutStopsGiveBoundsSymbolsAndSelectedLine() throws Exception {
        server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        CacheContext.init(app);
        FTRetrofitClient.getInstance().init(app, server.baseUrl());
        ConfigManager.getInstance().setApi_domain(server.baseUrl());
        ConfigManager.getInstance().setIdToken(BackendServer.SEED_ID_TOKEN);
        ConfigManager.getInstance().setDelivererId("2001");
        ConfigManager.getInstance().setMobile(server.delivererMobile());
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();

        MapViewModel vm = new MapViewModel();
        vm.setContext(activity);
        ILatLng rider = new ILatLng(43.6, -79.4);
        vm.setCurrentPosition(rider);
        vm.netRequest(activity, false);
        // The deadline is ten seconds. Each pass idles the main looper so that posted callbacks
        // run, then sleeps 20 ms so the network thread can progress. The loop fails with "timed
        // out" if requestBack is still null when the deadline passes.
        long end = System.currentTimeMillis() + 10_000;
        while (vm.getRequestBack().getValue() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<DeliverOrderBean> stops = vm.getOrderList().getValue();
        // At least two stops are needed, because the checks below index stops.get(1) and
        // mapBounds.get(2).
        assertTrue(stops.size() >= 2);

        vm.initMapBounds();
        // The bounds are the rider followed by one entry per stop. With n stops the list holds n +
        // 1 entries, the rider at index 0 and stop i at index i + 1, so stops.get(1) sits at index
        // 2.
        assertEquals(stops.size() + 1, vm.getMapBounds().size());
        assertEquals(rider, vm.getMapBounds().get(0));
        assertEquals(stops.get(1).getPosition(), vm.getMapBounds().get(2));

        // With stop 1 selected, the list still has n + 1 entries. The rider's symbol comes first
        // ("location"), then the selected stop's with icon name "1" and label text "2", and the
        // next one has icon name "0".
        List<SymbolBean> symbols = vm.getSymbolBeans(1);
        assertEquals(stops.size() + 1, symbols.size());
        assertEquals("location", symbols.get(0).getIconName());
        assertEquals("1", symbols.get(1).getIconName());
        assertEquals("2", ((TextView) symbols.get(1).getView().findViewById(R.id.tv_content)).getText().toString());
        assertEquals("0", symbols.get(2).getIconName());

        // The line has exactly two points: it starts at the selected stop and ends at the rider.
        List<ILatLng> line = vm.getDrawLine(1);
        assertEquals(2, line.size());
        assertEquals(stops.get(1).getPosition(), line.get(0));
        assertEquals(rider, line.get(1));
    }
}
