/*
 * Shows a delivery route-planning screen: a map with the courier's position, stop markers and
 * route lines, above a bottom panel that lists either plain orders or orders grouped by store.
 * MapViewModel loads the data through netRequest and publishes the order list, the group list and
 * a request result as LiveData, and the observers here rebuild the two list adapters and choose
 * which tab to show. Locating the user and hooking marker clicks wait for the async map load to
 * finish. Most selection changes go through updateMapPath or updateMarker, which clear the map and
 * redraw lines, markers and camera bounds from the view model. The chosen tab is saved to a
 * preference cache on destroy and read back on create.
 */
package com.ca.jalvabex.delivery.pathplan.map.view;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.utils.DisplayUtil;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.deliverer.databinding.ActivityMapBinding;
import com.ca.jalvabex.delivery.DeliveryApplication;
import com.ca.jalvabex.delivery.MainActivity;
import com.ca.jalvabex.delivery.base.BaseNativeActivity;
import com.ca.jalvabex.delivery.business.event.ResponseIdTokenEvent;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationFailBean;
import com.ca.jalvabex.delivery.business.plugins.location.impl.LocationPlugManager;
import com.ca.jalvabex.delivery.business.plugins.location.impl.inter.LocationCompletedListener;
import com.ca.jalvabex.delivery.business.plugins.location.utils.CheckPermissionUtils;
import com.ca.jalvabex.delivery.business.utils.EventBusUtils;
import com.ca.jalvabex.delivery.manager.RouteManager;
import com.ca.jalvabex.delivery.pathplan.MapCommonUtils;
import com.ca.jalvabex.delivery.pathplan.UserInfoMananger;
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean;
import com.ca.jalvabex.delivery.pathplan.databean.ILatLng;
import com.ca.jalvabex.delivery.pathplan.map.mapview.MapAnnotationManager;
import com.ca.jalvabex.delivery.pathplan.map.mapview.MapboxView;
import com.ca.jalvabex.delivery.pathplan.map.mapview.bean.SymbolBean;
import com.ca.jalvabex.delivery.pathplan.map.model.GroupOrderModel;
import com.ca.jalvabex.delivery.pathplan.map.model.GroupStoreModel;
import com.ca.jalvabex.delivery.pathplan.map.viewmodel.MapViewModel;
import com.ca.jalvabex.delivery.widget.LoadingView;
import com.ca.jalvabex.delivery.widget.ToastUtils;
import com.jalvabex.hybrid.android.library.plugin.analytics.AnalyticsPluginUtil;
import com.growingio.android.sdk.utils.CollectionsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapActivity extends BaseNativeActivity implements View.OnClickListener {

    /**
     * Preference cache name and key under which the last chosen list tab is kept between launches
     * of this screen.
     */
    private static String KEY_SP_MAP = "sp_map";
    private static String KEY_LIST_TAB = "listTabState";

    private static final String TAG = MapActivity.class.getSimpleName();
    private static final int TALK_OUT_LIST = 0; // 订单列表 tab
    private static final int GROUP_LIST = 1; // 分组的order list

    private TextView tvDetail;
    private MapboxView mapboxView;
    private ListView listView;
    /**
     * Stays null until the order list LiveData first emits, so code that may run earlier, such as
     * launchDetail and updateBottomDetailLayout, checks it for null first.
     */
    private DeliverOrderAdapter deliverOrderAdapter = null;
    private ActivityMapBinding binding;

    private MapViewModel mapViewModel;
    private LoadingView loadingLayout;

    /**
     * Tracks the tab currently shown: read from the cache in onCreate, updated whenever the
     * group/order flag changes, and written back in onDestroy.
     */
    private int listTabState = TALK_OUT_LIST;
    /**
     * Height limit handed to the global layout listeners that cap both bottom lists.
     */
    private static final int LIST_MAX_HEIGHT = 220;
    private static final int INIT_MAP_BOTTOM = 420;

    /**
     * INIT_MAP_BOTTOM converted from dp to device pixels; passed as the bottom padding every time
     * the camera is fitted to a set of points.
     */
    private int mapPaddingBottom = DisplayUtil.dip2px(DeliveryApplication.getContext(), INIT_MAP_BOTTOM);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map);
        AnalyticsPluginUtil.nativeEventTrack(MapActivity.this, "RoutePlanningPageView", null);
        loadingLayout = findViewById(R.id.loadingLayout);
        // Restored before initListener attaches the observers, because the request-result observer
        // uses listTabState to pick the initial tab.
        listTabState = CacheUtils.getCache(KEY_SP_MAP).getInt(KEY_LIST_TAB, TALK_OUT_LIST);
        mapViewModel = new ViewModelProvider(this).get(MapViewModel.class);
        ((MapViewModel) mapViewModel).setContext(this);
        binding.setModel(mapViewModel.getMapModel());
        // Both lists get the same height cap, re-checked on every layout pass of each list.
        binding.lvGroup.getViewTreeObserver().addOnGlobalLayoutListener(new MaxHeightGlobalLayoutListener(binding.lvGroup, LIST_MAX_HEIGHT));
        binding.lvTalkOut.getViewTreeObserver().addOnGlobalLayoutListener(new MaxHeightGlobalLayoutListener(binding.lvTalkOut, LIST_MAX_HEIGHT));
        binding.getModel().setShowMenu(true);

        // Starts loading data before the map is ready; the results arrive later through the
        // LiveData observers registered in initListener.
        mapViewModel.netRequest(MapActivity.this, true);
        Locale locale = getResources().getConfiguration().locale;
        // Locale.equals needs an exact match with language "en" and no country, so a locale such
        // as en_US yields false here.
        binding.getModel().setEnglishLanguage(Locale.ENGLISH.equals(locale));

        tvDetail = findViewById(R.id.tv_orderdetail);
        mapboxView = findViewById(R.id.mapboxview);
        listView = findViewById(R.id.lv_talk_out);

        // The map view receives the saved state before setMapAsync starts building the map.
        mapboxView.getMapView().onCreate(savedInstanceState);
        mapboxView.setMapAsync();
        // The position lookup and the marker click listener both use the map's annotation manager,
        // so they run only after loading finishes; a failed load only logs the style URL.
        mapboxView.setMapLoadFinishListener(new MapboxView.MapLoadFinishListener() {
            @Override
            public void onLoadFailed(String styleUrl) {
                FtLogger.e(TAG, "onLoadFailed : " + styleUrl);
            }

            @Override
            public void onLoadFinish() {
                FtLogger.d(TAG, "onLoadFinish");
                getCurrentPosition();
                initMapListener();
            }
        });

        // 是否显示切换到老版本H5地图按钮
        binding.getModel().setShowH5PathPlan(ConfigManager.getInstance().getCanUseOldMap());
        // Marks this screen as native page 0 in RouteManager; closeClick later reads the previous
        // native page to decide where to return.
        RouteManager.getInstance().setCurrentNativePage(0);
        initListener();
    }

    private void initMapListener() {
        // Marker taps matter only in the grouped view; in the plain order view the tap is ignored.
        mapboxView.getAnnotationManager().setSymbolClickListener(new MapAnnotationManager.SymbolClickListener() {
            @Override
            public void onSymbolClick(SymbolBean bean) {
                if (!binding.getModel().isGroupOrder()) {
                    return;
                }
                binding.getModel().setShowMenu(true);
                // symbolSelected maps the tapped marker to a group index; a negative index stops
                // here with nothing expanded or redrawn.
                int index = mapViewModel.symbolSelected(bean);
                if (index < 0) {
                    return;
                }
                List<GroupStoreModel> groupList = mapViewModel.getGroupList().getValue();
                if (groupList != null) {
                    for (int i = 0; i < groupList.size(); i++) {
                        // The tapped group and every group already selected are expanded and all
                        // others collapsed; for example, with group 1 selected and group 3 tapped,
                        // groups 1 and 3 open while 0 and 2 close.
                        if (i == index || groupList.get(i).isSelected()) {
                            binding.lvGroup.expandGroup(i);
                        } else {
                            binding.lvGroup.collapseGroup(i);
                        }
                    }
                    // The detail panel is shown only while the view model holds a selected order
                    // after the tap.
                    binding.getModel().setShowBottom(mapViewModel.getSelectedOrder() != null);
                    updateMapPath();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        loadingLayout.setVisibility(View.GONE);
        AnalyticsPluginUtil.nativeEventTrack(MapActivity.this, "RoutePlanningPageView", null);
        if (null != intent) {
            // A new intent reloads the screen: old drawings are cleared and the data is requested
            // again.
            mapboxView.removeAllView();
            mapViewModel.netRequest(MapActivity.this, true);

            // If the first load never produced a map, loading is retried with the same follow-up
            // steps; otherwise only the position lookup and redraw run.
            if (mapboxView.getMapboxMap() == null) {
                mapboxView.setMapAsync();
                mapboxView.setMapLoadFinishListener(new MapboxView.MapLoadFinishListener() {
                    @Override
                    public void onLoadFinish() {
                        getCurrentPosition();
                        initMapListener();
                    }

                    @Override
                    public void onLoadFailed(String styleUrl) {
                        //加载失败
                    }
                });
            } else {
                //刷新Map
                getCurrentPosition();
            }
        }

        RouteManager.getInstance().setCurrentNativePage(0);
        super.onNewIntent(intent);
    }

    private void initListener() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_navigate).setOnClickListener(this);
        findViewById(R.id.iv_reset).setOnClickListener(this);
        findViewById(R.id.iv_switch).setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        findViewById(R.id.tv_orderdetail).setOnClickListener(this);

        // Reacts to two bound model properties: a tab switch hides the detail panel, redraws the
        // map for the new tab and records the tab for saving; a menu toggle only sends an
        // analytics event.
        binding.getModel().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // 4: 分组/订单列表切换, 15: 菜单展开/收起
                if (4 == propertyId) {
                    binding.getModel().setShowBottom(false);
                    updateMapPath();
                    listTabState = binding.getModel().isGroupOrder() ? GROUP_LIST : TALK_OUT_LIST;
                } else if (15 == propertyId) {
                    if (binding.getModel().isShowMenu()) {
                        AnalyticsPluginUtil.nativeEventTrack(MapActivity.this, "RoutePlanningOrderListExpandClick", null);
                    } else {
                        AnalyticsPluginUtil.nativeEventTrack(MapActivity.this, "RoutePlanningOrderListFoldClick", null);
                    }
                }
            }
        });
        // Each new group list replaces the expandable list adapter and its click listeners.
        mapViewModel.getGroupList().observe(this, new Observer<List<GroupStoreModel>>() {
            @Override
            public void onChanged(List<GroupStoreModel> list) {
                initBottomGroupList(list);
            }
        });
        // Each new order list replaces the plain list adapter; the map itself is not redrawn here.
        mapViewModel.getOrderList().observe(this, new Observer<ArrayList<DeliverOrderBean>>() {
            @Override
            public void onChanged(ArrayList<DeliverOrderBean> list) {
                initBottomMenu(list);
                Log.d(TAG, "onLocationSuccess: updateMapPath");
            }
        });

        mapViewModel.getRequestBack().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                Log.d(TAG, "getRequestBack onChanged: " + result);
                // Only result code 2 is acted on; every other value is ignored.
                switch (result) {
                    case 2:
                        List<GroupStoreModel> list = mapViewModel.getGroupList().getValue();
                        List<DeliverOrderBean> orderBeanList = mapViewModel.getOrderList().getValue();
                        // If either list is empty the tab switch is hidden, and the grouped view
                        // is used only when the order list is the empty one; for example, orders
                        // with no groups give showTab false and groupOrder false.
                        if (CollectionsUtil.isEmpty(list) || CollectionsUtil.isEmpty(orderBeanList)) {
                            // 根据有无数据判断是否展示tab
                            binding.getModel().setShowTab(false);
                            binding.getModel().setGroupOrder(CollectionsUtil.isEmpty(orderBeanList));
                        } else {
                            binding.getModel().setShowTab(true);
                            // With both lists filled, the restored or last chosen tab decides
                            // which view is shown.
                            binding.getModel().setGroupOrder(listTabState != TALK_OUT_LIST);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Uses the position cached in UserInfoMananger when there is one; otherwise shows the loading
     * overlay and asks the location plugin for a fix.
     */
    private void getCurrentPosition() {
        if (UserInfoMananger.getInstance().getLatLng() == null) {
            loadingLayout.setVisibility(View.VISIBLE);

            // 获取当前位置
            LocationPlugManager plugManager = new LocationPlugManager(getApplicationContext());
            plugManager.getCurrentLocation(new LocationCompletedListener() {
                @Override
                public void onLocationSuccess(Location location) {
                    // The position is stored in the view model before the redraw so that the
                    // rebuilt map bounds include it.
                    mapViewModel.setCurrentPosition(new ILatLng(location.getLatitude(), location.getLongitude()));
                    loadingLayout.setVisibility(View.GONE);
                    updateMapPath();
                    Log.d(TAG, "onLocationSuccess: updateMapPath");
                }

                @Override
                public void onLocationFailed(LocationFailBean locationFailBean) {
                    // On failure the overlay is hidden and a toast is shown; the map is not
                    // redrawn, so it keeps whatever was drawn before.
                    FtLogger.e(TAG, locationFailBean.getErrorMsg());
                    loadingLayout.setVisibility(View.GONE);
                    ToastUtils.showToast(MapActivity.this, R.string.location_current_failed);
                }
            });
        } else {
            loadingLayout.setVisibility(View.GONE);
            mapViewModel.setCurrentPosition(UserInfoMananger.getInstance().getLatLng());
            updateMapPath();
            Log.d(TAG, "onLocationSuccess: updateMapPath");
        }
    }

    /**
     * Draws the full route in one color at width 6; drawLine uses the same width with a different
     * color for the per-order line.
     */
    private void drawPath(List<ILatLng> list) {
        if (null != mapboxView.getAnnotationManager()) {
            mapboxView.getAnnotationManager().drawPath(list, getResources().getColor(R.color.color_B322A0F5), 6.0F);
        }
    }

    /**
     * A position of -1 is passed by updateMapView for the unselected case; the view model decides
     * which points that yields.
     */
    private void drawLine(int selectedPosition) {
        List<ILatLng> list = mapViewModel.getDrawLine(selectedPosition);
        if (null != mapboxView.getAnnotationManager()) {
            mapboxView.getAnnotationManager().drawPath(list, getResources().getColor(R.color.color_FFA4D7F9), 6.0F);
        }
    }

    private void drawSymbol(List<SymbolBean> list) {
        if (null != mapboxView.getAnnotationManager()) {
            mapboxView.getAnnotationManager().drawSymbolIcons(list);
        }
    }

    /**
     * Replaces the markers with the set the view model builds for the selected order position.
     */
    private void updateSymbol(int selectedPosition) {
        //更新Symbol图标
        List<SymbolBean> selectedSymbol = mapViewModel.getSymbolBeans(selectedPosition);
        if (null != mapboxView.getAnnotationManager()) {
            mapboxView.getAnnotationManager().drawSymbolIcons(selectedSymbol);
        }
    }

    /**
     * Clears the map, then either focuses the selected order (its line, markers and camera bounds)
     * or, when the tap left it unselected, redraws the full map.
     */
    private void updateMarker(int position) {
        mapboxView.removeAllView();
        if (deliverOrderAdapter.getSelectState(position)) {
            drawLine(position);
            updateSymbol(position);
            updateBounds(position);
        } else {
            updateMapView();
        }
    }

    /**
     * Fits the camera to the selected order's line points, keeping the bottom padding.
     */
    private void updateBounds(int selectedPosition) {
        List<ILatLng> selectedLatLng = mapViewModel.getDrawLine(selectedPosition);
        mapboxView.setBounds(selectedLatLng, mapPaddingBottom);
    }

    /**
     * The order matters: drawings are cleared and the bounds rebuilt in the view model before
     * updateMapView reads them.
     */
    private void updateMapPath() {
        mapboxView.removeAllView();
        mapViewModel.initMapBounds();
        updateMapView();
    }

    /**
     * A null or empty list becomes an empty list so the adapter always has data to work with.
     */
    private void initBottomMenu(ArrayList<DeliverOrderBean> data) {
        ArrayList<DeliverOrderBean> list;
        if (CollectionsUtil.isEmpty(data)) {
            list = new ArrayList<>();
        } else {
            list = data;
        }

        deliverOrderAdapter = new DeliverOrderAdapter(list, MapActivity.this);
        listView.setAdapter(deliverOrderAdapter);

        // A tap toggles the selection in the adapter first, because both the detail panel and the
        // map read the new selected state.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //切换Item
                deliverOrderAdapter.setSelect(position);
                updateBottomDetailLayout(position);
                updateMarker(position);
            }
        });
        // The adapter is told the last visible row each time the scroll state changes.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // lastVisiblePosition是当前显示在屏幕上的最后一个
                deliverOrderAdapter.updateVisiblePosition(view.getLastVisiblePosition());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Each call makes a new adapter; the click listeners use the same list object the adapter was
     * given.
     */
    private void initBottomGroupList(final List<? extends GroupStoreModel> mGroupData) {
        GroupOrderAdapter adapter = new GroupOrderAdapter(this, mGroupData);
        binding.lvGroup.setGroupIndicator(null);
        binding.lvGroup.setAdapter(adapter);
        binding.lvGroup.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A null store entry leaves the click to the list's default handling with no
                // selection change.
                GroupStoreModel parentModel = mGroupData.get(groupPosition);
                if (parentModel == null) {
                    return false;
                }
                boolean parentChange = !parentModel.isSelected();
                parentModel.setSelected(parentChange);
                // 取消选中店铺时，同时取消其下所有订单的选中
                if (!parentChange && parentModel.getOrders() != null) {
                    // If any order under the store was the selected one, the detail panel is
                    // hidden and the view model's selected order is cleared; every order is then
                    // unselected.
                    for (GroupOrderModel model : parentModel.getOrders()) {
                        if (model.isSelected()) {
                            binding.getModel().setShowBottom(false);
                            mapViewModel.setSelectedOrder(null);
                        }
                        model.setSelected(false);
                    }
                }
                updateMapPath();
                // Returning false lets the list still expand or collapse the group after the
                // selection toggle.
                return false;
            }
        });
        binding.lvGroup.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                GroupStoreModel parentModel = mGroupData.get(groupPosition);
                // Assumes the store has an orders list, since the child row exists only for
                // entries in it.
                GroupOrderModel childMode = parentModel.getOrders().get(childPosition);
                boolean childChange = !childMode.isSelected();
                childMode.setSelected(childChange);
                childMode.setListClick(true);
                // Selecting an order first unselects the previously selected one, so at most one
                // order stays selected across all stores.
                if (childChange) {
                    if (mapViewModel.getSelectedOrder() != null) {
                        mapViewModel.getSelectedOrder().setSelected(false);
                    }
                    mapViewModel.setSelectedOrder(childMode);
                } else {
                    mapViewModel.setSelectedOrder(null);
                }
                // The detail panel follows the new state: shown when the order became selected,
                // hidden when it was unselected.
                binding.getModel().setShowBottom(childChange);
                updateMapPath();
                return false;
            }
        });
    }

    /**
     * Does nothing when the view model has no bounds points.
     */
    private void updateMapView() {

        ArrayList<ILatLng> list = mapViewModel.getMapBounds();
        if (list.isEmpty()) {
            return;
        }
        // 复制一份，移除第一个点后剩余的点用于画路径，不影响原列表
        ArrayList<ILatLng> eventListClone = (ArrayList<ILatLng>) list.clone();
        ILatLng location = null;
        if (!eventListClone.isEmpty()) {
            // The first point is taken as the anchor; the rest, if any, form the path.
            location = eventListClone.get(0);
            eventListClone.remove(0);
        }
        ILatLng finalLocation = location;
        // With points [A, B, C] the anchor is A and the path B to C is drawn in the plain view,
        // then the camera fits all three; with only [A] the camera just centers on A.
        if (!eventListClone.isEmpty() || null == finalLocation) {
            // Route lines are drawn only in the plain order view; the grouped view shows markers
            // alone.
            if (!binding.getModel().isGroupOrder()) {
                drawLine(-1);
                drawPath(eventListClone);
            }
            if (!CollectionsUtil.isEmpty(list)) {
                mapboxView.setBounds(list, mapPaddingBottom);
            }
        } else {
            mapboxView.moveCenterCamera(finalLocation);
        }

        // 为每一个点画上图标
        drawSymbol(mapViewModel.getSymbolBeans(null));

    }


    private void updateBottomDetailLayout(int position) {
        // The detail panel mirrors the selected state of the tapped row in the plain order list.
        if (deliverOrderAdapter != null) {
            if (deliverOrderAdapter.getSelectState(position)) {
                binding.getModel().setShowBottom(true);
            } else {
                binding.getModel().setShowBottom(false);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapboxView.getMapView().onStart();
        // EventBus delivery is limited to the visible period: registered in onStart and
        // unregistered in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every lifecycle step here is forwarded to the map view as well.
        mapboxView.getMapView().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapboxView.getMapView().onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread when a token response event arrives, clearing the map and reloading
     * the data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void reLoadNet(ResponseIdTokenEvent event) {
        if (mapboxView != null) {
            mapboxView.removeAllView();
        }
        if (mapViewModel != null) {
            mapViewModel.netRequest(MapActivity.this, true);
        }
        FtLogger.d(TAG, "reLoadNet");
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapboxView.getMapView().onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity, then the current tab is saved for the
        // next onCreate.
        mapboxView.onDestroy();
        super.onDestroy();
        CacheUtils.getCache(KEY_SP_MAP).put(KEY_LIST_TAB, listTabState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapboxView.getMapView().onLowMemory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                closeClick();
                break;

            case R.id.iv_navigate:
                launchNavigation();
                break;

            case R.id.iv_reset:
                resetMap();
                break;

            case R.id.iv_switch:
                launchOldMap();
                break;

            case R.id.tv_orderdetail:
                launchDetail();
                break;
            default:
                break;
        }
    }

    private void closeClick() {
        // Previous native page 1 returns to navigation; any other value clears the native route
        // state and goes back to the main screen. The activity finishes in both cases.
        if (RouteManager.getInstance().getPreNativePage() == 1) {
            AnalyticsPluginUtil.nativeEventTrack(MapActivity.this, "RoutePlanningFromNavigationCloseClick", null);
            MapCommonUtils.jumpToNavigation(this);
        } else {
            AnalyticsPluginUtil.nativeEventTrack(MapActivity.this, "RoutePlanningFromOrdersCloseClick", null);
            RouteManager.getInstance().setNativeEmpty();
            MapCommonUtils.jumpToMain(this);
        }
        finish();
    }

    private void launchDetail() {
        // All fields start at zero or null, so with no selected order the check below stops before
        // anything is opened.
        long orderId = 0, storeId = 0;
        int shippingType = 0;
        String sn = null;
        if (binding.getModel().isGroupOrder()) {
            GroupOrderModel model = mapViewModel.getSelectedOrder();
            if (model != null) {
                orderId = model.getDeliverOrderId();
                shippingType = model.getShippingType();
                sn = model.getSn();
            }
        } else if (deliverOrderAdapter != null) {
            int pos = deliverOrderAdapter.getCurrentPosition();
            if (deliverOrderAdapter.getSelectState(pos)) {
                DeliverOrderBean selectModel = (DeliverOrderBean) deliverOrderAdapter.getItem(pos);
                orderId = selectModel.getId();
                shippingType = selectModel.getShippingType();
                sn = selectModel.getSn();
            }
        }
        // An order detail opens only when shipping type, id and serial number are all present;
        // otherwise the event is logged and the click is ignored.
        if (shippingType == 0 || orderId == 0 || TextUtils.isEmpty(sn)) {
            FtLogger.e("shippingType == 0 || orderId == 0 || sn isEmpty");
            return;
        }

        AnalyticsPluginUtil.nativeEventTrack(MapActivity.this, "RoutePlanningOrderDetailsClick", null);

        //打开订单详情
        Intent intent = new Intent();
        // Brings an existing main activity forward instead of stacking a new one, then posts an
        // event telling it which order detail to load.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(MapActivity.this, MainActivity.class);
        intent.putExtra("source", 0);
        intent.putExtra("shippingType", shippingType);
        intent.putExtra("id", orderId);
        startActivity(intent);
        EventBusUtils.skipOrderDetailUrl(String.valueOf(storeId), String.valueOf(shippingType), String.valueOf(orderId), sn);
    }

    private void launchOldMap() {
        AnalyticsPluginUtil.nativeEventTrack(MapActivity.this, "RoutePlanningVersionSwitchClick", null);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(MapActivity.this, MainActivity.class);
        startActivity(intent);
        // After the main activity is brought forward, an event asks it to show the older map page.
        EventBusUtils.sendRequestOldMap(0);
    }

    private void launchNavigation() {
        // Navigation starts only when the location permission and service check passes.
        if (CheckPermissionUtils.checkAndSetLocationService(this)) {
            mapViewModel.launchNavigation();
        }
    }

    private void resetMap() {
        // Map reset is handled inside the map view.
        mapboxView.reSet();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through closeClick and consumed, so it follows the same return rules as
        // the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
