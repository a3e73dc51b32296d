/*
 * Drives a turn-by-turn delivery navigation screen on a Mapbox map. Order data comes from
 * NavigationViewModel's LiveData and from ResponseNewRouteEvent posts on EventBus, and is held in
 * responseNewRouteEvent. refreshData uses it to fill the summary sheet and to ask
 * FTNavigationManager for a route. A route request needs both that data and a loaded map style, so
 * it is retried from refreshData, onLocationSuccess and requestRouteCallback, whichever runs when
 * both are ready. The manager then reports progress, banners, voice instructions and session state
 * back here. FTBottomPrompt callbacks handle pushed orders, accept or refuse, and exit, and
 * toFinish picks the next screen from RouteManager before finishing.
 */
package com.ca.jalvabex.delivery.pathplan.navigation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.base.BaseNativeActivity;
import com.ca.jalvabex.delivery.business.event.OrderMessagePushEvent;
import com.ca.jalvabex.delivery.business.event.ResponseNewRouteEvent;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.plugins.pathplan.DeliverCallMapPlugin;
import com.ca.jalvabex.delivery.business.utils.DataFormatUtils;
import com.ca.jalvabex.delivery.manager.RouteManager;
import com.ca.jalvabex.delivery.pathplan.MapCommonUtils;
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean;
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderList;
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng;
import com.ca.jalvabex.delivery.pathplan.databean.OrderPushBean;
import com.ca.jalvabex.delivery.pathplan.map.mapview.IconGeneratorUtil;
import com.ca.jalvabex.delivery.pathplan.navigation.manager.FTNavigationInterface;
import com.ca.jalvabex.delivery.pathplan.navigation.manager.FTNavigationManager;
import com.ca.jalvabex.delivery.pathplan.navigation.util.FTMapUtils;
import com.ca.jalvabex.delivery.pathplan.navigation.view.bottom.FTBottomPrompt;
import com.ca.jalvabex.delivery.pathplan.navigation.view.instruction.FTInstructionView;
import com.ca.jalvabex.delivery.pathplan.navigation.view.summary.FTSummaryBottomSheet;
import com.ca.jalvabex.delivery.pathplan.navigation.viewmodel.NavigationViewModel;
import com.ca.jalvabex.delivery.pathplan.navigation.viewmodel.NewOrderViewModel;
import com.ca.jalvabex.delivery.widget.ToastUtils;
import com.jalvabex.hybrid.android.library.plugin.analytics.AnalyticsPluginUtil;
import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.VoiceInstructions;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.navigation.base.trip.model.RouteProgress;
import com.mapbox.navigation.core.trip.session.TripSessionState;
import com.mapbox.navigation.ui.voice.NavigationSpeechPlayer;
import com.mapbox.navigation.ui.voice.SpeechPlayerProvider;
import com.mapbox.navigation.ui.voice.VoiceInstructionLoader;

import java.util.function.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Cache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 导航页面
 *
 */
public class FTNavigationActivity extends BaseNativeActivity implements OnMapReadyCallback,
        FTNavigationInterface, FTBottomPrompt.Callback, FTInstructionView.InstructionCallback{

    private static String TAG = FTNavigationActivity.class.getName();

    // view
    private FTSummaryBottomSheet summaryBottomSheet;
    private FTInstructionView instructionView;
    private FTBottomPrompt bottomPrompt;
    private MapView mapView;
    private ProgressBar routeLoading;
    private ImageView navExit;
    private ImageView navRecenter;

    // viewModel
    private NavigationViewModel navigationViewModel;
    private NewOrderViewModel newOrderViewModel;

    // data、config
    private FTNavigationManager ftNavigationManager;
    /**
     * Created first in onCreate, so it exists before any voice callback can arrive; it is released
     * in onDestroy.
     */
    private NavigationSpeechPlayer speechPlayer;
    /**
     * Current destination data; null means there is nothing to navigate to. Route requests, the
     * marker, the summary callbacks and loadExtraInfo all read this field at call time.
     */
    private ResponseNewRouteEvent responseNewRouteEvent;

    /**
     * Subdirectory name under the app cache dir for the voice instruction HTTP cache.
     */
    private final String VOICE_INSTRUCTION_CACHE = "voice-instruction-cache";
    private Point destinationPoint = null;
    private boolean isStyleLoaded = false;   // 地图样式是否准备好
    /**
     * Latched to true by the first banner and never reset; until then progress and STARTED updates
     * leave the instruction and summary views hidden.
     */
    private boolean isOnNewBannerInstructions = false;

    private final String LANGUAGE_CN = "cmn";

    /**
     * Bulk flag from the latest order list; the value 1 triggers the one-time toast.
     */
    private int isContainBulk = 0;
    /**
     * Starts true, turns false in pushMessageAdd and is recomputed in pushMessageClear; an empty
     * route event closes the screen only while this is true.
     */
    private boolean isPushMessageEmpty = true;
    /**
     * Replaced by each response; only the first element's type is used for analytics parameters.
     */
    private List<DeliverOrderBean> orderList = new ArrayList<>();
    /**
     * Cleared only when the toast is shown, so the toast appears the first time the bulk flag is
     * 1, not necessarily on the first response.
     */
    private boolean isFirstRequest = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftnavigation);
        // Registered before the view model request is sent, so route and push events posted
        // afterwards reach the subscriber methods.
        EventBus.getDefault().register(this);
        initializeSpeechPlayer();
        initData();
        // initView must run before initListener, which sets listeners on the views found here.
        initView();
        initListener();
        initMapView(savedInstanceState);
        // Records page 1 as the current native page in RouteManager; onNewIntent sets the same
        // value again.
        RouteManager.getInstance().setCurrentNativePage(1);
        Log.v("JQR", "TIME - onCreate end");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RouteManager.getInstance().setCurrentNativePage(1);
        // Re-entry through a new intent reloads the order list instead of recreating the screen.
        if (navigationViewModel != null) {
            navigationViewModel.netRequest(this);
        }
        FtLogger.d(TAG, "onNewIntent");
    }

    private void initData() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        navigationViewModel = viewModelProvider.get(NavigationViewModel.class);
        // LiveData delivers only while the activity is at least started, so by the time this runs
        // the views from initView exist.
        navigationViewModel.getModel().observe(this, new Observer<DeliverOrderList>() {
            @Override
            public void onChanged(DeliverOrderList deliverOrderList) {
                // A null list is ignored and the previous data stays in place.
                if (deliverOrderList == null) {
                    return;
                }
                isContainBulk = deliverOrderList.getIsContainBulk();
                orderList = deliverOrderList.getPlanRouterVoList();
                if(isFirstRequest && isContainBulk == 1) {
                    isFirstRequest = false;
                    ToastUtils.showToast(FTNavigationActivity.this, R.string.navigation_not_contain_bulk_message, 1);
                }
                AnalyticsPluginUtil.nativeEventTrack(FTNavigationActivity.this, "NewNavigationPageView", getOrderTypeParams());

                // 用接口返回的订单列表组装导航数据
                responseNewRouteEvent = MapCommonUtils.getResponseNewRouteEvent(orderList);
                // Rebuilds the route event from the new list and then refreshes the UI and route
                // through initLoad.
                initLoad();
            }
        });

        // 请求接口数据
        navigationViewModel.netRequest(this);

        // Used only for querying auto-received order status and for cancelling orders.
        newOrderViewModel = viewModelProvider.get(NewOrderViewModel.class);
    }

    /**
     * Returns an empty map when there are no orders; otherwise destinationType is chosen by
     * whether the first order's type is 1.
     */
    private Map<String, String> getOrderTypeParams() {
        Map<String, String> params = new HashMap<>();
        if (orderList != null && !orderList.isEmpty()) {
            if (orderList.get(0).getDeliverOrderType() == 1)
                params.put("destinationType", "\u5546\u5bb6\u5730\u5740");
            else params.put("destinationType", "\u7528\u6237\u5730\u5740");
        }
        return params;
    }

    private void initView() {
        routeLoading = findViewById(R.id.routeLoadingProgressBar);
        summaryBottomSheet = findViewById(R.id.summaryBottomSheet);
        instructionView = findViewById(R.id.instructionView);
        instructionView.setInstructionCallback(this);
        bottomPrompt = findViewById(R.id.bottomPrompt);
        navExit = findViewById(R.id.navExit);
        navRecenter = findViewById(R.id.navRecenter);
    }

    // 初始化MapView
    private void initMapView(Bundle savedInstanceState) {
        mapView = findViewById(R.id.mapview);
        // The MapView lifecycle has to start with onCreate before getMapAsync, which later calls
        // onMapReady on this activity.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    /**
     * 点击监听事件
     */
    private void initListener(){
        bottomPrompt.setCallback(this);

        // 回到当前位置
        navRecenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetCamera();
            }
        });

        // 退出导航
        navExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the exit confirmation in place of the exit icon; exitNavigationCancel
                // reverses both changes.
                bottomPrompt.setExitVisibility(View.VISIBLE);
                navExit.setVisibility(View.GONE);
            }
        });

        // 跳转地图页面
        summaryBottomSheet.setNavLocateOnClickListener(new FTSummaryBottomSheet.NavLocateCallback() {
            @Override
            public void navLocateOnCLick() {
                AnalyticsPluginUtil.nativeEventTrack(FTNavigationActivity.this, "NewNavigationRoutePlanningClick", getOrderTypeParams());
                // Stores page 1 as the previous native page before opening the map screen;
                // toFinish reads this value.
                RouteManager.getInstance().setPreNativePage(1);
                DeliverCallMapPlugin.launchActivity(FTNavigationActivity.this, 0);
            }
        });

        // 点击更多
        summaryBottomSheet.setMenuOnClickListener(new FTSummaryBottomSheet.MenuOnClickCallback() {
            @Override
            public void menuOnCLick() {
                // 跳转详情页面
                if (responseNewRouteEvent != null) {
                    AnalyticsPluginUtil.nativeEventTrack(FTNavigationActivity.this, "NewNavigationOrderDetailsClick", getOrderTypeParams());
                    MapCommonUtils.jumpToOrderDetail(FTNavigationActivity.this, responseNewRouteEvent, 1);
                }
            }
        });
    }

    // 回到当前位置
    private void resetCamera() {
        // The manager is built only after the map style loads, so a recenter tap before that is
        // ignored.
        if (ftNavigationManager != null) {
            // The padding array is {side, instruction height, side, summary height} and keeps the
            // overview clear of the banner and the summary sheet.
            int[] padding = buildRouteOverviewPadding();
            ftNavigationManager.showRouteGeometryOverview(padding);
            ftNavigationManager.resetCameraPositionWith(0);
        }
    }

    /**
     * Delegates to refreshData, which returns early while responseNewRouteEvent is null.
     */
    private void initLoad() {
        refreshData();
    }

    @Override
    public void onMapReady(@NonNull final MapboxMap mapboxMap) {
        // 设置地图样式
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                Log.v(TAG, "onStyleLoaded");
                isStyleLoaded = true;
                initFTNavigationManager(mapboxMap);
            }
        });
    }

    private void initFTNavigationManager(MapboxMap mapboxMap) {
        // The camera is zoomed to 16 before the manager takes control of the map.
        mapboxMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        ftNavigationManager = new FTNavigationManager.Builder(mapView, mapboxMap, this)
                .build();
        // The callback is registered before navigation is initialized and restored, so events
        // raised by those calls are delivered to this activity.
        ftNavigationManager.setCallback(this);
        ftNavigationManager.initMapboxNavigation(this);
        ftNavigationManager.setCompassEnable(false);
        ftNavigationManager.restoreNavigation();
    }

    @Override
    public void updateInstruction(RouteProgress routeProgress) {
        // Progress is not shown until the first banner has arrived; after that the view is made
        // visible on demand.
        if (isOnNewBannerInstructions) {
            if (instructionView.getVisibility() == View.GONE) instructionView.setVisibility(View.VISIBLE);
            instructionView.updateDistanceWith(routeProgress);
        }
    }

    @Override
    public void updateSummaryBottomSheet(RouteProgress routeProgress) {
        if (isOnNewBannerInstructions) {
            // 没有推送消息时显示底部摘要视图
            if (summaryBottomSheet.getVisibility() == View.GONE && bottomPrompt.isMessageListEmpty()) {
                summaryBottomSheet.setVisibility(View.VISIBLE);
            }
        }
        summaryBottomSheet.update(routeProgress);
    }

    /**
     * 导航状态改变时，主要显示或隐藏视图
     * @param tripSessionState 状态
     */
    @Override
    public void onSessionStateChanged(TripSessionState tripSessionState) {
        // STARTED shows the views only after a banner has arrived, STOPPED always hides them, and
        // other states change nothing.
        switch (tripSessionState) {
            case STARTED:
                if (isOnNewBannerInstructions) {
                    instructionView.setVisibility(View.VISIBLE);
                    summaryBottomSheet.setVisibility(View.VISIBLE);
                }
                break;
            case STOPPED:
                instructionView.setVisibility(View.GONE);
                summaryBottomSheet.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 导航路线图标
     * @param deliverType 商家或顾客
     * @param combineNum 组单数量
     * @return view
     */
    private View loadMarker(int deliverType, int combineNum) {
        // Inflates a fresh marker layout on each call. Type 2 or shipping type 4 gets the user
        // icon. The combine count shows only when it is non-zero and the shipping type is not 4.
        // For example, type 2 with shipping 1 and count 3 shows the count and keeps the other
        // label INVISIBLE so it still takes space. Shipping 4 hides both labels.
        View marker_layout = View.inflate(this, R.layout.ft_navigation_user_marker, null);
        ImageView marker = marker_layout.findViewById(R.id.marker);
        TextView tv_combine_num = marker_layout.findViewById(R.id.markerText);
        TextView tv_leftPlace = marker_layout.findViewById(R.id.leftPlace);
        if (2 == deliverType
                || 4 == responseNewRouteEvent.getShippingType()) {
            boolean isShowCombine = combineNum != 0 && 4 != responseNewRouteEvent.getShippingType();
            tv_combine_num.setVisibility(isShowCombine ? View.VISIBLE : View.GONE);
            tv_leftPlace.setVisibility(isShowCombine ? View.INVISIBLE : View.GONE);
            marker.setImageResource(R.mipmap.ic_loc_user);
            tv_combine_num.setText(String.format(getString(R.string.marker_combine_num), combineNum));
            tv_leftPlace.setText(String.format(getString(R.string.marker_combine_num), combineNum));
        } else {
            marker.setImageResource(R.mipmap.ic_loc_merchant);
            tv_combine_num.setVisibility(View.GONE);
            tv_leftPlace.setVisibility(View.GONE);
        }
        return marker_layout;
    }

    /**
     * 生成路线后显示的UI
     */
    @Override
    public void onRoutesReady() {
        // The route has been computed, so the loading bar started in requestRoutes is hidden and
        // the destination marker is drawn.
        routeLoading.setVisibility(View.GONE);
        instructionView.setVisibility(View.VISIBLE);
        addDestinationMarker();
    }

    /**
     * 在商家或消费者地址显示一个Marker
     */
    private void addDestinationMarker() {
        // Point.fromLngLat takes longitude first, so the order of the arguments matters.
        if(responseNewRouteEvent != null && responseNewRouteEvent.getPosition() != null){
            destinationPoint = Point.fromLngLat(
                    responseNewRouteEvent.getPosition().getLongitude(),
                    responseNewRouteEvent.getPosition().getLatitude());
            // The marker view is rendered to a bitmap; when that yields null the manager is called
            // without one and uses its own icon.
            Bitmap bitmap = IconGeneratorUtil.getBitmapFromView(this, loadMarker(responseNewRouteEvent.getDeliverOrderType(), responseNewRouteEvent.getCombineNum()));
            // Uses the same type and shipping test as loadMarker to choose between the customer
            // and store marker ids.
            if (2 == responseNewRouteEvent.getDeliverOrderType() ||
                    4 == responseNewRouteEvent.getShippingType()) {
                if(bitmap == null){
                    ftNavigationManager.addDestinationMarker(destinationPoint, "jalvabex-navigation-destination-customer-marker");
                }else {
                    ftNavigationManager.addDestinationMarker(destinationPoint, "jalvabex-navigation-destination-customer-marker", bitmap);
                }
            } else {
                if(bitmap == null){
                    ftNavigationManager.addDestinationMarker(destinationPoint, "jalvabex-navigation-destination-store-marker");
                }else {
                    ftNavigationManager.addDestinationMarker(destinationPoint, "jalvabex-navigation-destination-store-marker", bitmap);
                }
            }
        }
    }

    @Override
    public void requestRoutes() {
        // Shown while the manager computes a route and hidden again in onRoutesReady.
        routeLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 导航指示信息的回调
     * @param bannerInstructions 指示信息
     */
    @Override
    public void onNewBannerInstructions(BannerInstructions bannerInstructions) {
        // Latches the banner flag that gates the visibility of the instruction and summary views.
        if (!isOnNewBannerInstructions) isOnNewBannerInstructions = true;
        instructionView.updateBannerInstructionsWith(bannerInstructions);
    }

    /**
     * 语音回调
     * @param voiceInstructions 语音信息
     */
    @Override
    public void onNewVoiceInstructions(VoiceInstructions voiceInstructions) {
        Log.v("JQR", "voiceInstruction: " + voiceInstructions.announcement());
        // 语音播放
        speechPlayer.play(voiceInstructions);
    }

    @Override
    public void onFinalDestinationArrival() {
        // Arrival only writes a log entry; the screen stays open.
        Log.v("JQR", "onFinalDestinationArrival");
    }

    @Override
    public void onLocationSuccess() {
        // Once a location fix exists, a route request can be sent if data and style are ready.
        requestRouteFromMapBox();
    }

    @Override
    public void requestRouteCallback() {
        // 刷新了路径规划，需要重新请求航线
        requestRouteFromMapBox();
    }

    /**
     * 语音播放
     */
    private void initializeSpeechPlayer() {
        // OkHttp response cache for spoken instructions, capped at 10 * 1024 * 1024 = 10 MiB in
        // the app cache dir.
        Cache voiceInstructionsCache = new Cache(new File(FTMapUtils.getApplicationContext().getCacheDir(), VOICE_INSTRUCTION_CACHE), 10 * 1024 * 1024);
        VoiceInstructionLoader loader = new VoiceInstructionLoader(FTMapUtils.getApplicationContext(), Mapbox.getAccessToken(), voiceInstructionsCache);
        // Locale.US.getLanguage() is "en", so announcements are requested in English.
        String language = Locale.US.getLanguage();

        SpeechPlayerProvider speechPlayerProvider = new SpeechPlayerProvider.Builder(FTMapUtils.getApplicationContext(), language, true, loader).build();
        speechPlayer = new NavigationSpeechPlayer(speechPlayerProvider);
    }

    /**
     * 从Native mapbox api请求导航路线数据
     */
    private void requestRouteFromMapBox() {
        // Both the route data and a loaded style are required; if either is missing, a later
        // refreshData, onLocationSuccess or requestRouteCallback call tries again.
        if (responseNewRouteEvent == null) return;

        ILatLng currentPosition = responseNewRouteEvent.getPosition();
        if (isStyleLoaded && currentPosition != null) {
            // The event's position, the same point used for the destination marker, is passed to
            // the manager's route request.
            ftNavigationManager.requestRoutes(this, Point.fromLngLat(currentPosition.getLongitude(), currentPosition.getLatitude()));
        }
    }

    /**
     * 当前订单有推送消息时，重新请求路线数据
     * @param id 订单ID
     */
    private void requestNewRoute(String id) {
        // Reloads the whole order list through the view model, which feeds the LiveData observer
        // in initData.
        if (navigationViewModel != null) {
            navigationViewModel.netRequest(this);
        }
    }

    /**
     * 订单推送消息
     * @param event 推送事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderMessagePushEvent(OrderMessagePushEvent event) {
        Log.v(TAG, "onOrderMessagePushEvent, event: " + event + ", responseNewRouteEvent: " + responseNewRouteEvent);
        // Dispatches on the push type: new orders and auto-received orders go to the prompt
        // through separate paths, and any other push is queued as a message.
        OrderPushBean orderPushBean = event.getOrderPush();
        if("new_order".equals(orderPushBean.getOrderType())){
            bottomPrompt.addNewOrder(orderPushBean);
        } else if("auto_receive_order".equals(orderPushBean.getOrderType())){
            // 收到自动接单消息
            autoReceiveOrder(orderPushBean);
        } else{
            bottomPrompt.addPushMessage(orderPushBean);
            // A message about the order currently being navigated to triggers a reload so the
            // route reflects the change.
            if (responseNewRouteEvent != null && orderPushBean.getOrderId() == responseNewRouteEvent.getId()) {
                requestNewRoute(String.valueOf(orderPushBean.getOrderId()));
            }
        }
    }

    /**
     * 航线请求的数据返回回调
     * @param event 航线数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseNewRouteEvent(ResponseNewRouteEvent event) {
        FtLogger.d(TAG, "onResponseNewRouteEvent, event: " + event);
        Log.d("JQR", "onResponseNewRouteEvent, event: " + event);
        // An empty event clears the destination; the screen closes only when no push messages are
        // pending, otherwise it stays open to show them. A null event takes the else branch and
        // also leaves the field null.
        if (event != null && event.isEmpty()) {
            responseNewRouteEvent = null;
            if(isPushMessageEmpty) {
                toFinish();
            }
        } else {
            responseNewRouteEvent = event;
        }
        refreshData();
    }

    private void refreshData() {
        // The callbacks below read responseNewRouteEvent when the sheet invokes them, not when
        // they are created, so they see later updates to the field.
        if (responseNewRouteEvent == null) {
            return;
        }

        summaryBottomSheet.applyTextColor(new FTSummaryBottomSheet.TextColorCallback() {
            @Override
            public int getTextColor() {
                // Type 1 uses the merchant color; every other type uses the user color.
                if (1 == responseNewRouteEvent.getDeliverOrderType()) {
                    return R.color.color_merchant;
                } else {
                    return R.color.color_user;
                }
            }
        });
        summaryBottomSheet.setPromptText(new FTSummaryBottomSheet.PromptTextCallback() {
            @Override
            public String getPromptText() {
                StringBuilder sb = new StringBuilder();
                if (1 == responseNewRouteEvent.getDeliverOrderType()) {
                    // Type 1 shows a single meal time formatted as HH:mm, followed by the merchant
                    // prompt.
                    return sb.append(DataFormatUtils.uTCStampToLocal("HH:mm", responseNewRouteEvent.getMealTime()))
                            .append(getString(R.string.merchant_time_prompt)).toString();
                } else {
                    String start = DataFormatUtils.uTCStampToLocal("HH:mm", responseNewRouteEvent.getAppointedAt());
                    String end = DataFormatUtils.uTCStampToLocal("HH:mm", responseNewRouteEvent.getAppointedEnd());
                    sb.append(start);
                    // Equal start and end collapse to one time, e.g. "18:30"; different values
                    // give a range such as "18:30 - 19:00".
                    if (!TextUtils.equals(start, end)) {
                        sb.append(" - ");
                        sb.append(end);
                    }
                    return sb.append(getString(R.string.user_time_prompt)).toString();
                }
            }
        });
        summaryBottomSheet.setCombineNum(new FTSummaryBottomSheet.CombineNumCallback() {
            @Override
            public void showCombineNum(TextView textView) {
                // For example, type 2 with a count of 2 shows "+2"; type 1 or a count of 0 hides
                // the label.
                if (1 == responseNewRouteEvent.getDeliverOrderType()) {
                    textView.setVisibility(View.GONE);
                } else {
                    if (responseNewRouteEvent.getCombineNum() == 0) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("+" + responseNewRouteEvent.getCombineNum());
                    }
                }
            }
        });

        // Requests a route after every data refresh; it is skipped if the style is not loaded yet.
        requestRouteFromMapBox();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback is forwarded to the MapView, which Mapbox requires for it to
        // start, pause and release correctly.
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy");
        // Unregistered first, so no EventBus event reaches views that are being torn down.
        EventBus.getDefault().unregister(this);

        if (speechPlayer != null) speechPlayer.onDestroy();

        bottomPrompt.onDestroy();

        if (ftNavigationManager != null) {
            // Fields are nulled after destruction so later null checks, such as the one in
            // resetCamera, treat them as gone.
            ftNavigationManager.onDestroy();
            ftNavigationManager = null;
        }

        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its camera and state into the same bundle that onCreate passes
        // back to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void newOrderIgnore(String s) {

    }

    @Override
    public void newOrderAccept(String orderId) {
        FtLogger.d(TAG, "newOrderAccept, orderId: " + orderId);
        // Long.parseLong throws NumberFormatException when orderId is not a decimal number.
        navigationViewModel.acceptOrderRequest(this, Long.parseLong(orderId));
    }

    @Override
    public void autoReceiveOrder(OrderPushBean orderPushBean) {
        // A zero cross count reloads the order list and shows no prompt. Otherwise the prompt
        // shows the order as auto-received, with the bulk flag set when ConfigManager's deliver
        // type is 1.
        newOrderViewModel.queryOrderStatus(this, orderPushBean.getOrderId(), (status, crossCount) -> {
            int crossing = (int) crossCount;
            if(crossing == 0) {
                navigationViewModel.netRequest(this);
                return;
            }
            boolean isBulkEnabled = ConfigManager.getInstance().getDeliverType() == 1;
            bottomPrompt.addNewOrder(orderPushBean, true, isBulkEnabled, crossing);
        });
    }

    @Override
    public void newOrderRefuse(String s, int reason, Consumer consumer) {
        // A non-zero status reloads the order list; the consumer is given true whatever the
        // status.
        newOrderViewModel.cancelOrder(this, s, reason, (status) -> {
            if((Integer) status != 0){
                navigationViewModel.netRequest(this);
            }
            consumer.accept(true);
        });
    }

    @Override
    public void exitNavigationOK() {
        AnalyticsPluginUtil.nativeEventTrack(this, "NewNavigationExitClick", getOrderTypeParams());
        toFinish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit path as the confirm button, so RouteManager state is
        // updated before finishing.
        toFinish();
    }

    private void toFinish() {
        // Previous page 0 returns to the map screen; any other value clears RouteManager's native
        // page state and opens the main page. The activity finishes in both cases.
        if (RouteManager.getInstance().getPreNativePage() == 0) {
            DeliverCallMapPlugin.launchActivity(this, 0);
        } else {
            RouteManager.getInstance().setNativeEmpty();
            MapCommonUtils.jumpToMain(this);
        }
        finish();
    }

    @Override
    public void exitNavigationCancel() {
        bottomPrompt.setExitVisibility(View.GONE);
        navExit.setVisibility(View.VISIBLE);
    }

    @Override
    public void pushMessageAdd() {
        // Hides the summary sheet so the push message list can take its place.
        isPushMessageEmpty = false;
        if (summaryBottomSheet.getVisibility() == View.VISIBLE) {
            summaryBottomSheet.setVisibility(View.GONE);
        }
    }

    @Override
    public void pushMessageClear(OrderPushBean orderPushBean) {
        // Recomputed from the prompt, since one message being cleared does not mean the list is
        // empty.
        isPushMessageEmpty = bottomPrompt.isMessageListEmpty();
        if (isPushMessageEmpty) {
            summaryBottomSheet.setVisibility(View.VISIBLE);
        }
        // Closes the screen only when there is no route data, no messages remain, and the cleared
        // message is not of type "strong_address".
        if (responseNewRouteEvent == null && isPushMessageEmpty && !"strong_address".equals(orderPushBean.getOrderType())) {
            toFinish();
        }
    }

    @Override
    public ResponseNewRouteEvent loadExtraInfo() {
        // Gives the prompt the current route data, which may be null.
        return responseNewRouteEvent;
    }

    private int[] buildRouteOverviewPadding() {
        // Dimension values are converted to whole pixels. The top padding is the instruction
        // height plus the buffer, e.g. 80 px plus 16 px gives 96 px.
        int leftRightPadding = (int) getResources().getDimension(R.dimen.mapbox_route_overview_left_right_padding);
        int bufferPadding = (int) getResources().getDimension(R.dimen.mapbox_route_overview_buffer_padding);
        int instructionHeight =  (int) (getResources().getDimension(R.dimen.mapbox_instruction_content_height) + bufferPadding);
        int summaryHeight = (int) getResources().getDimension(R.dimen.mapbox_summary_bottom_sheet_height);
        return new int[] {leftRightPadding, instructionHeight, leftRightPadding, summaryHeight};
    }
}
