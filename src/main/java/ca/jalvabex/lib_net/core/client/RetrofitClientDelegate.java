/*
 * Builds a Retrofit on the given OkHttpClient with an RxJava2 call adapter, the
 * GsonConverterFactory2 converter and the stored base URL, then applies the optional global
 * Retrofit mapper. fork gives a builder copied from an existing Retrofit, and
 * RetrofitClientManager uses it to derive per-URL variants.
 */
package ca.jalvabex.lib_net.core.client;

import androidx.arch.core.util.Function;

import ca.jalvabex.lib_net.adapter.RxJava2CallAdapterFactory;
import ca.jalvabex.lib_net.convertor.GsonConverterFactory2;
import ca.jalvabex.lib_net.core.FTRetrofitPlugins;
import ca.jalvabex.lib_net.core.HttpNetDelegate;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RetrofitClientDelegate implements HttpNetDelegate<Retrofit, Retrofit.Builder> {
    private String baseUrl;
    private OkHttpClient client;

    public RetrofitClientDelegate(String url, OkHttpClient client) {
        this.baseUrl = url;
        this.client =  client;
    }

    @Override
    public Retrofit get() {

        // Retrofit tries factories in the order they were added, so these defaults come before any
        // the mapper adds.
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory2.create())
                .baseUrl(baseUrl);

        Function<Retrofit.Builder, Retrofit.Builder> f = FTRetrofitPlugins.getRetrofitClientFunction();


        if (f != null) {

            // The mapper's return value becomes the builder that is built, so it can replace the
            // base URL or client set above.
            builder = f.apply(builder);
        }


        return  builder.build();
    }

    @Override
    public Retrofit.Builder fork(Retrofit core) {
        // A null core gives an empty builder with no base URL, which Retrofit rejects at build
        // unless one is set.
        return core == null ? new Retrofit.Builder() : core.newBuilder();
    }
}
