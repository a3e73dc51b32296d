/*
 * Builds the upload OkHttpClient with the same 20-second timeouts as the parent, but applies the
 * upload mapper instead of the default one. fork is inherited unchanged.
 */
package ca.jalvabex.lib_net.core.client;

import androidx.arch.core.util.Function;

import ca.jalvabex.lib_net.core.FTRetrofitPlugins;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class  UploadOkhttpClientDelegate extends OkHttpClientDelegate{
    private static final long TIME_OUT = 20 * 1000;
    @Override
    public OkHttpClient get() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS);

        // Only the upload mapper is read here, so a default-client mapper does not reach this
        // client.
        Function<OkHttpClient.Builder, OkHttpClient.Builder> f = FTRetrofitPlugins.getUploadOkHttpClientFunction();
        if(f != null){
            builder = f.apply(builder);
        }
        return builder.build();
    }
}
