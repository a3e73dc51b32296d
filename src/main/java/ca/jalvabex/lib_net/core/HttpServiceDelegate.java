package ca.jalvabex.lib_net.core;

import retrofit2.Retrofit;

/**
 * Builds the implementation of a service interface from the given client.
 */
public class HttpServiceDelegate {

    public static <T> T getService(Retrofit retrofit, Class<T> service) {
        return retrofit.create(service);
    }
}
