/*
 * Process-wide singleton that keeps a context and base URL. It lazily builds a normal and an
 * upload Retrofit client on the two OkHttp clients from OkHttpClientManager, and passes requests
 * to JSON data workers. init must run before anything reads baseUrl or context, because both are
 * lateinit. The managers read baseUrl only on first use, so later URL changes must go through
 * updateRetrofitClientWithUrl.
 */
package ca.jalvabex.lib_net

import android.app.Application
import android.content.Context

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.core.HttpServiceDelegate
import ca.jalvabex.lib_net.core.OkHttpClientManager
import ca.jalvabex.lib_net.core.RetrofitClientManager
import ca.jalvabex.lib_net.core.worker.impl.JsonDataWorkerV1
import ca.jalvabex.lib_net.core.worker.impl.JsonDataWorkerV2
import ca.jalvabex.lib_net.transform.HandleThreadTransformer

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 *@description 网络请求管理类
 */
@Deprecated("instead of FTRetrofitClientV3", ReplaceWith("FTRetrofitClientV3", "com.jalvabex.lib_net.FTRetrofitClientV3"))
class FTRetrofitClientKtx private constructor() : HttpRequestInterface {

    companion object {
        val instance: FTRetrofitClientKtx
            get() = Holder.INSTANCE
    }

    /**
     * The instance is created on first access of instance, and JVM class initialisation makes that
     * happen once.
     */
    object Holder {
        val INSTANCE = FTRetrofitClientKtx()
    }

    /**
     * Set only by init, and reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var baseUrl: String


    private val okHttpClientManager: OkHttpClientManager by lazy {
        OkHttpClientManager()
    }

    /**
     * baseUrl is read once, on first use, and updateRetrofitClientWithUrl does not touch this
     * manager, so it keeps the URL it was built with.
     */
    private val uploadRetrofitClientManager: RetrofitClientManager by lazy {
        RetrofitClientManager(
            baseUrl,
            okHttpClientManager.getUploadOkHttpClient()
        )
    }

    private val retrofitClientManager: RetrofitClientManager by lazy {
        RetrofitClientManager(
            baseUrl,
            okHttpClientManager.getOkHttpClient()
        )
    }


    fun init(application: Application, baseUrl: String) {
        this.context = application
        this.baseUrl = baseUrl
    }

    override fun <T> doRequest(
        observable: Observable<T>,
        observer: DataResultObserver<T>?
    ): Disposable {
        // A new worker is made for each call; V1 takes any T, while both doRequest2 forms use V2
        // for BaseResponse2 bodies.
        val jsonDataHandler = JsonDataWorkerV1()
        return jsonDataHandler.run(observable, observer)
    }

    override fun <T, E : ExtraData?, D : BaseResponse2<T, E>> doRequest2(
        observable: Observable<D>,
        observer: DataResultObserver<D>?
    ): Disposable {
        val jsonDataHandler = JsonDataWorkerV2()
        return jsonDataHandler.run(observable, observer)
    }

    override fun <T, E : ExtraData?, D : BaseResponse2<T, E>> doRequest2(
        observable: Observable<D>,
        subscribeScheduler: Scheduler?,
        observerScheduler: Scheduler?,
        observer: DataResultObserver<D>?
    ): Disposable {
        // Same as the two-argument form, plus a thread transformer built from the two schedulers,
        // either of which may be null.
        val jsonDataHandler = JsonDataWorkerV2()
        return jsonDataHandler.run(
            observable, observer, HandleThreadTransformer.create(subscribeScheduler, observerScheduler)
        )
    }

    override fun <T> getService(tClass: Class<T>?): T {
        val retrofitClient: Retrofit = retrofitClientManager.getRetrofitClient()
        return HttpServiceDelegate.getService(retrofitClient, tClass)
    }

    /**
     * Asks the manager for a client at the given URL, leaving the stored baseUrl unchanged.
     */
    override fun <T> getAnyService(baseUrl: String?, tClass: Class<T>?): T {
        return HttpServiceDelegate.getService(
            retrofitClientManager.getRetrofitClient(baseUrl),
            tClass
        )
    }

    fun updateRetrofitClientWithUrl(baseUrl: String?) {
        // A null URL or the current URL does nothing. Otherwise the field is replaced first, so if
        // this call creates retrofitClientManager lazily, it is built with the new URL.
        baseUrl?.takeUnless { it == this.baseUrl }?.apply {
            this@FTRetrofitClientKtx.baseUrl = this
            retrofitClientManager.updateRetrofitClientUrl(baseUrl)
        }
    }

    fun getRetrofitClient(): Retrofit? {
        return retrofitClientManager.getRetrofitClient()
    }

    fun getOKHttpClient(): OkHttpClient {
        return okHttpClientManager.getOkHttpClient()
    }

    fun getUploadRetrofitClient(): Retrofit? {
        return uploadRetrofitClientManager.getRetrofitClient()
    }

    fun getUploadOKHttpClient(): OkHttpClient {
        return okHttpClientManager.getUploadOkHttpClient()
    }

    fun getContext(): Context {
        return context
    }

}
