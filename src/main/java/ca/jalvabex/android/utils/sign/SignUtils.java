/*
 * Builds request signatures as lower-case hex: an MD5 token over mobile, password and timestamp,
 * and an HMAC-SHA256 of data under a key. Both methods return an empty string when anything inside
 * throws, including a null data argument.
 */
package ca.jalvabex.android.utils.sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求 签名 工具
 */
public class SignUtils {

    private SignUtils() {
    }

    /**
     * MD5 (lower-case hex) of mobile, password and timestamp joined in that order.
     */
    public static String getMD5Token(String mobile, String password, String timestamp) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Nulls become the text null here, so mobile a, password null and timestamp 1 hash the
            // string anull1.
            return toHex(md5.digest((String.valueOf(mobile) + password + timestamp).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * HMAC-SHA256 (lower-case hex) of data under key.
     */
    public static String getMACShaSign(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // For a byte, %02x prints its unsigned value, so -1 gives ff and 10 gives 0a.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
