package ca.jalvabex.lib_net.v3.extension.annotations

/**
 * 调试时用 [url] 整个替换请求地址
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Mock(val url: String)
