/*
 * Inspects OkHttp responses for registered URLs and reports failures to Sentry. Configs are
 * registered by key; monitor finds the first key contained in the response's URL, reads the body
 * into a string and rebuilds the response so the caller can still read it. isReportMonitor then
 * decides whether to report: any non-2xx status, or a text-like body holding a JSON object whose
 * integer "code" is not 0. reportSentryMetrics collects request and response details into a list
 * of context strings and sends them under the registered module and description.
 */
package com.jalvabex.hybrid.android.library.monitor;

import android.text.TextUtils;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetrics;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HRSentryMonitor {

    private static final String CASE_MONITOR = "HTTP_Monitor"; //当前的上报sentry的case名

    /**
     * 需要监听的接口配置key值
     * 目前还没有需要的抽象类,所以,key值需要为url以便于监控
     */
    private Map<String, HRMonitorConfig> mSentryMonitor = new ConcurrentHashMap<>();

    private ExecutorService executors = Executors.newFixedThreadPool(5);

    private static class SingleTon {
        private static final HRSentryMonitor INSTANCE = new HRSentryMonitor();
    }

    public static HRSentryMonitor getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * Null configs and configs with an empty key are silently skipped; a duplicate key replaces
     * the earlier config. Returns this so calls can be chained.
     */
    public HRSentryMonitor registerMonitor(HRMonitorConfig model) {
        if (model == null) {
            return this;
        }
        String key = model.generalKey();
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        mSentryMonitor.put(key, model);
        return this;
    }

    public void unregisterMonitor(String key) {
        mSentryMonitor.remove(key);
    }

    /**
     * The request argument is not used; the URL and details come from response.request().
     * Unmatched URLs return the original response untouched.
     */
    public Response monitor(final Request request, final Response response) throws Exception {
        if (response.request() == null) {
            return response;
        }
        String url = response.request().url().toString();
        String whiteKey = findWhiteListKey(url);
        if (TextUtils.isEmpty(whiteKey)) {
            //白名单外,不做处理
            return response;
        }

        ResponseBody body = response.body();
        if (body == null) {
            reportSentryMetrics(whiteKey, "N/A", response);
            return response;
        }
        // string() reads and closes the body, which is why every later return hands back a rebuilt
        // response instead of the original.
        String bodyString = body.string();
        //重新构建Response，因为body并不能自动复用，需重写生成
        Response newResponse = response.newBuilder().body(ResponseBody.create(body.contentType(), bodyString)).build();

        try {
            if (!isReportMonitor(newResponse, bodyString)) {
                return newResponse;
            }
        } catch (JSONException e) {
            return newResponse;
        }
        if (response.request() == null) {
            return newResponse;
        }
        reportSentryMetrics(whiteKey, bodyString, response);

        return response.newBuilder().body(ResponseBody.create(body.contentType(), bodyString)).build();
    }


    /**
     * Sends nothing if confKey was unregistered after monitor matched it. Elapsed time is the
     * receive time minus the send time, e.g. sent 1000, received 1350 gives "350".
     */
    protected void reportSentryMetrics(String confKey, String resp, Response response) {
        String url = response.request().url().toString();
        String method = response.request().method();
        String time = String.valueOf(response.receivedResponseAtMillis() - response.sentRequestAtMillis());
        List<String> contexts = new ArrayList<>();

        String urlInfo = "request-url:\n" + url;
        contexts.add(urlInfo);
        try {
            // bodyToString can throw IllegalArgumentException when URL-decoding a malformed
            // percent sequence; catching it here means only the request-body entry is dropped.
            String requestBodyInfo = "request-body:\n" + bodyToString(response.request());
            contexts.add(requestBodyInfo);
        } catch (Exception e) {
            FtLogger.e(e.getMessage());
        }
        String methodInfo = "request-method:\n" + method;
        contexts.add(methodInfo);
        String codeInfo = "response-code:\n" + response.code();
        contexts.add(codeInfo);
        String messageInfo = "response-message:\n" + response.message();
        contexts.add(messageInfo);
        String timeInfo = "response-time(ms):\n" + time;
        contexts.add(timeInfo);
        String headerInfo = "response-header:\n" + response.headers();
        contexts.add(headerInfo);
        String responseBodyInfo = "response-body:\n" + resp;
        contexts.add(responseBodyInfo);
        if (response.body() != null) {
            String contentTypeInfo = "content-type:\n" + response.body().contentType();
            contexts.add(contentTypeInfo);
        }
        HRMonitorConfig model = mSentryMonitor.get(confKey);
        if (model == null) {
            return;
        }
        SentryMetrics.catchEvent(model.module(), CASE_MONITOR, model.desc(), contexts);

    }


    /**
     * Writes the request body into a buffer and URL-decodes it, e.g. "a=1%202+b" becomes "a=1 2
     * b". A request with no body yields "".
     */
    private String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            RequestBody body = copy.body();
            if (body != null) {
                body.writeTo(buffer);
            }
            return URLDecoder.decode(buffer.readUtf8(), "UTF-8");
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }

    /**
     * A failed HTTP status is reported before any body check, so a 500 with an HTML body is
     * reported. For 2xx, {"code":1005} is reported, but {"code":0} and {"code":"1005"} are not,
     * because a string code fails the Integer check.
     */
    protected boolean isReportMonitor(Response resp, String body) throws JSONException {
        if (!resp.isSuccessful()) {
            return true;
        }
        if (!isTextPlain(resp)) {
            return false;
        }
        if (!isJsonObject(body)) {
            return false;
        }


        JSONObject obj = new JSONObject(body);
        if (!obj.has("code")) {
            return false;
        }
        Object code = obj.get("code");
        if (code instanceof Integer) {
            int intCode = (int) code;
            return intCode != 0;
        }

        return false;
    }

    /**
     * 是否是json对象，不是json数组
     */
    protected boolean isJsonObject(String content) throws JSONException {
        // Throws JSONException for empty or malformed text, which monitor treats as no report.
        // Returns false for a top-level array.
        Object value = new JSONTokener(content).nextValue();

        return value instanceof JSONObject;
    }

    protected boolean isTextPlain(Response response) {
        MediaType mediaType = response.body() == null ? null : response.body().contentType();
        if (mediaType == null) {
            return false;
        }
        if (mediaType.type().equals("text")) {
            return true;
        }
        return mediaType.subtype().equals("json") || mediaType.subtype().equals("xml")
                || mediaType.subtype().equals("html") || mediaType.subtype().equals("webviewhtml")
                || mediaType.subtype().equals("x-www-form-urlencoded");
    }

    /**
     * Matches by substring, not equality. If several keys occur in the URL, which one is returned
     * follows the map's unspecified iteration order. Returns "" when none matches.
     */
    protected String findWhiteListKey(String url) {
        for (String whiteUrl : mSentryMonitor.keySet()) {
            if (url.contains(whiteUrl)) {
                return whiteUrl;
            }
        }
        return "";
    }


}
