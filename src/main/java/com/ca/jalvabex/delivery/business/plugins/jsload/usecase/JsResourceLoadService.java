/*
 * Retrofit interface for the page-loading config: a single GET to the hotConfig path, with a
 * dataId query parameter, that returns an RxJava Observable of the wrapped JsLoadingConfigBean.
 */
package com.ca.jalvabex.delivery.business.plugins.jsload.usecase;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.WxAppIdInitiate;
import com.ca.jalvabex.delivery.business.utils.EnvUtils;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface JsResourceLoadService {

    /**
     * JsResourceLoadUseCase always passes this as the dataId query value to select the loading
     * config.
     */
    String DATA_ID_LADING_INFO = "app_webview_loading_config.json";//固定值

    //配置地址
    String DOMAIN_TEST = String.format("https://app.example/#/", EnvUtils.getEnv());

    String DOMAIN_TEST2 = WxAppIdInitiate.getRemoteUrl();

    /**
     * The leading slash makes Retrofit resolve this path against the host of the base URL, so any
     * path segments in the gateway URL are replaced.
     */
    String PATH_WEBVIEW_LADING = "/api/common/hotConfig"; //页面加载loading

    @GET(PATH_WEBVIEW_LADING)
    Observable<BaseResponse2<JsLoadingConfigBean, ExtraData>> getConfigInfo(@Query("dataId") String dataId);
}
