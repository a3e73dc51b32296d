/*
 * Replaces any upstream error with the BusinessException that BusinessException.of builds from it,
 * while items and completion pass through unchanged. Instances come only from create.
 */
package ca.jalvabex.lib_net.v3.executor.transform

import ca.jalvabex.lib_net.exception.BusinessException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * 错误异常处理方式
 *
 */
internal class HandleExceptionTransformer<T> private constructor(): ObservableTransformer<T, T> {

    companion object {

        fun <T> create() : HandleExceptionTransformer<T> {
            return HandleExceptionTransformer()
        }
    }

    override fun apply(upstream: Observable<T?>): ObservableSource<T?> {
        // onErrorResumeNext re-emits the converted exception as a new error, so subscribers still
        // see a failure.
        return upstream.onErrorResumeNext { throwable: Throwable -> Observable.error(convertThrowable(throwable)) }
    }

    /**
     * 返回一个给[throwable]的业务异常
     *
     */
    private fun convertThrowable(throwable: Throwable): BusinessException {
        return BusinessException.of(throwable)
    }

}
