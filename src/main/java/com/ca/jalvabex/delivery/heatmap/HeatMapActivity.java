/*
 * Shows a map with heat points and priced areas around the user's location, and lets the user tap
 * a spot to get its address, distance and a navigation launcher. Once location permission is
 * granted, initMap starts location updates, builds the view model and subscribes to its three
 * LiveData streams. Heat and price results are drawn through HeatMapImpl. Each result also fills a
 * tracking PageParam, and together they drive a shared loading state that schedules an automatic
 * refresh. Map taps start a geocode in the view model, and the navigation panel is filled when
 * onGeoResult arrives.
 */
package com.ca.jalvabex.delivery.heatmap;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.jalvabex.android.international.language.LanguageSaveManager;
import ca.jalvabex.android.metrics.SentryMetrics;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.deliverer.databinding.ActivityHeatMapBinding;
import com.ca.jalvabex.delivery.base.BaseNativeActivity;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationFailBean;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationResultBean;
import com.ca.jalvabex.delivery.business.plugins.location.impl.LocationPlugManager;
import com.ca.jalvabex.delivery.business.plugins.location.impl.inter.LocationCompletedListener;
import com.ca.jalvabex.delivery.business.plugins.navigator.LaunchNavigatorListener;
import com.ca.jalvabex.delivery.business.plugins.navigator.NavigatorDialogHelp;
import com.ca.jalvabex.delivery.heatmap.model.GeoResult;
import com.ca.jalvabex.delivery.heatmap.model.HeatMapData;
import com.ca.jalvabex.delivery.heatmap.model.HeatMapPrice;
import com.ca.jalvabex.delivery.pathplan.UserInfoMananger;
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng;
import com.ca.jalvabex.delivery.widget.ToastUtils;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

/**
 * Implements LaunchNavigatorListener so the navigation dialog created from the navigation button
 * reports its outcome back through success and error.
 */
public class HeatMapActivity extends BaseNativeActivity implements LaunchNavigatorListener {

    /**
     * Auto-refresh delay in milliseconds: 2 × 1000 × 60 = 120000 ms, which is two minutes.
     */
    private static final long CD_TIME = 2 * 1000 * 60;

    private static final String KEY_SOURCE = "source";

    private static final String HEAT_LAYER_ID = "heat-map";
    private static final String IMAGE_NAME = "image-heat";
    private static final String HEAT_SOURCE_ID = "source-heat";

    private static final String SYMBOL_SOURCE_ID = "source-symbol";
    private static final String SYMBOL_LAYER_ID = "symbol-layer";


    private ActivityHeatMapBinding mViewBinding;
    private HeatMapImpl mHeatMapImpl;

    private LocationManager locationManager;

    private boolean isGeocoding;
    private HeatMapVM heatMapVM;

    //用于标识是否已经加载了数据
    private int dataLoadFlag = 0;
    /**
     * Bound to the main looper, so the delayed refresh runnable touches views and the view model
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Calling showHideLoading(true) first resets the page parameters and the load counter, so the
     * two results of this refresh can schedule the next cycle.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            showHideLoading(true);
            heatMapVM.refresh();
        }
    };
    private PermissionsManager permissionsManager;
    /**
     * Stays null until the first position arrives; that first update is the one that hides the
     * initial loading overlay.
     */
    private ILatLng lastLatlng;
    private BroadcastReceiver receiver;
    private String openSource;
    /**
     * Rebuilt in resetPage at every loading start and filled by the heat and price callbacks
     * before the page view is sent.
     */
    private HeatMapTracker.PageParam pageParam;


    /**
     * Entry point for other screens; openSource travels as an intent extra and ends up in the
     * tracking parameters.
     */
    public static void start(Activity activity, String openSource) {
        Intent intent = new Intent(activity, HeatMapActivity.class);
        intent.putExtra(KEY_SOURCE, openSource);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the activity was started without the extra; it is passed on unchanged to
        // PageParam.
        openSource = getIntent().getStringExtra(KEY_SOURCE);

        mViewBinding = ActivityHeatMapBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Animates size changes such as the navigation panel appearing; this requires the root
        // layout to carry a LayoutTransition, because getLayoutTransition returns null otherwise.
        mViewBinding.getRoot().getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        mHeatMapImpl = new HeatMapImpl(this, mViewBinding.heatMapMap);
        // The map view needs these lifecycle calls forwarded; onLowMemory and onSaveInstanceState
        // below do the same.
        mHeatMapImpl.onCreate(savedInstanceState);

        mViewBinding.heatMapBack.setOnClickListener(v -> onBackPressed());

        requestPermission();

        // Only the English language setting swaps in the English info image; every other language
        // keeps the image set in the layout.
        if (TextUtils.equals(Locale.ENGLISH.getLanguage(), LanguageSaveManager.getInstance().getCachedLanguage(this))) {
            mViewBinding.heatMapInfoPop.setImageResource(R.mipmap.heat_map_info_pop_en);
        }
    }

    /**
     * With permission already granted the map starts at once; otherwise the dialog result decides,
     * and a denial closes the screen.
     */
    private void requestPermission() {
        if (PermissionsManager.areLocationPermissionsGranted(this)) {
            initMap();
        } else {
            permissionsManager = new PermissionsManager(new PermissionsListener() {
                @Override
                public void onExplanationNeeded(List<String> permissionsToExplain) {
                    ToastUtils.showToast(HeatMapActivity.this, "You need to accept location permissions.");
                }

                @Override
                public void onPermissionResult(boolean granted) {
                    if (granted) {
                        initMap();
                    } else {
                        finish();
                    }
                }
            });
            // The system answer comes back through onRequestPermissionsResult, which forwards it
            // to this manager.
            permissionsManager.requestLocationPermissions(this);
        }
    }

    private void initLocation() {
        registerLocation();
        getCurrentPosition();
    }

    /**
     * Listens for app-local location broadcasts and passes each usable fix to onLocationChanged; a
     * broadcast without a result or location is ignored.
     */
    private void registerLocation() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LocationResultBean result = (LocationResultBean) intent.getSerializableExtra("currentlocation");
                if (result == null || result.getLocation() == null) {
                    return;
                }
                Location location = result.getLocation();
                HeatMapActivity.this.onLocationChanged(new ILatLng(location.getLatitude(), location.getLongitude()));
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ca.jalvabex.delivery.location");
        // Registered here and unregistered in onDestroy, so updates stop with the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    /**
     * Uses the cached user position when there is one; otherwise it asks for a single fix. A
     * failed request is ignored, which leaves the initial overlay up until a broadcast delivers a
     * position.
     */
    private void getCurrentPosition() {
        ILatLng location = UserInfoMananger.getInstance().getLatLng();
        if (location != null) {
            HeatMapActivity.this.onLocationChanged(location);
        } else {
            LocationPlugManager locationPlugService = new LocationPlugManager(this);
            locationPlugService.getCurrentLocation(new LocationCompletedListener() {
                @Override
                public void onLocationSuccess(Location location) {
                    ILatLng iLatLng = new ILatLng(location.getLatitude(), location.getLongitude());
                    HeatMapActivity.this.onLocationChanged(iLatLng);
                }

                @Override
                public void onLocationFailed(LocationFailBean errorInfo) {

                }
            });
        }
    }


    /**
     * Location updates start first, then the view model and its observers are set up, so the first
     * results find the loading state already shown.
     */
    private void initMap() {
        initLocation();
        heatMapVM = new ViewModelProvider(this).get(HeatMapVM.class);
        heatMapVM.init(this);
        showHideLoading(true);
        initViewModel();

        mHeatMapImpl.getMapAsync();
        mViewBinding.heatMapLocation.setOnClickListener(v -> {
            hideGeoLayout();
            mHeatMapImpl.resetCamera();
            HeatMapTracker.sendClickReset();
        });
        mViewBinding.heatMapZoomIn.setOnClickListener(v -> {
            mHeatMapImpl.zoomIn();
            HeatMapTracker.sendClickZoomIn();
        });
        mViewBinding.heatMapZoomOut.setOnClickListener(v -> {
            mHeatMapImpl.zoomOut();
            HeatMapTracker.sendClickZoomOut();
        });
        mViewBinding.heatMapRefresh.setOnClickListener(v -> {
            showHideLoading(true);
            hideGeoLayout();
            // The refresh is delayed by 500 ms after the spinner appears.
            mViewBinding.heatMapRefresh.postDelayed(() -> heatMapVM.refresh(), 500);
            HeatMapTracker.sendClickRefresh();
        });

        mViewBinding.heatMapNavigation.setOnClickListener(v -> {
            // The destination is the last tapped point, sent as "lat,lng". The dialog title is the
            // geocode description, or null if no geocode result exists yet.
            LatLng latlng = mHeatMapImpl.getClickLatlng();
            GeoResult geoResult = heatMapVM.getGeoLive().getValue();
            String title = geoResult != null ? geoResult.desc : null;

            NavigatorDialogHelp help = new NavigatorDialogHelp(HeatMapActivity.this, title, latlng.getLatitude() + "," + latlng.getLongitude(), HeatMapActivity.this);
            help.showDialog();
            HeatMapTracker.sendClickNavigation();
        });

        mViewBinding.heatMapInfo.setOnClickListener(v -> {
            mViewBinding.heatMapInfoPop.setVisibility(mViewBinding.heatMapInfoPop.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        //地图点击
        mHeatMapImpl.setOnMapClick(point -> {
            // Ignores taps while a geocode is pending; onGeoResult or hideGeoLayout clears the
            // flag.
            if (isGeocoding) {
                return true;
            }
            isGeocoding = true;
            mViewBinding.heatMapNavigationLayout.setVisibility(View.VISIBLE);
            showHideGeoError(true);
            // The start point for the geocode request is the user marker; without it no request is
            // sent.
            LatLng latLng = this.mHeatMapImpl.getUserLatlng();
            if (latLng != null) {
                Point start = Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
                heatMapVM.geoLocation(point, start);
            }
            HeatMapTracker.sendClickLocation();
            // Returning true consumes the tap so the map does not handle it further.
            return true;
        });

        //缩放用户手势触发
        mHeatMapImpl.setGesTureZoomListener((isZoomOut) -> {
            if (isZoomOut) {
                HeatMapTracker.sendGestureZoomOut();
            } else {
                HeatMapTracker.sendGestureZoomIn();
            }
        });
    }

    private void initViewModel() {
        heatMapVM = new ViewModelProvider(this).get(HeatMapVM.class);
        heatMapVM.init(this);
        // Each observer is bound to this activity's lifecycle, so callbacks only arrive while the
        // activity is active.
        heatMapVM.getGeoLive().observe(this, this::onGeoResult);
        heatMapVM.getDataLive().observe(this, this::onHeatDataResult);
        heatMapVM.getPriceLive().observe(this, this::onHeatPriceResult);
    }

    /**
     * Draws the priced areas, then records whether any exist and how many. For example, three
     * layer ids give isSurge 1 and surgegridNum "3".
     */
    private void onHeatPriceResult(HeatMapPrice data) {
        if (data != null) {
            data.buildLayer();
            this.mHeatMapImpl.updateAreas(data);
            pageParam.isSurge = data.getLayerIds().size() > 0 ? 1 : 0;
            pageParam.detail = data.getPageDetail();
            pageParam.surgegridNum = data.getLayerIds().size() + "";
        }
        // Runs even for null data, so the load counter still advances and the spinner stops.
        showHideLoading(false);
    }

    /**
     * Same pattern as the price result: heatpointNum is the count of heat layer ids, and isHeat is
     * 1 when that count is above zero.
     */
    private void onHeatDataResult(HeatMapData data) {
        if (data != null) {
            data.buildLayer();
            mHeatMapImpl.updateHeatMap(data);
            pageParam.heatpointNum = data.getLayerIds().size() + "";
            pageParam.isHeat = data.getLayerIds().size() > 0 ? 1 : 0;
        }
        showHideLoading(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the Mapbox manager turn the raw result into its PermissionsListener callback.
        permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Clears the geocode guard first, so a new tap is accepted even after a failure. A null result
     * switches the panel to its error view.
     */
    private void onGeoResult(GeoResult geoResult) {
        isGeocoding = false;
        if (geoResult != null) {
            mViewBinding.heatMapNavigationLoading.setVisibility(View.GONE);
            mViewBinding.heatMapNavigationTitle.setText(geoResult.title);
            mViewBinding.heatMapNavigationDesc.setText(geoResult.desc);
            // The "#.##" pattern keeps up to two decimals and drops trailing zeros: 3.456 gives
            // "3.46" and 2.0 gives "2".
            mViewBinding.heatMapNavigationLine.setText(getString(R.string.heat_map_navigation_line, new DecimalFormat("#.##").format(geoResult.lineDistance)));
        } else {
            showHideGeoError(false);
        }

    }


    /**
     * true shows the panel's spinner and hides the error view; false does the reverse.
     */
    private void showHideGeoError(boolean isLoading) {
        if (isLoading) {
            mViewBinding.heatMapNavigationLoading.setVisibility(View.VISIBLE);
            mViewBinding.heatMapNavigationError.setVisibility(View.GONE);
        } else {
            mViewBinding.heatMapNavigationLoading.setVisibility(View.GONE);
            mViewBinding.heatMapNavigationError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels any pending geocode, then hides the panel and the tap marker, so a later result does
     * not refill a closed panel.
     */
    private void hideGeoLayout() {
        heatMapVM.cancelGeo();
        isGeocoding = false;
        mViewBinding.heatMapNavigationLayout.setVisibility(View.GONE);
        mHeatMapImpl.clearClickMarker();
    }


    /**
     * 显示隐藏loading
     *
     * @param isLoading isLoading
     */
    private void showHideLoading(boolean isLoading) {
        // Starting a load resets the counter and cancels any scheduled refresh. Each finished load
        // increments the counter. For example, the counter starts at 0; the first result schedules
        // the two-minute refresh and moves it to 1, and the second result moves it to 2 and sends
        // the page view.
        if (isLoading) {
            //重置页面埋点参数
            resetPage();
            //停止之前刷新的任务
            handler.removeCallbacks(refresh);
            mViewBinding.heatMapRefreshLoading.setVisibility(View.VISIBLE);
            mViewBinding.heatMapRefresh.setVisibility(View.GONE);
            // Pivot type 1 is relative to the view itself, so 0.5f centres the spin. 360000
            // degrees over 1000000 ms is one full turn per second.
            RotateAnimation rotate = new RotateAnimation(0, 360000, 1, 0.5f, 1, 0.5f);
            rotate.setDuration(1000000);
            rotate.setRepeatMode(ValueAnimator.RESTART);
            // A count of -1 repeats the rotation forever; clearAnimation stops it when loading
            // ends.
            rotate.setRepeatCount(-1);
            rotate.setInterpolator(new LinearInterpolator());
            mViewBinding.heatMapRefreshLoading.startAnimation(rotate);

        } else {
            // Only the first result after a reset schedules the next refresh, so the two results
            // of one load do not post it twice.
            if (dataLoadFlag == 0) {
                //延迟2分钟刷新
                handler.postDelayed(refresh, CD_TIME);
            }

            dataLoadFlag++;
            if (dataLoadFlag == 2) {
                HeatMapTracker.sendPageView(pageParam);
            }
            mViewBinding.heatMapRefreshLoading.clearAnimation();
            mViewBinding.heatMapRefreshLoading.setVisibility(View.GONE);
            mViewBinding.heatMapRefresh.setVisibility(View.VISIBLE);
        }
    }

    private void showContent() {
        this.mViewBinding.heatMapInitLoading.setVisibility(View.GONE);
    }

    /**
     * Called from the broadcast receiver and from the one-shot location lookup; each fix moves the
     * user marker.
     */
    public void onLocationChanged(ILatLng location) {
        if (lastLatlng == null) {
            showContent();
        }
        lastLatlng = location;
        mHeatMapImpl.addUserMarker(new LatLng(location.getLatitude(), location.getLongitude()));

    }

    /**
     * A fresh PageParam keeps counts from an earlier load out of the next page view.
     */
    private void resetPage() {

        pageParam = new HeatMapTracker.PageParam(openSource);
        dataLoadFlag = 0;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending auto-refresh so it cannot run after the activity is gone.
        handler.removeCallbacks(refresh);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mHeatMapImpl.onLowMemory();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mHeatMapImpl.onSaveInstanceState(outState);
    }

    /**
     * A successful navigation launch needs no further action on this screen.
     */
    @Override
    public void success() {
    }

    /**
     * Launch failures go to metrics, tagged with the navigation source and this screen's name.
     */
    @Override
    public void error(String throwable) {
        //导航出现异常上报
        SentryMetrics.catchEvent("MapBoxNavigation", "launchHeatMap", throwable);
    }
}
