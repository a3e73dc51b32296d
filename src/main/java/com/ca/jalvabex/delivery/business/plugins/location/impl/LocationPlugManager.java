/*
 * Wraps the Mapbox location engine to give either one location or a stream of them, and reports
 * every result it produces through a LocationCompletedListener. A single request first checks both
 * location permissions, then asks the engine for its last location. When that comes back empty, it
 * falls back to scanning every Android LocationManager provider. Continuous updates keep their
 * callback in a field, so the next request or removeListener can unregister it. removeListener
 * also drops the context, and after that every public method does nothing.
 */
package com.ca.jalvabex.delivery.business.plugins.location.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationFailBean;
import com.ca.jalvabex.delivery.business.plugins.location.impl.inter.LocationCompletedListener;
import com.ca.jalvabex.delivery.business.plugins.location.utils.CheckPermissionUtils;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;

import java.util.List;

public class LocationPlugManager {
    private static final String TAG = LocationPlugManager.class.getSimpleName();
    /**
     * Nulled by removeListener. Every public entry point checks it first, so a cleared manager
     * silently ignores calls.
     */
    private Context context;

    //每 DEFAULT_INTERVAL 毫秒间隔进行一次查询
    public static final long DEFAULT_INTERVAL = 5000;

    //位置更新的最大等待时间
    private static final long DEFAULT_MAX_WAIT_TIME = DEFAULT_INTERVAL * 2;

    /**
     * Callback of the running continuous request, kept so a later looperLocation call or
     * removeListener can unregister it; null when nothing is running.
     */
    private LocationEngineCallback<LocationEngineResult> locationListener;


    public LocationPlugManager(Context context) {
        this.context = context;

    }


    /**
     * Requests one location. Without both coarse and fine permission the listener gets
     * CODE_FAIL_PERMISSION_DENIED at once. With a null context nothing is reported at all, not
     * even a failure.
     */
    public void getCurrentLocation(LocationCompletedListener listener) {
        if (context == null) {
            return;
        }
        //判断是否拥有权限
        boolean coarsePermission = CheckPermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean finePermission = CheckPermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (coarsePermission && finePermission) {
            beginLocation(listener);
        } else {
            //没有权限
            if (listener != null) {
                LocationFailBean failBean = new LocationFailBean(LocationFailBean.CODE_FAIL_PERMISSION_DENIED);
                failBean.setErrorMsg("permission denied");
                listener.onLocationFailed(failBean);
            }
        }
    }

    /**
     * Only reached after getCurrentLocation has checked both permissions. The engine answers
     * asynchronously: a non-null last location is delivered, a null one starts the provider scan
     * in getLastKnowLocation, and an engine error becomes CODE_FAIL_LOCATION_NULL carrying the
     * exception message.
     */
    @SuppressLint("MissingPermission")
    private void beginLocation(LocationCompletedListener listener) {
        if (context == null) {
            return;
        }
        //得到LocationEngine实例
        LocationEngine locationEngine = LocationEngineProvider.getBestLocationEngine(context);
        //发起位置请求
        locationEngine.getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
            @Override
            public void onSuccess(LocationEngineResult result) {
                FtLogger.d(TAG, "location:" + result.getLastLocation());
                // With no listener the result is only logged and the fallback scan is skipped.
                if (listener != null) {
                    if (result.getLastLocation() != null) {
                        listener.onLocationSuccess(result.getLastLocation());
                    } else {
                        getLastKnowLocation(listener);
                    }
                }


            }

            @Override
            public void onFailure(@NonNull Exception exception) {
                FtLogger.e(TAG, exception.getMessage());
                if (listener != null) {
                    LocationFailBean failBean = new LocationFailBean(LocationFailBean.CODE_FAIL_LOCATION_NULL);
                    failBean.setErrorMsg(exception.getMessage());
                    listener.onLocationFailed(failBean);
                }

            }
        });
    }


    /**
     * 从所有定位提供者中获取最好的上次已知位置
     */
    @SuppressLint({"MissingPermission"})
    private void getLastKnowLocation(LocationCompletedListener listener) {
        if (context == null) {
            return;
        }
        // Rechecked here because this runs later, from an engine callback; if a permission is
        // missing by then, the method returns without notifying the listener.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location bestLastLocation = null;
        try {
            // Every registered provider is tried. A provider with no stored fix yields null and is
            // skipped, and a fix replaces the current best only when
            // LocationUtils.isBetterLocation ranks it higher. If no provider has a fix,
            // bestLastLocation stays null.
            List<String> matchingProviders = locationManager.getAllProviders();
            for (String provider : matchingProviders) {
                Location location = LocationUtils.getLastLocationFor(locationManager, provider);
                if (location == null || !LocationUtils.isBetterLocation(location, bestLastLocation)) {
                    continue;
                }
                bestLastLocation = location;

            }
        } catch (Exception e) {
            // Any exception during the scan is reported as one failure and ends the method, so no
            // success call follows it.
            if (listener != null) {
                LocationFailBean failBean = new LocationFailBean(LocationFailBean.CODE_FAIL_LOCATION_NULL);
                failBean.setErrorMsg(e.getMessage());
                listener.onLocationFailed(failBean);
            }
            return;
        }


        FtLogger.d(TAG, "getLastKnowLocation()  location:" + bestLastLocation);

        if (listener != null) {
            // An empty scan is turned into a failure so the caller is not left waiting for a
            // result.
            if (bestLastLocation == null) {
                LocationFailBean failBean = new LocationFailBean(LocationFailBean.CODE_FAIL_LOCATION_NULL);
                failBean.setErrorMsg("getLastKnowLocation() ,bestLastLocation == null ");
                listener.onLocationFailed(failBean);
            } else {
                listener.onLocationSuccess(bestLastLocation);
            }

        }

    }


    /**
     * 开启持续定位
     */
    public void looperLocation(long minTime, long minDistance, LocationCompletedListener listener) {
        // minTime becomes the fastest update interval and minDistance the displacement filter,
        // while the base interval stays DEFAULT_INTERVAL. Unlike getCurrentLocation, a missing
        // permission or null context just returns without telling the listener.
        if (context != null) {
            //判断是否拥有权限
            boolean coarsePermission = CheckPermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean finePermission = CheckPermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            if (coarsePermission && finePermission) {
                doContinuousLocation(minTime, minDistance, listener);
            }
        }
    }


    @SuppressLint("MissingPermission")
    private void doContinuousLocation(long minTime, long minDistance, LocationCompletedListener listener) {

        LocationEngine locationEngine = LocationEngineProvider.getBestLocationEngine(context);//位置提供者
        //1.结束之前的监听，
        if (locationListener != null) {
            locationEngine.removeLocationUpdates(locationListener);
        }
        //2.再次发起监听，改变监听时间间隔
        locationListener = new LocationEngineCallback<LocationEngineResult>() {

            @Override
            public void onSuccess(LocationEngineResult result) {
                // An update with a location goes to onLocationSuccess, and one without a location
                // is reported as CODE_FAIL_LOCATION_NULL, so failures may arrive between
                // successes.
                if (result.getLastLocation() != null) {
                    listener.onLocationSuccess(result.getLastLocation());
                } else {
                    LocationFailBean failBean = new LocationFailBean(LocationFailBean.CODE_FAIL_LOCATION_NULL);
                    failBean.setErrorMsg("location fail , LastLocation null");
                    listener.onLocationFailed(failBean);
                }

            }

            @Override
            public void onFailure(@NonNull Exception exception) {
                LocationFailBean failBean = new LocationFailBean(LocationFailBean.CODE_FAIL_LOCATION_NULL);
                failBean.setErrorMsg(exception.getMessage());
                listener.onLocationFailed(failBean);
            }
        };
        // For the service's call looperLocation(0, 20, ...), this asks for high-accuracy updates
        // nominally every 5000 ms, allowed as close as 0 ms apart, only after a displacement of at
        // least 20, and held at most 10000 ms.
        LocationEngineRequest request = new LocationEngineRequest.Builder
                (DEFAULT_INTERVAL)
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                .setDisplacement(minDistance)//设置位置刷新最小偏移距离
                .setMaxWaitTime(DEFAULT_MAX_WAIT_TIME)
                .setFastestInterval(minTime)//最快更新间隔
                .build();
        // Both permissions are checked again right before registering. If either is missing no
        // request is made, although locationListener already points at the new callback.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Callbacks are delivered on the main looper, so listener code runs on the UI thread.
            locationEngine.requestLocationUpdates(request, locationListener, Looper.getMainLooper());//开启监听
        }
    }


    /**
     * Stops continuous updates and clears the context, after which this manager ignores every
     * call; a new instance is needed to locate again.
     */
    public void removeListener() {
        if (locationListener != null && context != null) {
            LocationEngine locationEngine = LocationEngineProvider.getBestLocationEngine(context);
            locationEngine.removeLocationUpdates(locationListener);
        }
        locationListener = null;
        context = null;
    }

}
