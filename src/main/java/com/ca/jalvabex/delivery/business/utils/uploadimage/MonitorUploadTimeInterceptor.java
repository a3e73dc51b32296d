/*
 * OkHttp interceptor that passes each request on and reports the response's round-trip time in
 * milliseconds, as a string, to an optional UploadTimeListener.
 */
package com.ca.jalvabex.delivery.business.utils.uploadimage;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MonitorUploadTimeInterceptor implements Interceptor {
    private UploadTimeListener listener;

    public MonitorUploadTimeInterceptor(UploadTimeListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return CalculateUploadTime(chain.proceed(chain.request()));
    }

    private Response CalculateUploadTime(Response proceed) {
        try {
            // For example, a request sent at 1000 and received at 1350 gives "350"; any exception
            // here is printed and the response is still returned.
            String time = String.valueOf(proceed.receivedResponseAtMillis() - proceed.sentRequestAtMillis());
            if (null != listener) {
                listener.getUploadTime(time);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return proceed;
    }
}
