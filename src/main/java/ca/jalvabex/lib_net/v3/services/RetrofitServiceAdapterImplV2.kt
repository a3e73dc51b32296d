/*
 * Wraps a Retrofit service interface in a dynamic proxy that, on every call, creates the service
 * with retrofit.create and forwards the method and arguments to it. A method whose declared return
 * type is exactly Observable gets a deferred Observable that threads the request; any other return
 * type is invoked directly and returned unchanged.
 */
package ca.jalvabex.lib_net.v3.services

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import retrofit2.Retrofit

class RetrofitServiceAdapterImplV2 : RetrofitServiceAdapter {
    override fun <T> create(retrofit: Retrofit, clazz: Class<T>): T {
        return Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz), object : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
                //如果是Observable类型，做线程切换
                return if (method.returnType == Observable::class.java) {
                    // Defer postpones the real call until subscription, so it is built on the
                    // single scheduler and the request itself subscribes on io. Single, Flowable
                    // or Observable subclasses fail the exact type check and are not switched.
                    Observable.defer {
                        (method.invoke(getRetrofitService(retrofit, clazz), *(args ?: emptyArray())) as Observable<*>)
                            .subscribeOn(Schedulers.io())
                    }.subscribeOn(Schedulers.single())
                } else method.invoke(getRetrofitService(retrofit, clazz), *(args ?: emptyArray()))
            }

        }) as T
    }

    private fun <T> getRetrofitService(retrofit: Retrofit, service: Class<T>): T {
        return retrofit.create(service)
    }
}
