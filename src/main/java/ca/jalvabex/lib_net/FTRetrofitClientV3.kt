/*
 * Singleton that holds the one OkHttpClient and Retrofit used by the network library and serves
 * services, domain urls and request execution through RetrofitNetApi. The client is built with two
 * interceptors when the object loads. initLibrary then rebuilds that client with the caller's
 * options and creates Retrofit from it, so it must run before getService, getRetrofitClient or
 * getApplicationContext. Domain urls are kept in a UrlManager keyed by string, and doHttpRequest
 * hands its work to a PublishHttpExecutor.
 */
package ca.jalvabex.lib_net

import android.app.Application
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.lib_net.DataResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.v3.DEFAULT_DOMAIN
import ca.jalvabex.lib_net.v3.RetrofitNetApi
import ca.jalvabex.lib_net.v3.configuration.NetConfigDsl
import ca.jalvabex.lib_net.v3.configuration.createNetConfig
import ca.jalvabex.lib_net.v3.executor.PublishHttpExecutor
import ca.jalvabex.lib_net.v3.extension.interceptors.DomainUrlInvokeInterceptor
import ca.jalvabex.lib_net.v3.extension.interceptors.HttpRequestConfigInvokeInterceptor
import ca.jalvabex.lib_net.v3.extension.interceptors.MockUrlInvokeInterceptor
import ca.jalvabex.lib_net.v3.services.RetrofitServiceAdapter
import ca.jalvabex.lib_net.v3.services.RetrofitServiceAdapterFactory
import ca.jalvabex.lib_net.v3.urls.RetrofitUrlsManager
import ca.jalvabex.lib_net.v3.urls.UrlManager

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

import okhttp3.OkHttpClient

import retrofit2.Retrofit

object FTRetrofitClientV3 : RetrofitNetApi {

    private lateinit var retrofit: Retrofit
    /**
     * Set only by initLibrary; reading it earlier through getApplicationContext throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Application
    private var isDebug: Boolean = false
    /**
     * Not lateinit because the init block always assigns it; initLibrary replaces it with a copy
     * made by newBuilder, which keeps these first interceptors.
     */
    private var okHttpClient: OkHttpClient

    init {
        val okHttpClientBuilder = OkHttpClient.Builder().apply {
            addInterceptor(HttpRequestConfigInvokeInterceptor.create())
            addInterceptor(DomainUrlInvokeInterceptor.create())
        }
        okHttpClient = okHttpClientBuilder.build()
    }

    private val urlManager: UrlManager = RetrofitUrlsManager()
    private val serviceFactory: RetrofitServiceAdapter.Factory by lazy {
        RetrofitServiceAdapterFactory()
    }

    private val httpRequestExec = PublishHttpExecutor()

    override fun <T> getService(clazz: Class<T>): T =
        getServiceAdapterFactory().create(getRetrofitClient(), clazz)

    override fun getServiceAdapterFactory(): RetrofitServiceAdapter.Factory {
        return serviceFactory
    }

    override fun getRetrofitClient(): Retrofit {
        return retrofit
    }

    override fun getOkHttpClient(): OkHttpClient {
        return okHttpClient
    }

    override fun addUrlDomain(domainKey: String, url: String) {
        urlManager.put(domainKey, url)
    }

    override fun addUrlDomain(domainPair: Pair<String, String>) {
        val (key, url) = domainPair
        addUrlDomain(key, url)
    }

    override fun addUrlDomain(vararg domainPair: Pair<String, String>) {
        domainPair.forEach {
            addUrlDomain(it)
        }
    }

    override fun addDefaultUrlDomain(url: String) {
        // The url is stored under the default key first; Retrofit is rebuilt only if it already
        // exists, so a call before initLibrary just records the url.
        addUrlDomain(DEFAULT_DOMAIN to url)
        updateRetrofitWithUrl(url)
    }

    override fun getUrlDomain(domainKey: String): String? {
        return urlManager[domainKey]
    }

    override fun getDefaultUrlDomain(): String? {
        return getUrlDomain(DEFAULT_DOMAIN)
    }

    override fun <D, E : ExtraData, R : BaseResponse2<D, E>> doHttpRequest(
        lifecycleOwner: LifecycleOwner?,
        requestObservable: Observable<R>,
        subscribeScheduler: Scheduler?,
        observerScheduler: Scheduler?,
        callback: DataResultObserver<R>?
    ): Disposable {
        return httpRequestExec.exec(
            lifecycleOwner,
            subscribeScheduler,
            observerScheduler,
            requestObservable,
            callback
        )
    }

    override fun initLibrary(context: Application, block: NetConfigDsl.() -> Unit) {
        this.context = context
        val netConfig = createNetConfig(block)
        // Fails fast on a missing base url: a config block that never sets baseUrl throws here
        // before any client is built.
        if (netConfig.baseUrl.isNullOrEmpty()) {
            throw NullPointerException("baseUrl is null or empty")
        }
        isDebug = netConfig.isDebug
        val okHttpBuilder = okHttpClient.newBuilder()
        // Interceptors added by the caller's block come after the two from the init block; in
        // debug mode the mock interceptor is appended last, so it runs after them.
        netConfig.okHttpClientBuilderBlock?.invoke(okHttpBuilder)
        if (isDebug) okHttpBuilder.addInterceptor(MockUrlInvokeInterceptor.create())
        okHttpClient = okHttpBuilder.build()

        val retrofitBuilder: Retrofit.Builder =
            Retrofit.Builder()
                .baseUrl(netConfig.baseUrl ?: "")
                .client(okHttpClient)
        // Runs after baseUrl and client are set, so the caller's block can replace either one.
        netConfig.retrofitBuilderBlock?.invoke(retrofitBuilder)
        retrofit = retrofitBuilder.build()
    }

    private fun updateRetrofitWithUrl(baseUrl: String) {
        if (::retrofit.isInitialized) {
            // newBuilder keeps the client and other settings and swaps only the base url; Retrofit
            // rejects a url whose path does not end in a slash.
            retrofit = retrofit.newBuilder().baseUrl(baseUrl).build()
        }
    }

    fun getApplicationContext(): Context = context

    /**
     * Reified form that passes T::class.java, so callers need no Class argument; being inline, it
     * relies on the public functions it calls.
     */
    inline fun <reified T> getService(): T =
        getServiceAdapterFactory().create(getRetrofitClient(), T::class.java)
}
