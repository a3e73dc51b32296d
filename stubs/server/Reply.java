// Part of the stand-in for the app's backend server, which can't be had here (see BackendServer).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a handler answers: the app's envelope {code, message, data} as JSON with HTTP 200, or raw
 * bytes (the captcha picture, a stored file).
 */
record Reply(int status, String contentType, byte[] body) {

    static final int OK = 0;
    /** The app only toasts the message. */
    static final int TOAST = 1;
    static final int ORDER_CANCELLED = 1002;
    static final int WRONG_SMS_CODE = 1101;
    static final int LOGIN_EXPIRED = 1200;
    static final int CAPTCHA_REQUIRED = 2110;
    static final int WRONG_CAPTCHA = 2111;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    static Reply ok(Object data) {
        return envelope(OK, "ok", data);
    }

    static Reply fail(int code, String message) {
        return envelope(code, message, null);
    }

    static Reply loginExpired() {
        return fail(LOGIN_EXPIRED, "Login expired, please sign in again");
    }

    static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    static Reply notFound() {
        return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static String json(Object value) {
        return GSON.toJson(value);
    }

    /** A JSON object with the given keys and values, in order: map("a", 1, "b", "x"). */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Reply envelope(int code, String message, Object data) {
        byte[] body = json(map("code", code, "message", message, "data", data)).getBytes(StandardCharsets.UTF_8);
        return new Reply(200, "application/json; charset=utf-8", body);
    }
}
