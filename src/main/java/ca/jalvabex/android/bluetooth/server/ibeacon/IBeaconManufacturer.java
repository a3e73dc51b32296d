/*
 * Builds the manufacturer-specific payload of an iBeacon advertisement as bytes. It appends hex
 * text for the beacon type, the UUID without dashes, major, minor and TX power, each sized by
 * BLEDataUtils.formatStringLenth. The whole hex string is then converted with
 * BLEDataUtils.hexStringToBytes.
 */
package ca.jalvabex.android.bluetooth.server.ibeacon;

import ca.jalvabex.android.bluetooth.utils.BLEDataUtils;
import ca.jalvabex.android.bluetooth.utils.LogUtils;

public class IBeaconManufacturer {
    public static final String BEACON_TYPE_APPLE = "0215";
    public static final int APPLE_COMPANY_ID = 0x004c;
    public static final int TX_POWER_NORMAL = -59;

    /**
     * @param uuid  标准32长度
     * @param major "0001===1"
     * @param minor "0002==2"
     */
    public static byte[] getIbeaconManufacturerData(String uuid, int major, int minor) {
        String major_Series = BLEDataUtils.formatStringLenth(4, Integer.toHexString(major), '0');
        String minor_Series = BLEDataUtils.formatStringLenth(4, Integer.toHexString(minor), '0');
        // Integer.toHexString(-59) gives ffffffc5, the 32-bit two's-complement text, before it is
        // sized to 2 characters.
        String tx_Power = BLEDataUtils.formatStringLenth(2, Integer.toHexString(TX_POWER_NORMAL), '0');
        StringBuilder reBuilder = new StringBuilder();
        // The field order is type, UUID, major, minor, TX power, and the byte output keeps that
        // same order.
        reBuilder.append(BEACON_TYPE_APPLE).append(uuid.replace("-", "")).append(major_Series).append(minor_Series).append(tx_Power);
        LogUtils.e(" dataStr:" + reBuilder);
        return BLEDataUtils.hexStringToBytes(reBuilder.toString());
    }
}
