/*
 * OkHttp interceptor that sends a call to the URL named by a Mock annotation on its Retrofit
 * service method, found through the request's Invocation tag. Without the annotation the request
 * proceeds as it is.
 */
package ca.jalvabex.lib_net.v3.extension.interceptors

import ca.jalvabex.lib_net.v3.extension.annotations.Mock
import java.lang.reflect.Method
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

/**
 * 构建模拟Mock的请求Http-Request
 *
 */
internal class MockUrlInvokeInterceptor private constructor() : Interceptor {

    companion object {

        fun create(): MockUrlInvokeInterceptor {
            return MockUrlInvokeInterceptor()
        }

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        return chain.proceed(
            rebuildRequest(
                original,
                getMockUrlFromAnnotation(getMockAnnotationFromInvocation(original.tag(Invocation::class.java)))
            )
        )
    }

    /**
     * 解析并获取[Invocation]中的[Mock]注解
     */
    private fun getMockAnnotationFromInvocation(invocation: Invocation?): Mock? {
        val methodAnnotation: Method? = invocation?.method()
        return methodAnnotation?.getAnnotation(Mock::class.java)
    }

    /**
     * 通过解析[annotation]返回模拟地址
     *
     * @param annotation
     */
    private fun getMockUrlFromAnnotation(annotation: Mock?): String? = annotation?.url

    /**
     * 根据[Mock]的模拟URL调整和配置Http-Request
     */
    private fun rebuildRequest(original: Request, mockUrl: String?): Request {
        // A null or empty mock URL keeps the original request. Otherwise the whole URL is
        // replaced, while the method, headers and body carry over through newBuilder. OkHttp's
        // url(String) throws IllegalArgumentException for text it cannot parse as an HTTP URL.
        return if (mockUrl == null || mockUrl.isEmpty()) {
            original
        } else {
            original.newBuilder()
                .url(mockUrl)
                .build()
        }
    }
}
