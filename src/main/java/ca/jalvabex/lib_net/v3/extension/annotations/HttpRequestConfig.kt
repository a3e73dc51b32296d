package ca.jalvabex.lib_net.v3.extension.annotations

import java.util.concurrent.TimeUnit

/**
 * 单个请求的超时设置, 小于等于0的值沿用OkHttpClient的设置
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class HttpRequestConfig(
    val connectTimeOut: Int = 0,
    val connectTimeUnit: TimeUnit = TimeUnit.SECONDS,
    val readTimeOut: Int = 0,
    val readTimeUnit: TimeUnit = TimeUnit.SECONDS,
    val writeTimeOut: Int = 0,
    val writeTimeUnit: TimeUnit = TimeUnit.SECONDS
)
