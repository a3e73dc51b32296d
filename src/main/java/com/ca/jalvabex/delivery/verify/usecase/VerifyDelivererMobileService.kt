/*
 * Retrofit declaration of the verifyMobile POST, which sends only a captcha.
 */
package com.ca.jalvabex.delivery.verify.usecase

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface VerifyDelivererMobileService {

    /**
     * The response data is untyped Any; the headers come from the map the caller passes in.
     */
    @POST("/api/deliverercenter/public/deliverer/account/verifyMobile")
    fun verifyMobile(@Body request: VerifyDelivererMobileRequest,
                     @HeaderMap header: Map<String, String>): Observable<BaseResponse2<Any, ExtraData>>
}
