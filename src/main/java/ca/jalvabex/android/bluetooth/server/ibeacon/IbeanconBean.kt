package ca.jalvabex.android.bluetooth.server.ibeacon

/**
 * One iBeacon seen by a scan. The identifier has the form of IBeaconRegionBean.identifier.
 */
class IbeanconBean(val uuid: String, val major: Int, val minor: Int, val rssi: Int) {

    val identifier: String
        get() {
            return "${uuid}_${major}_${minor}"
        }
}
