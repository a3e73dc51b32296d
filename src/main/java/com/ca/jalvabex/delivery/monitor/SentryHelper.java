/*
 * Checks each app Sentry event key against a black list before passing the event to SentryMetrics.
 * The list starts empty and is replaced whole by refreshBlackList, which reads the hot config
 * service on the domain URL held by PlugUtilConfigManager. Both catchEvent overloads return early
 * when the key is on the list current at that moment.
 */
package com.ca.jalvabex.delivery.monitor;

import android.text.TextUtils;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.business.utils.uploadimage.ApiConstants;
import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * App-side entry to Sentry events. Events whose key is on the black list (the remote config
 * ApiConstants.DATA_ID_SENTRY_BLACK_LIST, read again by refreshBlackList) are not sent.
 */
public class SentryHelper {

    /**
     * Only ever replaced and never changed in place. Because it is volatile, a new list from the
     * timer's thread is seen by threads calling catchEvent.
     */
    private static volatile List<String> blackList = Collections.emptyList();

    private SentryHelper() {
    }

    /**
     * The cast only changes the generic type. The same map object is passed on to SentryMetrics.
     */
    @SuppressWarnings("unchecked")
    public static void catchEvent(String module, String eventKey, String eventMsg, Map<String, ?> extra) {
        if (blackList.contains(eventKey)) {
            return;
        }
        SentryMetrics.catchEvent(module, eventKey, eventMsg, (Map<String, Object>) extra);
    }

    public static void catchEvent(String module, String eventKey, String eventMsg) {
        if (blackList.contains(eventKey)) {
            return;
        }
        SentryMetrics.catchEvent(module, eventKey, eventMsg);
    }

    /**
     * Reads the black list from the hot config of the domainUrl host. Blocking: called from the
     * upload timer's thread. A failed read keeps the previous list.
     */
    public static void refreshBlackList() {
        String domainUrl = PlugUtilConfigManager.getInstance().getDomainUrl();
        // Without a domain no request is made, and the current list stays in force.
        if (TextUtils.isEmpty(domainUrl)) {
            return;
        }
        try {
            BaseResponse2<BlackListBean, ExtraData> response = FTRetrofitClient.getInstance()
                    .getAnyService(domainUrl, BlackListService.class)
                    .getBlackList(ApiConstants.DATA_ID_SENTRY_BLACK_LIST).blockingFirst();
            // An unsuccessful response leaves the list as it is. A success with no data or no
            // blackList clears it, which turns filtering off.
            if (response.isSuccess()) {
                BlackListBean data = response.getData();
                // The received list is copied into a new ArrayList before it is published.
                blackList = data == null || data.blackList == null
                        ? Collections.<String>emptyList() : new ArrayList<>(data.blackList);
            }
        } catch (Exception e) {
            // Any error, including one raised by blockingFirst on a network failure, is logged and
            // not rethrown.
            FtLogger.e(e.getMessage());
        }
    }

    static class BlackListBean {
        List<String> blackList;
    }

    interface BlackListService {
        /**
         * The path comes from ApiConstants, and the config entry is picked by the dataId query
         * parameter.
         */
        @GET(ApiConstants.URL_HOT_CONFIG_PATH)
        Observable<BaseResponse2<BlackListBean, ExtraData>> getBlackList(@Query("dataId") String dataId);
    }
}
