// Stand-in for the app's native signing library (a JNI .so that is not in the tree and cannot run under
// Robolectric): only the members the app calls. The key is a local placeholder; the stand-in server checks no sign.
package com.ca.jalvabex.customer.utils.sign;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class SignWithSo {
    private SignWithSo() {
    }

    /** The HMAC key shared by app and server. */
    public static String getHmK(boolean release) {
        return "local-standin-hmac-key";
    }

    /** Encodes a text (Base64 here). */
    public static String a2bAndL(String text, int length, boolean flag) {
        return text == null ? null : Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Decodes what a2bAndL encoded. */
    public static String b2aAndL(String text, int length, boolean flag) {
        return text == null ? null : new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
