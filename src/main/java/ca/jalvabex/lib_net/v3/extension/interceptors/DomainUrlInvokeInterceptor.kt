/*
 * OkHttp interceptor that redirects a call to another host when its Retrofit service method
 * carries a Domain annotation. It reads the Invocation tag that Retrofit attaches to the request
 * and looks up the annotation's domainKey through FTRetrofitClientV3.getUrlDomain. It then
 * proceeds with either the original request or one whose host and scheme come from the mapped URL.
 */
package ca.jalvabex.lib_net.v3.extension.interceptors

import ca.jalvabex.lib_net.v3.extension.annotations.Domain
import ca.jalvabex.lib_net.FTRetrofitClientV3
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

/**
 * 使用Retrofit中使用 [Domain] 配置泛型主机
 *
 */
internal class DomainUrlInvokeInterceptor private constructor() : Interceptor {

    companion object {

        fun create(): DomainUrlInvokeInterceptor {
            return DomainUrlInvokeInterceptor()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val domainAnnotation = getDomainAnnotationFromInvocation(original.tag(Invocation::class.java))
        val finalUrl = getInvokeUrl(domainAnnotation)

        // A missing annotation, a blank key, or a null or empty mapped URL leaves the request
        // untouched.
        return chain.proceed(if (finalUrl.isNullOrEmpty()) original else rebuildRequest(original, finalUrl))
    }

    /**
     * 解析和获取Retrofit中[Invocation]中的[Domain]注解
     */
    private fun getDomainAnnotationFromInvocation(invocation: Invocation?): Domain? {
        if (invocation == null) return null
        return invocation.method().getAnnotation(Domain::class.java)
    }

    /**
     * 根据[Domain]的domainKey获取对应的主机地址
     */
    private fun getInvokeUrl(annotation: Domain?): String? {
        val domainKey = annotation?.domainKey?.takeIf { it.isNotEmpty() && !it.isBlank() }
        return domainKey?.let { FTRetrofitClientV3.getUrlDomain(it) }
    }

    /**
     * 重建Retrofit中的网络求情
     */
    private fun rebuildRequest(original: Request, url: String): Request {
        // A mapped URL that does not parse also keeps the original request.
        val reBuildUrl: HttpUrl = url.toHttpUrlOrNull() ?: return original
        val httpUrl = original.url.newBuilder()
        // Only the first wechat_v2 segment is removed.
        val index = original.url.encodedPathSegments.indexOf("wechat_v2")
        if (index >= 0) {
            httpUrl.removePathSegment(index)
        }
        val newUrl = httpUrl
            .host(reBuildUrl.host)
            .scheme(reBuildUrl.scheme)
            .build()

        return original.newBuilder()
            .url(newUrl)
            .build()
    }

}
