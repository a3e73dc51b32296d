package ca.jalvabex.lib_net.v3.configuration

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * `Retrofit` Config Suppliers
 *
 */
interface NetConfigDsl {

    /**
     * Retrofit's baseUrl
     *
     * @param baseUrl Request baseUrl
     */
    fun configBaseUrl(baseUrl: String): NetConfig

    /**
     * Network output caller logs
     *
     * @param debug Whether to enable network log output
     */
    fun isDebug(debug: Boolean): NetConfig

    /**
     * Suppression of http request errors and automatic throwing of exceptions
     *
     * @param enable Whether to enable http request-abnormal throwing of exceptions
     */
    fun isEnableSuppress(enable: Boolean): NetConfig

    /**
     * Customized `Retrofit` construction
     */
    fun configRetrofit(block: Retrofit.Builder.() -> Unit): NetConfig

    /**
     * Customize `okttp` construction
     */
    fun configOkHttpClient(block: OkHttpClient.Builder.() -> Unit): NetConfig

}
