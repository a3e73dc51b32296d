/*
 * Retrofit interface declaring one GET call to api/common/timestamp, whose JSON body maps to
 * BaseResponse2 of NowBean and ExtraData.
 */
package com.ca.jalvabex.delivery.widget.servertime;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ServerTimeApiService {

    @GET("api/common/timestamp")
    Observable<BaseResponse2<NowBean, ExtraData>> getServerTime();
}
