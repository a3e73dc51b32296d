/*
 * Declares one Retrofit GET call that fetches a hot-config entry by its data id. The caller
 * supplies the request headers, and the call yields the parsed flag bean wrapped in a response
 * observable.
 */
package com.ca.jalvabex.delivery.hotconfig;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface ConfigInfoService {
    String PATH_CONFIG_INFO = "/api/common/hotConfig";
    /**
     * Data id that is sent as the dataId query value to select this app's configuration entry.
     */
    String DATA_ID_CONFIG_INFO = "app_deliverer_configInfo.json";
    @GET(PATH_CONFIG_INFO)
    Observable<BaseResponse2<ConfigInfoBean, ExtraData>> getConfigInfo(@Query("dataId") String dataId,
                                                                       @HeaderMap Map<String, String> headers);
}
