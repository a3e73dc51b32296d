/*
 * Retrofit service whose bindPhoto posts a BindPhotoRequest as the request body, with the caller's
 * headers, to URL_BIND_PHOTO relative to the client's domain.
 */
package com.ca.jalvabex.delivery.business.utils.uploadimage;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface UploadApiService {

    //上传图片
    @POST(ApiConstants.URL_BIND_PHOTO)
    Observable<BaseResponse2<Object, ExtraData>> bindPhoto(
            @Body BindPhotoRequest bindPhotoRequest, @HeaderMap Map<String, String> headers);

}
