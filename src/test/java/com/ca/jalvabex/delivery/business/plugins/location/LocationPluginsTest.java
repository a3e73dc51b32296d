/*
 * Drives the location plugins through a page session, with Robolectric's LocationManager shadow
 * supplying the device fixes and a local backend server receiving reports. Before each test, setUp
 * starts the server, initialises the database singleton and enables both the GPS and network
 * providers. Each test grants or withholds location permission, feeds a fix, and calls a plugin by
 * name with JSON arguments and a callback id. It then polls with PageSession.idle until the reply,
 * the server's received locations or the cache table reach the expected state or a deadline
 * passes. tearDown cancels the report loop and stops the server, so neither outlives the test.
 */
package com.ca.jalvabex.delivery.business.plugins.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.PageSession;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.plugins.location.impl.service.ForegroundService;
import com.ca.jalvabex.delivery.business.plugins.location.manager.LocationReportManager;
import com.ca.jalvabex.delivery.business.utils.database.DaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import stubs.server.BackendServer;

/**
 * GetCurrentPosition, GetLooperPosition and CheckLocationPermission, called as the page calls
 * them; the host's location comes through Robolectric's LocationManager.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPluginsTest {

    /**
     * A fresh server per test; its locations() list is what the looper tests count and inspect.
     */
    private BackendServer server;
    private Application app;
    private LocationManager locationManager;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = PageSession.startServer();
        // The database must be initialised before any test reads the CacheLocationDao, as the
        // offline-cache test does while polling.
        DaoManager.getInstance().init(app);
        locationManager = app.getSystemService(LocationManager.class);
        // Both providers are switched on in the shadow, so the plugin finds either one enabled
        // whichever it queries.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    @After
    public void tearDown() {
        // The report manager is a singleton that outlives the test instance, so a loop started by
        // GetLooperPosition is cancelled here before the next test starts.
        LocationReportManager.getInstance().cancelReportLocation();
        server.stop();
    }

    /**
     * Builds a GPS fix with 5 m accuracy, stamping both wall-clock time and elapsed-realtime with
     * now so neither field is left at zero.
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private void grantLocation() {
        // Grants fine and coarse location together; the permission test skips this call so both
        // are still denied when it asks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void getCurrentPositionAnswersTheFedLocation() throws Exception {
        grantLocation();
        // The fix is simulated before the page exists, so the shadow already holds it as the last
        // known location when GetCurrentPosition runs.
        shadowOf(locationManager).simulateLocation(fix(43.6532, -79.3832));
        PageSession page = new PageSession();

        page.call("GetCurrentPosition", "{}", "loc1");

        // Waits up to 5000 ms for the reply to callback id loc1 that carries the latitude text.
        String reply = page.awaitReply("loc1", "43.6532", 5000);
        assertTrue(reply, reply.contains("\"status\":0") && reply.contains("43.6532") && reply.contains("-79.3832"));
    }

    @Test
    public void looperReportsToTheServerAndSendsTheOfflineCacheLater() throws Exception {
        grantLocation();
        shadowOf(locationManager).simulateLocation(fix(43.60, -79.40));
        PageSession page = new PageSession();

        // "network off": the server cannot be reached, so the native report fails and is cached
        int closedPort;
        // Port 0 lets the system pick a free port; closing the socket at once leaves a localhost
        // port nothing listens on, so report requests to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ConfigManager.getInstance().setBizDomain("http://127.0.0.1:" + closedPort + "/");
        page.call("GetLooperPosition", "{\"isNativeUploadLocation\":\"1\",\"intervalTime\":\"600\",\"intervalDistance\":\"10\"}", "loop1");
        // Robolectric records started services without running them, so the test takes the
        // recorded intent and builds the service itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());
        // create then startCommand with flags 0 and start id 1 runs the service's start path under
        // the test's control.
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1);
        // This second fix, 43.61, arrives while the server is unreachable and is later looked for
        // among the server's locations.
        shadowOf(locationManager).simulateLocation(fix(43.61, -79.41));
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s; idle runs queued main-thread work and the sleep gives background
        // threads time to attempt the report and write the cache.
        while (DaoManager.getInstance().getAppDatabase().getCacheLocationDao().queryAll().isEmpty() && System.currentTimeMillis() < end) {
            PageSession.idle();
            Thread.sleep(50);
        }
        assertTrue("offline fixes are kept in CACHE_LOCATION",
                !DaoManager.getInstance().getAppDatabase().getCacheLocationDao().queryAll().isEmpty());
        // Nothing reached the live server while reports went to the closed port.
        assertTrue(server.locations().isEmpty());

        // back online: the connectivity broadcast makes the plugin send a fix with the cache
        ConfigManager.getInstance().setBizDomain(server.baseUrl());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        end = System.currentTimeMillis() + 10000;
        // At least two reports are expected once online: a fresh fix plus what was cached.
        while (server.locations().size() < 2 && System.currentTimeMillis() < end) {
            PageSession.idle();
            Thread.sleep(50);
        }
        assertTrue("server got " + server.locations(), server.locations().size() >= 2);
        // Latitudes are doubles, so 43.61 is matched within 1e-6 rather than by equality.
        assertTrue(server.locations().stream().anyMatch(p -> Math.abs(p.latitude() - 43.61) < 1e-6));
        // After a successful send the cache table is expected to be empty.
        assertTrue(DaoManager.getInstance().getAppDatabase().getCacheLocationDao().queryAll().isEmpty());
        service.destroy();
    }

    @Test
    public void nativeLooperReportsEachIntervalUntilClosed() throws Exception {
        grantLocation();
        shadowOf(locationManager).simulateLocation(fix(43.65, -79.38));
        PageSession page = new PageSession();

        // No intervalDistance here, only a short intervalTime, so reports should repeat on time
        // alone.
        page.call("GetLooperPosition", "{\"isNativeUploadLocation\":\"1\",\"intervalTime\":\"3\"}", "loop1");
        long end = System.currentTimeMillis() + 10000;
        while (server.locations().size() < 3 && System.currentTimeMillis() < end) {
            PageSession.idle();
            Thread.sleep(50);
        }
        assertTrue("server got " + server.locations(), server.locations().size() >= 3);

        // ClosePlugin names the plugin to close as a key; its value is left empty.
        page.call("ClosePlugin", "{\"GetLooperPosition\":\"\"}", "close1");
        // Snapshot of the count at close; any later growth means reporting continued.
        int reported = server.locations().size();
        // Watches for 4 s; an unchanged count shows no report arrived after the close.
        end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            PageSession.idle();
            Thread.sleep(50);
        }
        assertEquals(reported, server.locations().size());
    }

    @Test
    public void checkLocationPermissionAnswersTheDenial() throws Exception {
        PageSession page = new PageSession();

        page.call("CheckLocationPermission", "{\"level\":\"1\"}", "perm1");
        // Robolectric records the runtime permission request instead of showing the system prompt,
        // so the test answers it by calling onRequestPermissionsResult directly.
        ShadowActivity.PermissionsRequest request = shadowOf(page.activity).getLastRequestedPermission();
        // Both results are DENIED, the case that should lead to the hint dialog and a -1
        // permission reply.
        page.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Idling lets the dialog posted after the denial be shown before it is looked up.
        PageSession.idle();

        // the permission hint dialog is up; the courier closes it
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        PageSession.idle();

        String reply = page.lastReply();
        // The reply is the JavaScript call string for perm1, carrying permission "-1" for the
        // denial.
        assertTrue(reply, reply.startsWith("nativeToJs('perm1',") && reply.contains("\"permission\":\"-1\""));
    }
}
