/*
 * Answers the yes/no checks made before Bluetooth LE work: hardware support, runtime permissions,
 * and whether Bluetooth and the location service are switched on. Every check returns false for a
 * null context. The three Bluetooth permission checks ask for a runtime grant only on Android 12
 * (API 31) and later, through isAndroid12, and report true on older versions. The location
 * permission check runs on every version and accepts either a fine or a coarse grant.
 */
package ca.jalvabex.android.bluetooth.utils

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

/**
 * common bluetooth check tools
 */
object BLECheckUtils {

    fun isSupportBLE(context: Context?): Boolean {
        // A null context or package manager falls through the Elvis operator to false.
        return context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
            ?: false
    }

    /**
     * check BLUETOOTH_CONNECT permission
     */
    fun checkConnectPermission(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        // BLUETOOTH_CONNECT is a runtime permission only from API 31, so below that it is treated
        // as granted; the advertise and scan checks follow the same rule.
        if (isAndroid12()) {
            return hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
        }
        return true
    }

    /**
     * check BLUETOOTH_ADVERTISE permission
     */
    fun checkAdvertisePermission(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (isAndroid12()) {
            return hasPermission(context, Manifest.permission.BLUETOOTH_ADVERTISE)
        }
        return true
    }

    /**
     * check BLUETOOTH_SCAN permission
     */
    fun checkScanPermission(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (isAndroid12()) {
            return hasPermission(context, Manifest.permission.BLUETOOTH_SCAN)
        }
        return true
    }

    /**
     * check user location permission
     */
    fun checkLocationPermission(context: Context?): Boolean {
        if (context == null) {
            return false
        }

        // Either grant is enough, so a coarse-only grant returns true.
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) || hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * check if system location service is on
     */
    fun checkLocationService(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Reports whether the system location setting is on; this is separate from the app's
        // location permission.
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    /**
     * check if system bluetooth is on
     */
    fun isOpenBluetooth(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // A device without a Bluetooth adapter returns a null adapter here and counts as off.
        return bluetoothManager.adapter?.isEnabled ?: false
    }

    fun isAndroid12(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    private fun hasPermission(context: Context, permissions: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permissions
        ) == PackageManager.PERMISSION_GRANTED
    }

}
