/*
 * Callback contract for a Bluetooth LE scan: implementers receive each found device with its
 * signal strength, a start notice, or a failure code.
 */
package ca.jalvabex.android.bluetooth.scan;

public interface BLEDeviceScanCallBack {
    /**
     * The failure codes are distinct negative integers from -1 to -7, suited to the errorCode
     * passed to onFailed.
     */
    public static final int SCAN_FAILED_BLUETOOTH_DISABLE = -2;
    public static final int SCAN_FAILED_CONNECT_PERMISSION_REFUSED = -6;
    public static final int SCAN_FAILED_LOCATION_PERMISSION_REFUSED = -4;
    public static final int SCAN_FAILED_LOCATION_SERVICE_DISABLE = -3;
    public static final int SCAN_FAILED_SCAN_PERMISSION_REFUSED = -5;
    public static final int SCAN_FAILED_SYSTEM = -7;
    public static final int SCAN_FAILED_SYSTEM_NOT_SUPPORT = -1;

    void onBLEDeviceScan(BLEScanResult device, int rssi);

    void onFailed(int errorCode);

    void onStartSuccess();
}
