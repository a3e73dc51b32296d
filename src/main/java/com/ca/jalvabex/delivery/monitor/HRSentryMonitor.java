/*
 * Reports HTTP exchanges that look failed to SentryMetrics. monitor receives the request, the
 * response and the body text that has already been read. An empty body, or a body that
 * isReportMonitor flags, goes to reportSentryMetrics2, which fills in the fixed module HTTP_MODULE
 * and event key HTTP_Monitor. reportSentryMetricsCommon then builds the attachments, the host and
 * path tags, and a title made of the URL plus the body. The response is returned as given, so
 * callers can pass it on.
 */
package com.ca.jalvabex.delivery.monitor;

import android.net.Uri;
import android.text.TextUtils;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetrics;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 骑手端接口监控
 **/
public class HRSentryMonitor {

    private static final String CASE_MONITOR = "HTTP_Monitor";
    public static final String DEF_MODULE = "HTTP_MODULE";

    /**
     * Holder class that creates the singleton on the first getInstance call.
     */
    private static class SingleTon {
        private static final HRSentryMonitor INSTANCE = new HRSentryMonitor();
    }

    public static HRSentryMonitor getInstance() {
        return HRSentryMonitor.SingleTon.INSTANCE;
    }

    public Response monitor(Request request, Response response, String resBody) throws IOException {
        if (response.request() == null || response == null) return response;
        String requestUrl = request.url().toString();
        if (TextUtils.isEmpty(requestUrl)) return response;
        // An empty body is reported whatever the status, so even a 200 reply with no text produces
        // an event.
        if (TextUtils.isEmpty(resBody)) {
            reportSentryMetrics2(request, response, resBody);
        } else if (isReportMonitor(response, resBody)) {
            reportSentryMetrics2(request, response, resBody);
        }

        return response;
    }

    public void reportSentryMetricsCommon(String module, String event_key, Request request, Response response, String fork_body) {
        if (TextUtils.isEmpty(request.url().toString()))
            return;
        String requestUrl = request.url().toString();
        String requestMethod = request.method();
        // For example, sent at 1200 and received at 1500 gives "300".
        String request_cost_time = String.valueOf(response.receivedResponseAtMillis() - response.sentRequestAtMillis());
        List<String> attachments = new ArrayList<>();
        attachments.add("request-url:\n" + requestUrl);
        attachments.add("request-header:\n" + request.headers());
        // If bodyToString fails, only the request-body attachment is skipped and the rest are
        // still sent.
        try {
            attachments.add("request-body:\n" + bodyToString(response.request()));
        } catch (Exception e) {
            FtLogger.e(e.getMessage());
        }
        attachments.add("request-method:\n" + requestMethod);
        attachments.add("response-code:\n" + response.code());
        attachments.add("response-message:\n" + response.message());
        attachments.add("response-time(ms):\n" + request_cost_time);
        attachments.add("response-header:\n" + response.headers());
        if (response.body() != null) {
            attachments.add("content-type:\n" + response.body().contentType());
        }
        Uri uri = Uri.parse(requestUrl);
        // The query is cleared so that, for a URL ending in /api/x?id=7, http_path is just /api/x.
        uri = uri.buildUpon().clearQuery().build();
        StringBuilder titleMsg = new StringBuilder(requestUrl).append("\n\n").append(fork_body);
        Map<String, String> tags = new HashMap<>();
        tags.put("http_host", uri.getHost());
        tags.put("http_path", uri.getPath());

        SentryMetrics.catchEvent(module, event_key, titleMsg.toString(),
                tags, null, attachments, "");
    }

    public void reportSentryMetrics2(Request request, Response response, String fork_body) {
        reportSentryMetricsCommon(DEF_MODULE, CASE_MONITOR, request, response, fork_body);
    }

    private String bodyToString(final Request request) {

        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            RequestBody body = copy.body();
            if (body != null) {
                // A null body leaves the buffer empty, and the decoded result is then "".
                body.writeTo(buffer);
            }
            // URLDecoder throws IllegalArgumentException on a malformed escape, which this catch
            // does not handle; it reaches the caller's catch.
            String decode = URLDecoder.decode(buffer.readUtf8(), "UTF-8");
            return decode;
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }

    /**
     * 判断是否要进行监控打点：请求失败，或返回的JSON中code为非0整数时上报
     */
    protected boolean isReportMonitor(Response response, String resBody) {
        // Any status outside 200–299 is reported without looking at the body.
        if (!response.isSuccessful()) {
            return true;
        }
        // Bodies whose content type is not textual are never parsed.
        if (!isTextPlain(response)) {
            return false;
        }
        try {
            if (!isJsonObject(resBody)) {
                return false;
            }
            JSONObject object = new JSONObject(resBody);
            if (object.has("code")) {
                // Only an Integer code counts: {"code":0} gives false, {"code":401} gives true,
                // while {"code":"401"} or no code at all falls through to false.
                if (object.get("code") instanceof Integer) {
                    int code = (int) object.get("code");
                    if (code == 0) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    protected boolean isJsonObject(String content) throws JSONException {
        // Only the first value is read: "[1]" yields a JSONArray and therefore false.
        Object value = new JSONTokener(content).nextValue();
        return (value instanceof JSONObject);
    }

    protected boolean isTextPlain(Response response) {
        MediaType mediaType = response.body() == null ? null : response.body().contentType();
        if (mediaType == null) {
            return false;
        }
        if (mediaType.type().equals("text")) {
            return true;
        }
        // The subtype is checked whatever the main type, so application/json passes and image/png
        // does not.
        if (mediaType.subtype().equals("json")
                ||
                mediaType.subtype().equals("xml")
                ||
                mediaType.subtype().equals("html")
                ||
                mediaType.subtype().equals("webviewhtml")
                ||
                mediaType.subtype().equals("x-www-form-urlencoded")) {
            return true;
        }
        return false;
    }
}
