/*
 * Contract for the network library's entry point. It sets up the library once from an Application
 * and a NetConfigDsl block, hands out Retrofit, OkHttpClient and service instances, keeps named
 * base urls, and runs Rx requests with optional lifecycle, schedulers and callback.
 * FTRetrofitClientV3 implements it.
 */
package ca.jalvabex.lib_net.v3

import android.app.Application

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.lib_net.DataResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import ca.jalvabex.lib_net.v3.configuration.NetConfigDsl
import ca.jalvabex.lib_net.v3.services.RetrofitServiceAdapter

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

import okhttp3.OkHttpClient

import retrofit2.Retrofit

interface RetrofitNetApi {
    /**
     * 获取指定类型的服务实现类
     */
    fun <T> getService(clazz: Class<T>): T

    /**
     * 获取服务适配器工厂
     */
    fun getServiceAdapterFactory(): RetrofitServiceAdapter.Factory

    /**
     * 获取Retrofit实例
     */
    fun getRetrofitClient(): Retrofit

    /**
     * 获取配置的OkHttpClient实例
     */
    fun getOkHttpClient(): OkHttpClient

    /**
     * 添加一个url
     */
    fun addUrlDomain(domainKey: String, url: String)

    /**
     * 添加urlDomain
     */
    fun addUrlDomain(domainPair: Pair<String, String>)

    /**
     * Each pair goes through the single-pair overload in array order; an empty call registers
     * nothing.
     */
    fun addUrlDomain(vararg domainPair: Pair<String, String>)

    /**
     * Stores the url under DEFAULT_DOMAIN; FTRetrofitClientV3 also rebuilds its Retrofit with it
     * once initLibrary has run.
     */
    fun addDefaultUrlDomain(url: String)

    /**
     * Returns null when nothing is registered for the key.
     */
    fun getUrlDomain(domainKey: String): String?

    fun getDefaultUrlDomain(): String?

    /**
     * 执行网络请求并返回请求结果回调
     * @param subscribeScheduler 指定Observable的执行调度器
     * @param observerScheduler 指定响应结果监听的调度器
     * @param callback 响应结果监听者,一般用于UI界面处理
     * @return 返回对网络请求的Observable的监听Disposable
     */
    fun <D, E : ExtraData, R : BaseResponse2<D, E>> doHttpRequest(
        lifecycleOwner: LifecycleOwner? = null,
        requestObservable: Observable<R>,
        subscribeScheduler: Scheduler? = null,
        observerScheduler: Scheduler? = null,
        callback: DataResultObserver<R>? = null
    ): Disposable

    /**
     * 初始化库使用
     * @param context 应用程序context
     * @param block 可配置网络库保存内容,可见[NetConfigDsl]
     */
    fun initLibrary(context: Application, block: NetConfigDsl.() -> Unit)
}
