/*
 * Sets up the shared Retrofit client at app start. It first registers a builder mapper that adds
 * the request monitoring interceptor, then initializes the client with the base URL.
 */
package com.ca.jalvabex.delivery

import android.app.Application
import ca.jalvabex.lib_net.FTRetrofitClient
import ca.jalvabex.lib_net.core.FTRetrofitPlugins
import com.ca.jalvabex.delivery.monitor.HttpRequestSentryInterceptor

object FTRetrofitUtils {
    fun init(application: Application) {
        FTRetrofitPlugins.setRetrofitOkHttpClientBuilderMapper { builder ->
            //全流程日志拦截器
            builder.addInterceptor(HttpRequestSentryInterceptor.get())
            // The mapper returns the same builder it just changed.
            builder
        }
        FTRetrofitClient.getInstance().init(application, "https://api.delivery.example/")
    }
}
