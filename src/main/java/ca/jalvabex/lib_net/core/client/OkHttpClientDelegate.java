/*
 * Builds an OkHttpClient with fixed connect, read and write timeouts, then lets the global plugin
 * mapper adjust the builder. fork derives a builder from an existing client for callers that need
 * a variant.
 */
package ca.jalvabex.lib_net.core.client;

import androidx.arch.core.util.Function;

import ca.jalvabex.lib_net.core.FTRetrofitPlugins;
import ca.jalvabex.lib_net.core.HttpNetDelegate;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class OkHttpClientDelegate implements HttpNetDelegate<OkHttpClient, OkHttpClient.Builder> {
    /**
     * 20 * 1000 ms gives a 20-second limit for each of connect, read and write.
     */
    private static final long TIME_OUT = 20 * 1000;

    @Override
    public OkHttpClient get() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS);

        Function<OkHttpClient.Builder, OkHttpClient.Builder> f = FTRetrofitPlugins.getOkHttpClientFunction();

        if(f != null){
            // The mapper's result replaces the builder, so it may return a different builder than
            // the one passed in.
            builder = f.apply(builder);
        }
       return builder.build();
    }

    @Override
    public OkHttpClient.Builder fork(OkHttpClient core) {
        // A null core gives a blank builder with OkHttp defaults; otherwise newBuilder starts from
        // the existing client's settings, timeouts included.
        return core == null ? new OkHttpClient.Builder() : core.newBuilder();
    }
}
