/*
 * Answers a web-side request for a single location fix: it checks location permission on the main
 * thread, then asks LocationPlugManager for the current position. The listener's success or
 * failure becomes one JSON list under "location", sent as "GetCurrentPosition" with status 0 or
 * -1. A successful fix is also stored as a lat/lng in UserInfoMananger. A static counter, shared
 * by all instances and by LocationHandler, limits how often a failure is reported to Sentry.
 * onPreInitialization must run before execute, because it creates locationManager and resets that
 * counter.
 */
package com.ca.jalvabex.delivery.business.plugins.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationFailBean;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationRequestBean;
import com.ca.jalvabex.delivery.business.plugins.location.impl.LocationPlugManager;
import com.ca.jalvabex.delivery.business.plugins.location.impl.inter.LocationCompletedListener;
import com.ca.jalvabex.delivery.business.plugins.location.utils.CheckPermissionUtils;
import com.ca.jalvabex.delivery.monitor.SentryHelper;
import com.ca.jalvabex.delivery.pathplan.UserInfoMananger;
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 目前主要处理单次定位
 *
 * @Description:当前 app 的位置信息，是否在软件运行状态都可以进行调用此方法返回的是单次的定位信息
 */
public class SingleLocationPlugin extends WebPlugin {

    private final String TAG = "SingleLocationPlugin";
    //核心业务对象
    private LocationPlugManager locationManager;

    /**
     * Limit on failure reports: with 1, only the first failed fix after the counter is reset goes
     * to Sentry.
     */
    private static final int MAX_REPORT_COUNT = 1;

    /**
     * Static, so every plugin instance and LocationHandler share it; onPreInitialization sets it
     * back to 0.
     */
    private static int sentryReportCount;


    @Override
    protected void execute(final String method, Map<String, Object> params) {
        // Only the permission-denied answer uses the incoming method name; the granted path
        // answers later from the listener, always under "GetCurrentPosition".
        getContainer().runOnMainThread(() -> {
            if (CheckPermissionUtils.hasLocationPermission(getContainer().getActivity())) {
                executeLocation();
            } else {
                sendMessage(method, -1, "permission denied");
            }
        });
    }

    private void executeLocation() {
        locationManager.getCurrentLocation(new LocationCompletedListener() {
            @Override
            public void onLocationSuccess(Location location) {
                // A null fix ends here, so the caller gets no reply and the cache is left
                // unchanged.
                if (location == null){
                    return ;
                }
                // The fix is cached before the reply is sent, so native code can see the new
                // position by the time the web side hears of it.
                setUserLocationCache(location);

                FtLogger.d(TAG, "onLocationSuccess, result: " +
                        location.getLongitude() + ", " + location.getLatitude());
                // Success and failure both send a one-element list serialized as a JSON string, so
                // the web side can parse either with the same code.
                List<LocationRequestBean> locationList = new ArrayList<>();
                locationList.add(new LocationRequestBean.Builder().setData(location).build());
                Map<String, String> resultValue = new HashMap<>();
                resultValue.put("location", JsonParseUtils.parseObjectToJson(locationList));
                sendMessage("GetCurrentPosition", 0, resultValue);
            }

            @Override
            public void onLocationFailed(LocationFailBean result) {
                FtLogger.e(TAG, "onLocationFailed");
                LocationRequestBean locationRequestBean = new LocationRequestBean.Builder().setData(result).build();
                List<LocationRequestBean> locationList = new ArrayList<>();
                locationList.add(locationRequestBean);
                Map<String, String> resultValue = new HashMap<>();
                resultValue.put("location", JsonParseUtils.parseObjectToJson(locationList));
                sendMessage("GetCurrentPosition", -1, resultValue);

                // Example: the counter starts at 0, so the first failure reports and sets it to 1;
                // later failures skip the report until onPreInitialization resets it.
                if (sentryReportCount < MAX_REPORT_COUNT) {
                    sentryReportCount++;
                    SentryHelper.catchEvent("LooperLocationPlugin", "KEY_LOCATION_FAIL", result.getErrorMsg());
                }

            }
        });
    }


    /**
     * 保存定位信息到用户缓存
     *
     */
    private void setUserLocationCache(Location location) {
        if (location == null) {
            return;
        }
        // ILatLng takes latitude first, then longitude.
        ILatLng latLng = new ILatLng(location.getLatitude(), location.getLongitude());
        UserInfoMananger.getInstance().setLatLng(latLng);
    }

    @Override
    public void onPreInitialization() {
        // 各个插件核心业务类
        locationManager = new LocationPlugManager(getContainer().getActivity().getApplicationContext());
        // Each initialization reopens the single failure report for the counter shared by all
        // instances.
        sentryReportCount = 0;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public String pluginId() {
        return null;
    }

    /**
     * Every message it handles raises the shared counter and sends a timeout event without
     * checking MAX_REPORT_COUNT; once it has run, onLocationFailed no longer reports until the
     * next reset.
     */
    public static class LocationHandler extends Handler {

        public LocationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            sentryReportCount++;
            SentryHelper.catchEvent("APP_BACKGROUND", "KEY_SINGLE_LOCATION", "LOCATION_REQUEST_TIME_OUT");
        }
    }
}
