package ca.jalvabex.lib_net.v3.extension.annotations

/**
 * 为Retrofit接口方法指定主机, [domainKey] 为 FTRetrofitClientV3.addUrlDomain 登记的key
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Domain(val domainKey: String)
