/*
 * Holds the network settings gathered through the NetConfigDsl calls. Each setter stores its value
 * on this same instance and returns it, so calls can be chained, and a later call to the same
 * setter replaces the earlier value.
 */
package ca.jalvabex.lib_net.v3.configuration

import okhttp3.OkHttpClient
import retrofit2.Retrofit

class NetConfig : NetConfigDsl {

    var baseUrl: String? = null
    var isDebug: Boolean = false
    var isEnableSuppress = true
    /**
     * Stored exactly as given, and null until configRetrofit is called.
     */
    var retrofitBuilderBlock: ((Retrofit.Builder) -> Unit)? = null
    var okHttpClientBuilderBlock: ((OkHttpClient.Builder) -> Unit)? = null

    override fun configBaseUrl(baseUrl: String): NetConfig {
        this.baseUrl = baseUrl
        return this
    }

    override fun isDebug(debug: Boolean): NetConfig {
        this.isDebug = debug
        return this
    }

    override fun isEnableSuppress(enable: Boolean): NetConfig {
        this.isEnableSuppress = enable
        return this
    }

    override fun configRetrofit(block: (Retrofit.Builder) -> Unit): NetConfig {
        retrofitBuilderBlock = block
        return this
    }

    override fun configOkHttpClient(block: (OkHttpClient.Builder) -> Unit): NetConfig {
        okHttpClientBuilderBlock = block
        return this
    }
}
