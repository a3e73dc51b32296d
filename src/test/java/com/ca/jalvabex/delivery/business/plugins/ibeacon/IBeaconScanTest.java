/*
 * Runs the iBeacon plugin on Robolectric's Bluetooth and location shadows. The scan test grants
 * permissions, enables the adapter and GPS, and starts a scan through the page. It then feeds the
 * registered scan callback a built advertisement and checks both the page reply and the event the
 * plugin reports to the local BackendServer. The permission test grants permissions step by step
 * and watches the code CheckIbeaconScanPermission answers change. setUp points the client at a
 * fresh server with the seeded token, and tearDown stops it.
 */
package com.ca.jalvabex.delivery.business.plugins.ibeacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.location.LocationManager;

import com.ca.jalvabex.delivery.PageSession;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;

import ca.jalvabex.lib_net.FTRetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import stubs.server.BackendServer;

/** ScanBleIBeacon: a BLE scan result with a monitored UUID comes back to the page with its orderSn. */
@RunWith(RobolectricTestRunner.class)
public class IBeaconScanTest {

    /** The page sends the UUID as java.util.UUID prints it, in lower case. */
    private static final String UUID = "74278bda-b644-4520-8f0c-720eaf059935";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // The HTTP client and the biz domain both point at this server, where beaconEvents
        // collects what the plugin reports.
        FTRetrofitClient.getInstance().init(RuntimeEnvironment.getApplication(), server.baseUrl());
        ConfigManager.getInstance().setBizDomain(server.baseUrl());
        ConfigManager.getInstance().setIdToken(BackendServer.SEED_ID_TOKEN);
        ConfigManager.getInstance().setMobile(server.delivererMobile());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** An advertisement holding Apple's iBeacon manufacturer data. */
    private static ScanRecord iBeaconRecord(String uuid, int major, int minor) throws Exception {
        // The UUID goes in as 32 hex digits without dashes, then major and minor as four hex
        // digits each; for major 1 and minor 2 that appends 00010002 before the fixed tail.
        String hex = "1AFF4C000215" + uuid.replace("-", "") + String.format("%04X%04XC5", major, minor);
        // Each byte takes two hex digits, so the array is half the string's length.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        // parseFromBytes isn't public, so it is reached by reflection and called statically with a
        // null receiver.
        Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
        parse.setAccessible(true);
        return (ScanRecord) parse.invoke(null, (Object) bytes);
    }

    @Test
    public void scannedMonitoredBeaconAnswersWithItsOrderSn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Scan and location permissions, GPS and the adapter are all turned on so the scan isn't
        // refused before it starts.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        PageSession page = new PageSession();

        // The monitored UUID, major 1 and minor 2 match the advertisement built below; SN-1001 is
        // the orderSn the reply must carry.
        page.call("ScanBleIBeacon", "{\"enterDuration\":\"0\",\"exitDuration\":\"10\",\"monitorList\":["
                + "{\"UUID\":\"" + UUID + "\",\"major\":\"1\",\"minor\":\"2\",\"orderSn\":\"SN-1001\"}]}", "scan1");

        // The scan the call started registered its callback on the shadow scanner; the test takes
        // the first one and drives it directly.
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), iBeaconRecord(UUID, 1, 2),
                -60, System.nanoTime());
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);

        String reply = page.awaitReply("scan1", "SN-1001", 3000);
        // The escaped quotes show that state 1 sits inside a JSON string nested in the reply.
        assertTrue(reply, reply.contains("\"failReason\":\"0\"") && reply.contains("SN-1001") && reply.contains(UUID)
                && reply.contains("\\\"state\\\":\\\"1\\\""));

        // The server event can arrive after the reply, so it is polled for up to 5 s.
        long end = System.currentTimeMillis() + 5000;
        while (server.beaconEvents().isEmpty() && System.currentTimeMillis() < end) {
            PageSession.idle();
            Thread.sleep(20);
        }
        assertEquals("SN-1001", server.beaconEvents().get(0).orderSn());
        assertEquals("1", server.beaconEvents().get(0).state());
    }

    /** CheckIbeaconScanPermission reports the first missing piece, then "0" once all are there. */
    @Test
    public void checkScanPermissionReportsWhatIsMissing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // Only BLUETOOTH_CONNECT is granted at first, so the answer is expected to flag the
        // missing scan permission, here as -5.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        PageSession page = new PageSession();

        page.call("CheckIbeaconScanPermission", "{\"needRequest\":\"0\"}", "perm1");
        assertTrue(page.awaitReply("perm1", "permission", 3000).contains("\"permission\":\"-5\""));

        // Adding BLUETOOTH_SCAN turns the answer to 0, although this test grants no location
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        page.call("CheckIbeaconScanPermission", "{\"needRequest\":\"0\"}", "perm2");
        assertTrue(page.awaitReply("perm2", "permission", 3000).contains("\"permission\":\"0\""));
    }
}
