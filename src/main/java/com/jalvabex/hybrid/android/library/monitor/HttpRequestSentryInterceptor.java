/*
 * OkHttp interceptor that passes each response, after the rest of the chain, through the
 * HRSentryMonitor singleton. Any exception from monitoring is logged and the original response is
 * returned. Network failures from proceed still reach the caller as IOException.
 */
package com.jalvabex.hybrid.android.library.monitor;

import ca.jalvabex.android.logger.FtLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 这是网络请求 输出为Sentry
 *
 */

public class HttpRequestSentryInterceptor implements Interceptor {

    /**
     * Creates a new instance on each call; instances hold no state.
     */
    public static HttpRequestSentryInterceptor get() {
        return new HttpRequestSentryInterceptor();
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);
        Response resp = processMonitor(request, response);

        return resp;
    }

    protected Response processMonitor(Request request, Response response) {
        try {
            return HRSentryMonitor.getInstance().monitor(request, response);
        } catch (Exception e) {
            FtLogger.e("SentryInterceptor", "processMonitor", e);
        }
        return response;
    }


}
