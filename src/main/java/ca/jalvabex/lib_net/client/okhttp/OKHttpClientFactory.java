/*
 * Builds OkHttp clients that share one connection setup: 20-second connect, read and write
 * timeouts, the SSL socket factory and trust manager returned by HttpsUtils, and a host name
 * verifier. The verifier refuses empty host names and any host in a static list, then defers to
 * the platform's default check. getDefaultClient returns that setup as is. create adds an optional
 * logging interceptor and then the caller's interceptors in list order. Each call builds a new
 * client.
 */
package ca.jalvabex.lib_net.client.okhttp;

import android.text.TextUtils;

import ca.jalvabex.android.metrics.HttpsUtils;

import com.ca.jalvabex.delivery.net.LoggerInterceptor;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OKHttpClientFactory {
    /**
     * Host names the verifier rejects outright, matched by exact, case-sensitive string equality;
     * the array is empty as declared here.
     */
    private static String[] hosts = new String[]{};

    public static OkHttpClient getDefaultClient() {
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, null, null);
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                .hostnameVerifier(new SafeHostnameVerifier())
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
                .build();


        return mOkHttpClient;
    }

    /**
     * @param useDefaultLogTrace whether use default log interceptor
     * @param customInterceptors customer interceptor list
     */
    public static OkHttpClient create(boolean useDefaultLogTrace, List<Interceptor> customInterceptors) {

        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, null, null);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .writeTimeout(20000L, TimeUnit.MILLISECONDS)
                .hostnameVerifier(new SafeHostnameVerifier())
                .sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        // The logging interceptor is added before any custom one, so it runs first in the
        // application interceptor chain.
        if (useDefaultLogTrace) {
            builder.addInterceptor(new LoggerInterceptor());
        }
        // A null or empty list adds nothing; otherwise interceptors are appended in the list's
        // iteration order.
        if (null != customInterceptors && customInterceptors.size() > 0) {
            for (Interceptor interceptor : customInterceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }

    private static class SafeHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            // A null or empty host name fails at once, without consulting the default verifier.
            if (TextUtils.isEmpty(s)) {
                return false;
            }
            // Blocked hosts are rejected; all others still need a certificate matching the host name
            return !Arrays.asList(hosts).contains(s)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }
    }
}
