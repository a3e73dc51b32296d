/*
 * Logs each HTTP call as it passes through the OkHttp interceptor chain. One debug line is written
 * before the request is passed on, and one after the response returns, with the wall-clock time in
 * between.
 */
package com.ca.jalvabex.delivery.net;

import ca.jalvabex.android.logger.FtLogger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and URL and the answer's HTTP code and time taken.
 */
public class LoggerInterceptor implements Interceptor {

    private static final String TAG = "LoggerInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        FtLogger.d(TAG, "--> " + request.method() + " " + request.url());
        // If proceed throws, the IOException propagates out of this method and the closing line is
        // never logged.
        Response response = chain.proceed(request);
        // The elapsed time also covers the rest of the chain, e.g. a start at 1000 ms and a return
        // at 1250 ms logs (250ms).
        FtLogger.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
