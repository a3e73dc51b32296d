package ca.jalvabex.android.bluetooth.utils;

/**
 * Hex string and byte helpers for BLE advertisement data.
 */
public class BLEDataUtils {

    /**
     * Left-pads str with padChar to length; a longer str keeps its last length characters, so
     * "ffffffc5" with length 2 gives "c5".
     */
    public static String formatStringLenth(int length, String str, char padChar) {
        if (str.length() >= length) {
            return str.substring(str.length() - length);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = str.length(); i < length; i++) {
            builder.append(padChar);
        }
        return builder.append(str).toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String BytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
