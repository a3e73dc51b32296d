/*
 * Holds an iBeacon region made of a uuid with an optional major and minor, where -1 marks a part
 * that is unset. The shorter constructors are private, so regions with one or two parts are built
 * through the getInstance overloads.
 */
package ca.jalvabex.android.bluetooth.server.ibeacon

class IBeaconRegionBean(
    private val uuid: String,
    private var _major: Int,
    private var _minor: Int
) {
    private constructor(uuid: String) : this(uuid, -1, -1)

    private constructor(uuid: String, major: Int) : this(uuid, major, -1)

    companion object {
        fun getInstance(uuid: String): IBeaconRegionBean {
            return IBeaconRegionBean(uuid)
        }

        fun getInstance(uuid: String, major: Int): IBeaconRegionBean {
            return IBeaconRegionBean(uuid, major)
        }

        fun getInstance(uuid: String, major: Int, minor: Int): IBeaconRegionBean {
            return IBeaconRegionBean(uuid, major, minor)
        }
    }

    val identifier: String
        get() {
            // Unset parts still appear in the key: getInstance("abc", 5) yields "abc_5_-1".
            return "${uuid}_${_major}_${_minor}"
        }

    val major: Int
        get() {
            return _major
        }

    val minor: Int
        get() {
            return _minor
        }

}
