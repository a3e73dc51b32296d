package com.ca.jalvabex.delivery.monitor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 骑手端拦截器
 **/
public class HttpRequestSentryInterceptor implements Interceptor {
    /**
     * Returns a new interceptor on every call.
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
        // string() reads the whole body into memory and closes it, so a new body is built from the
        // same content for downstream readers.
        String content = response.body().string();
        Response response2 = response.newBuilder()
                .body(ResponseBody.create(response.body().contentType(), content)).build();
        return HRSentryMonitor.getInstance().monitor(request, response2, content);
    }

}
