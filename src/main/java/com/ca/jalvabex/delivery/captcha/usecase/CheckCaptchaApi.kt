/*
 * Retrofit interface for a GET to api/common/captcha/pic/checkCode. It sends the code as the
 * picCode query parameter and the map as request headers.
 */
package com.ca.jalvabex.delivery.captcha.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

interface CheckCaptchaApi {
    @GET("api/common/captcha/pic/checkCode")
    fun verifyCaptchaCode(@Query("picCode") code: String?, @HeaderMap header: Map<String?, String?>): Observable<BaseResponse2<Any, ExtraData>>
}
