/*
 * OkHttp interceptor that lets the request proceed and then buffers the response body once. It
 * decodes the body to text and rebuilds the response around the same bytes. It then hands the
 * request, the rebuilt response and the text to HRSentryMonitor.monitor, whose returned response
 * continues down the chain.
 */
package com.ca.jalvabex.delivery.monitor;

import java.io.IOException;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 骑手端拦截器
 **/
public class HttpRequestSentryInterceptor implements Interceptor {
    /**
     * Returns a fresh instance on each call; the class holds no state.
     */
    public static HttpRequestSentryInterceptor get(){
        return new HttpRequestSentryInterceptor();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        return processMonitor(request, response);
    }

    protected Response processMonitor(Request request, Response response) throws IOException {
        // bytes() reads the whole body into memory and closes it, so a new body is built from the
        // same raw bytes for downstream readers.
        ResponseBody body = response.body();
        MediaType contentType = body.contentType();
        byte[] bytes = body.bytes();
        // For example, "text/html; charset=GBK" decodes as GBK, while a missing charset or content
        // type falls back to UTF-8.
        Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
        String content = new String(bytes, charset);
        Response response2 = response.newBuilder()
                .body(ResponseBody.create(contentType, bytes)).build();
        return HRSentryMonitor.getInstance().monitor(request, response2, content);
    }

}
