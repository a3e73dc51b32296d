/*
 * OkHttp interceptor that applies per-method timeouts declared by an HttpRequestConfig annotation
 * on the Retrofit service method. It finds the annotation through the request's Invocation tag and
 * derives a chain with the adjusted timeouts. It then proceeds with the unchanged request on that
 * chain, so the timeouts apply only to this call.
 */
package ca.jalvabex.lib_net.v3.extension.interceptors

import ca.jalvabex.lib_net.v3.extension.annotations.HttpRequestConfig
import java.lang.reflect.Method
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * 按需设置需要配置的Retrofit请求参数[HttpRequestConfig], [Invocation]
 *
 * 使用示例
 * ```
 * @HttpRequestConfig
 * @Mock(url = "")
 * fun findOne()
 * ```
 */
internal class HttpRequestConfigInvokeInterceptor private constructor() : Interceptor {

    companion object {

        fun create(): HttpRequestConfigInvokeInterceptor {
            return HttpRequestConfigInvokeInterceptor()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val httpRequestConfigAnnotation: HttpRequestConfig? = getHttpConfigAnnotationFromInvocation(original.tag(Invocation::class.java))
        val newChain: Interceptor.Chain = applyHttpChain(chain, httpRequestConfigAnnotation)

        // The request itself is never modified; only the chain it proceeds on differs.
        return newChain.proceed(original)
    }

    /**
     * 解析并获取[Invocation]中的[HttpRequestConfig]设置
     *
     */
    private fun getHttpConfigAnnotationFromInvocation(invocation: Invocation?): HttpRequestConfig? {
        val methodAnnotation: Method? = invocation?.method()
        return methodAnnotation?.getAnnotation(
            HttpRequestConfig::class.java)
    }

    // Chain.withXxxTimeout returns a new chain, so the result has to be carried forward
    private fun applyHttpChain(chain: Interceptor.Chain, config: HttpRequestConfig?): Interceptor.Chain = config?.run {
        var newChain = chain
        // Each timeout is set only when its value is above zero, so zero or negative values keep
        // the chain's current timeout. For example, connectTimeOut 5 with SECONDS and readTimeOut
        // 0 changes only the connect timeout.
        if (connectTimeOut > 0) {
            newChain = newChain.withConnectTimeout(connectTimeOut, connectTimeUnit)
        }
        if (readTimeOut > 0) {
            newChain = newChain.withReadTimeout(readTimeOut, readTimeUnit)
        }
        if (writeTimeOut > 0) {
            newChain = newChain.withWriteTimeout(writeTimeOut, writeTimeUnit)
        }
        newChain
    } ?: chain

}
