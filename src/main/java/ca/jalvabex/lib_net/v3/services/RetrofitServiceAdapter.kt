/*
 * Builds the implementation of a service interface from a given Retrofit; Factory has the same
 * single method.
 */
package ca.jalvabex.lib_net.v3.services

import retrofit2.Retrofit

/**
 * 由Retrofit创建服务接口的实现
 */
interface RetrofitServiceAdapter {

    fun <T> create(retrofit: Retrofit, clazz: Class<T>): T

    interface Factory {
        fun <T> create(retrofit: Retrofit, clazz: Class<T>): T
    }
}
