package ca.jalvabex.android.bluetooth.scan;

/**
 * A device found by a BLE scan, handed to {@link BLEDeviceScanCallBack#onBLEDeviceScan}.
 */
public class BLEScanResult {
}
