/*
 * Retrofit declaration of the version-check endpoint, offered both as a GET with query parameters
 * and as a POST with a JSON body. Both methods hit the same path and return RxJava Observables.
 */
package com.jalvabex.hybrid.android.library.update.checkversion;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface UpdateApiService {
    /**
     * 检查版本更新
     */
    @GET("/api/common/version/heatUpdateCheck")
    Observable<CheckVersionResponse> checkVersion(@QueryMap Map<String, String> map);

    /**
     * 检查版本更新
     */
    @POST("/api/common/version/heatUpdateCheck")
    Observable<BaseResponse2<VersionInfo, ExtraData>> postCheckVersionBody(@Body CheckVersionRequest request);
}
