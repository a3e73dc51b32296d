/*
 * Lazily builds and caches a default and an upload OkHttpClient, each from its own delegate. A
 * client is built on the first getter call and reused afterwards; the getters are not
 * synchronized.
 */
package ca.jalvabex.lib_net.core;

import ca.jalvabex.lib_net.core.client.OkHttpClientDelegate;
import ca.jalvabex.lib_net.core.client.UploadOkhttpClientDelegate;

import okhttp3.OkHttpClient;

public class OkHttpClientManager {
    private HttpNetDelegate<OkHttpClient, OkHttpClient.Builder> defDelegate = new DefaultOkHttpClientDelegate();

    private HttpNetDelegate<OkHttpClient, OkHttpClient.Builder> UploadOkhttpClientDelegate = new UploadOkhttpClientDelegate();

    private OkHttpClient okHttpClient;
    private OkHttpClient uploadOkHttpClient;

    public final OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = defDelegate.get();
        }
        return okHttpClient;
    }

    public final OkHttpClient getUploadOkHttpClient() {
        if (uploadOkHttpClient == null) {
            uploadOkHttpClient = UploadOkhttpClientDelegate.get();
        }
        return uploadOkHttpClient;
    }

    /**
     * Reads the field directly instead of calling getOkHttpClient, so before the first get it
     * passes null and gets a blank builder without the timeouts or plugin mapper.
     */
    public final OkHttpClient.Builder fork() {
        return defDelegate.fork(okHttpClient);
    }


    /**
     * A concrete subclass is needed because OkHttpClientDelegate is abstract; it adds no
     * behaviour.
     */
    private static class DefaultOkHttpClientDelegate extends OkHttpClientDelegate {

    }


}
