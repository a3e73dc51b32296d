// Part of the stand-in for the app's backend server, which can't be had here (see BackendServer).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * One HTTP request, read whole. Parameters are looked up by name in the JSON body, the
 * form-encoded body, the text parts of a multipart body and the query string, in that order, so
 * each handler reads them the same way whatever encoding its caller uses.
 */
final class Request {

    /** One part of a multipart/form-data body. */
    record Part(String name, String filename, String contentType, byte[] data) {
        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final String method;
    final String path;
    final String remoteHost;
    final List<Part> parts = new ArrayList<>();
    private final Map<String, String> query;
    private final Map<String, String> form = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private JsonObject json = new JsonObject();

    private Request(HttpExchange exchange, byte[] body) {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        remoteHost = exchange.getRemoteAddress().getAddress().getHostAddress();
        query = decodeForm(exchange.getRequestURI().getRawQuery());
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        String type = header("Content-Type") == null ? "" : header("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type.contains("application/x-www-form-urlencoded")) {
            form.putAll(decodeForm(text));
        } else if (!text.isBlank()) {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                json = element.getAsJsonObject();
            }
        }
    }

    static Request read(HttpExchange exchange) throws IOException {
        return new Request(exchange, exchange.getRequestBody().readAllBytes());
    }

    /** The first of the given names that has a value, or null. */
    String param(String... names) {
        for (String name : names) {
            JsonElement value = json.get(name);
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString();
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            for (Part part : parts) {
                if (part.filename() == null && part.name().equals(name)) {
                    return part.text();
                }
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
        }
        return null;
    }

    long longParam(long fallback, String... names) {
        String value = param(names);
        try {
            return value == null || value.isBlank() ? fallback : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A JSON array member of the body, or an empty array. */
    JsonArray array(String name) {
        JsonElement value = json.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** A field of the JSON "meta" header that RequestUtils sends (ucId, deliveryId, deviceId). */
    String meta(String key) {
        String meta = header("meta");
        if (meta == null || !meta.trim().startsWith("{")) {
            return null;
        }
        JsonElement value = JsonParser.parseString(meta).getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    Part file() {
        return parts.stream().filter(p -> p.filename() != null).findFirst().orElse(null);
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /**
     * Splits the body on the boundary. ISO-8859-1 maps each byte to one char, so the file bytes
     * survive the round trip through a String.
     */
    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.endsWith("\r\n")) {
                continue; // the preamble and the closing "--"
            }
            String partHeaders = new String(part.substring(0, headerEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] data = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            parts.add(new Part(attribute(partHeaders, "name"), attribute(partHeaders, "filename"),
                    contentType(partHeaders), data));
        }
    }

    private static String attribute(String partHeaders, String name) {
        String key = " " + name + "=\"";
        int at = partHeaders.indexOf(key);
        return at < 0 ? null : partHeaders.substring(at + key.length(), partHeaders.indexOf('"', at + key.length()));
    }

    private static String contentType(String partHeaders) {
        for (String line : partHeaders.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) {
                return line.substring("content-type:".length()).trim();
            }
        }
        return null;
    }
}
