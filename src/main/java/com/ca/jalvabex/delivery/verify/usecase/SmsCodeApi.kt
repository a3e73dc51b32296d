/*
 * Retrofit declaration of the captcha send POST.
 */
package com.ca.jalvabex.delivery.verify.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface SmsCodeApi {

    /**
     * The result type Any leaves the response data untyped; the slash-leading path is resolved
     * from the base URL's host root.
     */
    @POST("/api/usercenter/public/captcha/send")
    fun getSmsCode(
            @Body request: SendAuthCodeRequest,
            @HeaderMap headers: Map<String, String>
    ): Observable<BaseResponse2<Any, ExtraData>>

}
