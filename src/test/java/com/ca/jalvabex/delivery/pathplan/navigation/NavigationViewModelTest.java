/*
 * Drives NavigationViewModel against the test server and records, in order, every DeliverOrderList
 * its model LiveData emits, with the HostActivity as the lifecycle owner. After netRequest, the
 * newest plan must hold exactly the server's accepted orders. acceptOrderRequest on an offered
 * order must then make the server record that order as accepted, and a newer plan must include it.
 * PageSession.settle after each request lets the replies arrive before the checks run.
 */
package com.ca.jalvabex.delivery.pathplan.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ca.jalvabex.delivery.HostActivity;
import com.ca.jalvabex.delivery.PageSession;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean;
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderList;
import com.ca.jalvabex.delivery.pathplan.navigation.viewmodel.NavigationViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.BackendServer;

/**
 * The navigation page's view model, run directly: the route plan comes from the server, and accepting a pushed
 * new order takes it on the server and fetches the plan again, now with that order's stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationViewModelTest {
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void acceptingANewOrderAddsItsStopsToThePlan() throws Exception {
        server = PageSession.startServer();
        ConfigManager.getInstance().setApi_domain(server.baseUrl());
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        NavigationViewModel vm = new NavigationViewModel();
        List<DeliverOrderList> plans = new ArrayList<>();
        // The observer is registered before any request so that no emission is missed; the last
        // element of plans is always the newest plan.
        vm.getModel().observe(activity, plans::add);

        vm.netRequest(activity);
        PageSession.settle();
        assertEquals(new HashSet<>(server.acceptedOrderIds()), orderIds(plans.get(plans.size() - 1)));

        // The id is read from the server's offered list before accepting, so the same id can be
        // looked up afterwards in acceptedOrderIds and in the refreshed plan.
        long offered = server.offeredOrderIds().get(0);
        vm.acceptOrderRequest(activity, offered - 9000 + 7000); // the seed's delivery order id of that order
        PageSession.settle();
        assertTrue(server.acceptedOrderIds().contains(offered));
        Set<Long> ids = orderIds(plans.get(plans.size() - 1));
        assertTrue(ids.toString(), ids.contains(offered));
    }

    /**
     * Collects each stop's order id into a set. When several stops carry the same id, they fold
     * into one entry, so the comparison is by order and not by stop.
     */
    private static Set<Long> orderIds(DeliverOrderList plan) {
        Set<Long> ids = new HashSet<>();
        for (DeliverOrderBean stop : plan.getPlanRouterVoList()) {
            ids.add(stop.getId());
        }
        return ids;
    }
}
