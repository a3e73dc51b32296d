/*
 * Forwards every create call to one RetrofitServiceAdapterImplV2, which is made when this factory
 * is constructed.
 */
package ca.jalvabex.lib_net.v3.services

import retrofit2.Retrofit

/**
 * 服务适配器工厂, 通过 [RetrofitServiceAdapterImplV2] 创建服务(Observable在io线程执行)
 */
class RetrofitServiceAdapterFactory : RetrofitServiceAdapter.Factory {

    private val adapter: RetrofitServiceAdapter = RetrofitServiceAdapterImplV2()

    override fun <T> create(retrofit: Retrofit, clazz: Class<T>): T = adapter.create(retrofit, clazz)
}
