/*
 * Shows a courier's delivery route on a map and lets the courier inspect single stops. The order
 * list and a bulk flag come from the launching intent. Once the map has loaded (or a new intent
 * arrives), getCurrentPosition finds the courier, and updateMapPath draws numbered stop markers, a
 * line to the first stop and a path through every stop, then fits the camera above the order list.
 * Picking an order in the list redraws only the leg to that stop and shows a detail panel. The
 * fields deliverOrderBeans, currentPosition, mapBounds, mapPaddingBottom and the two show flags
 * are the state these methods share.
 */
package com.ca.jalvabex.delivery.pathplan.map.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.utils.DisplayUtil;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.MainActivity;
import com.ca.jalvabex.delivery.base.BaseNativeActivity;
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
import com.ca.jalvabex.delivery.pathplan.map.mapview.MapboxView;
import com.ca.jalvabex.delivery.pathplan.map.mapview.bean.SymbolBean;
import com.ca.jalvabex.delivery.pathplan.navigation.FTNavigationActivity;
import com.ca.jalvabex.delivery.widget.LoadingView;
import com.ca.jalvabex.delivery.widget.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapActivity extends BaseNativeActivity implements View.OnClickListener {
    /**
     * Starting bottom padding for camera fitting; initBottomMenu replaces it with the measured
     * list height plus 25dp once orders exist.
     */
    private static final int INIT_MAP_BOTTOM = 100;
    /**
     * Rebuilt by updateMapPath: the courier position first, then every order position in list
     * order. currentPosition is set before updateMapPath runs, so updateMapView can drop index 0
     * to get only the stops.
     */
    private ArrayList<ILatLng> mapBounds = new ArrayList<>();
    private TextView tvShow;
    private TextView tvDetail;
    private MapboxView mapboxView;
    private ListView listView;
    /**
     * Courier location; stays null until the cached position or a location lookup supplies one.
     */
    private ILatLng currentPosition = null;
    /**
     * Orders from the "mapData" extra; may be null or empty. List index decides each marker's
     * 1-based label and icon name.
     */
    private ArrayList<DeliverOrderBean> deliverOrderBeans;
    /**
     * Recreated on every updateMapPath and null before the first one, so the list and marker
     * handlers only run after a path has been drawn.
     */
    private DeliverOrderAdapter deliverOrderAdapter = null;
    /**
     * Whether the order list is expanded; set true by updateMapPath when orders exist and flipped
     * by the tv_more button.
     */
    private boolean showMenuFlag;
    private int mapPaddingBottom = INIT_MAP_BOTTOM;
    private LinearLayout bottomLayout;
    /**
     * Whether the detail panel should appear while the list is expanded; set by list selection and
     * cleared on a new intent.
     */
    private boolean showBottomFlag = false;
    private LoadingView loadingLayout;
    /**
     * 1 when the "bulkData" extra marks bulk orders in the data, 0 (the default) otherwise; drives
     * the bulk toasts.
     */
    private int isContainBulk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // Reports a page-view trace event through the event bus each time the page is opened.
        EventBusUtils.sendRequestNativeTrace("RoutePlanningPageView", "");

        bottomLayout = findViewById(R.id.ll_bottom);
        loadingLayout = findViewById(R.id.loadingLayout);

        if (getIntent() != null) {
            isContainBulk = getIntent().getIntExtra("bulkData", 0);
            // Unchecked cast of the serialized extra; a missing extra leaves the list null, which
            // later code treats like an empty list.
            deliverOrderBeans = (ArrayList<DeliverOrderBean>) getIntent().getSerializableExtra("mapData");
            showBulkToast();
        }
        tvShow = (TextView) findViewById(R.id.tv_more);
        tvDetail = (TextView) findViewById(R.id.tv_orderdetail);

        mapboxView = findViewById(R.id.mapboxview);
        listView = findViewById(R.id.lv_menu);

        // The map view must receive the saved state before use; the other lifecycle callbacks
        // below forward to it in the same way.
        mapboxView.getMapView().onCreate(savedInstanceState);
        mapboxView.setMapAsync();
        // Locating the courier and all drawing wait for the map to finish loading; a load failure
        // is ignored and leaves the map blank.
        mapboxView.setMapLoadFinishListener(new MapboxView.MapLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                getCurrentPosition();
            }

            @Override
            public void onLoadFailed(String str) {

            }
        });
        // Marks this page as the current native page with code 0.
        RouteManager.getInstance().setCurrentNativePage(0);
        initListener();
    }

    /**
     * With bulk orders in the list, tells whether every order was bulk (nothing left to show) or
     * only some.
     */
    private void showBulkToast() {
        // Only flag value 1 shows a toast; a null list falls into the second branch.
        if (isContainBulk == 1) {
            if (deliverOrderBeans != null && deliverOrderBeans.isEmpty()) {
                ToastUtils.showToast(this, R.string.map_contain_all_bulk_message);
            } else {
                ToastUtils.showToast(this, R.string.map_not_contain_bulk_message);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so the getIntent calls below read the new extras, not the
        // ones from onCreate.
        setIntent(intent);
        loadingLayout.setVisibility(View.GONE);
        EventBusUtils.sendRequestNativeTrace("RoutePlanningPageView", "");
        if (intent != null) {
            // Clears the previous route drawing and hides the detail panel state before the new
            // data is drawn.
            mapboxView.removeAllView();
            showBottomFlag = false;
            if (getIntent() != null) {
                isContainBulk = getIntent().getIntExtra("bulkData", 0);
                ArrayList<DeliverOrderBean> beans = (ArrayList<DeliverOrderBean>) getIntent().getSerializableExtra("mapData");
                deliverOrderBeans = (ArrayList<DeliverOrderBean>) getIntent().getSerializableExtra("mapData");

            }
            showBulkToast();
            // The map has already loaded at this point, so the position lookup and redraw start
            // straight away.
            getCurrentPosition();
        }
        RouteManager.getInstance().setCurrentNativePage(0);
        super.onNewIntent(intent);
    }

    /**
     * Shows the loading view and posts a route data request on the event bus; this method does not
     * hide the loading view again.
     */
    private void refreshData() {
        loadingLayout.setVisibility(View.VISIBLE);
        EventBusUtils.sendRequestMapPath();
    }

    private void initListener() {
        // Every button routes to onClick, which dispatches on the view id.
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_navigate).setOnClickListener(this);
        findViewById(R.id.iv_reset).setOnClickListener(this);
        findViewById(R.id.iv_switch).setOnClickListener(this);
        tvShow.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
        findViewById(R.id.tv_orderdetail).setOnClickListener(this);
    }

    /**
     * Prefers the cached position from UserInfoMananger and draws at once. Otherwise it asks
     * LocationPlugManager while the loading view shows. On failure it only hides the loader and
     * toasts, so nothing is drawn and currentPosition keeps any earlier value.
     */
    private void getCurrentPosition() {
        if (UserInfoMananger.getInstance().getLatLng() != null) {
            loadingLayout.setVisibility(View.GONE);
            currentPosition = UserInfoMananger.getInstance().getLatLng();
            updateMapPath();
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            new LocationPlugManager(this).getCurrentLocation(new LocationCompletedListener() {
                @Override
                public void onLocationSuccess(Location location) {
                    currentPosition = new ILatLng(location.getLatitude(), location.getLongitude());
                    loadingLayout.setVisibility(View.GONE);
                    updateMapPath();
                }

                @Override
                public void onLocationFailed(LocationFailBean locationFailBean) {
                    loadingLayout.setVisibility(View.GONE);
                    ToastUtils.showToast(MapActivity.this, R.string.location__current_failed);
                }
            });
        }
    }

    /**
     * Draws the stop-to-stop polyline at width 6 in the darker route color; does nothing when the
     * annotation manager is not ready.
     */
    private void drawPath(List<ILatLng> latLngs) {
        if (mapboxView.getAnnotationManager() != null) {
            mapboxView.getAnnotationManager().drawPath(latLngs, getResources().getColor(R.color.color_B322A0F5), 6f);
        }

    }

    /**
     * Draws a single two-point segment in the lighter color. It is used for the courier-to-stop
     * leg, which sets it apart from the stop path.
     */
    private void drawLine(ILatLng oldLatlng, ILatLng latLng) {
        List<ILatLng> latLngList = new ArrayList<>();
        latLngList.add(oldLatlng);
        latLngList.add(latLng);
        if (mapboxView.getAnnotationManager() != null) {
            mapboxView.getAnnotationManager().drawPath(latLngList, getResources().getColor(R.color.color_FFA4D7F9), 6f);
        }
    }

    /**
     * Builds one marker per order plus the courier marker, all in the selected style. Orders with
     * type 1 and shipping type other than 4 get a store marker; every other order gets a customer
     * marker. For example, the third order has index 2, icon name "2" and label "3".
     */
    private void drawSymbol() {
        List<SymbolBean> symbolItems = new ArrayList<>();

        for (int index = 0; deliverOrderBeans != null && index < deliverOrderBeans.size(); index++) {
            SymbolBean symbolBean = new SymbolBean();
            symbolBean.setLatLng(deliverOrderBeans.get(index).getPosition());
            symbolBean.setIconName(String.valueOf(index));
            if (deliverOrderBeans.get(index).getDeliverOrderType() == 1 && deliverOrderBeans.get(index).getShippingType() != 4) {
                symbolBean.setView(getStoreMarker(index + 1, true));
            } else {
                symbolBean.setView(getCustomerMarker(index + 1, true));
            }
            symbolItems.add(symbolBean);
        }

        SymbolBean locationSymbolBean = getLocationSymbol();
        if (locationSymbolBean != null) {
            symbolItems.add(locationSymbolBean);
        }
        if (mapboxView.getAnnotationManager() != null) {
            mapboxView.getAnnotationManager().drawSymbolIcons(symbolItems);
        }
    }

    /**
     * Returns null when the position is unknown, so callers skip the courier marker instead of
     * placing it at no location.
     */
    private SymbolBean getLocationSymbol() {
        if (currentPosition != null) {
            SymbolBean locationItem = new SymbolBean();
            locationItem.setLatLng(currentPosition);
            locationItem.setIconName("location");
            locationItem.setView(getLocationMarker());
            return locationItem;
        } else {
            return null;
        }
    }

    /**
     * Redraws the markers with the chosen order first in the active style, the rest in the
     * disabled style, and the courier last. With three orders and selectIndex 1, the order is 1,
     * 0, 2, giving label "2" active and labels "1" and "3" disabled.
     */
    private void updateSymbol(int selectIndex) {
        List<SymbolBean> symbolItems = new ArrayList<>();

        SymbolBean selectSymbolBean = new SymbolBean();
        selectSymbolBean.setLatLng(deliverOrderBeans.get(selectIndex).getPosition());
        selectSymbolBean.setIconName(String.valueOf(selectIndex));
        if (deliverOrderBeans.get(selectIndex).getDeliverOrderType() == 1 && deliverOrderBeans.get(selectIndex).getShippingType() != 4) {
            selectSymbolBean.setView(getStoreMarker(selectIndex + 1, true));
        } else {
            selectSymbolBean.setView(getCustomerMarker(selectIndex + 1, true));
        }
        symbolItems.add(selectSymbolBean);

        for (int index = 0; index < deliverOrderBeans.size(); index++) {
            if (index != selectIndex) {
                SymbolBean symbolBean = new SymbolBean();
                symbolBean.setLatLng(deliverOrderBeans.get(index).getPosition());
                symbolBean.setIconName(String.valueOf(index));
                if (deliverOrderBeans.get(index).getDeliverOrderType() == 1 && deliverOrderBeans.get(index).getShippingType() != 4) {
                    symbolBean.setView(getStoreMarker(index + 1, false));
                } else {
                    symbolBean.setView(getCustomerMarker(index + 1, false));
                }
                symbolItems.add(symbolBean);
            }
        }

        SymbolBean locationSymbolBean = getLocationSymbol();
        if (locationSymbolBean != null) {
            symbolItems.add(locationSymbolBean);
        }
        if (mapboxView.getAnnotationManager() != null) {
            mapboxView.getAnnotationManager().drawSymbolIcons(symbolItems);
        }

    }


    /**
     * Inflates a new marker view on each call. index is the 1-based label, and isSelect picks the
     * active or disabled background.
     */
    private View getStoreMarker(int index, boolean isSelect) {
        View markerView = View.inflate(this, R.layout.view_store_marker, null);
        TextView tvContent = markerView.findViewById(R.id.tv_content);
        tvContent.setText(String.valueOf(index));
        if (isSelect) {
            tvContent.setBackgroundResource(R.drawable.shape_rect_store);
        } else {
            tvContent.setBackgroundResource(R.drawable.shape_rect_store_disable);
        }
        return markerView;
    }

    private View getLocationMarker() {
        return View.inflate(this, R.layout.view_location_marker, null);
    }

    private View getCustomerMarker(int index, boolean isSelect) {
        View markerView = View.inflate(this, R.layout.view_customer_marker, null);
        TextView tvContent = markerView.findViewById(R.id.tv_content);
        tvContent.setText(String.valueOf(index));
        if (isSelect) {
            tvContent.setBackgroundResource(R.drawable.shape_oval_customer);
        } else {
            tvContent.setBackgroundResource(R.drawable.shape_oval_customer_disable);
        }
        return markerView;
    }


    /**
     * Clears the map first. If the adapter reports the position as selected, it draws only the
     * courier-to-stop leg, reorders the markers and fits the camera to those two points. Otherwise
     * it falls back to the full route.
     */
    private void updateMarker(int selectIndex) {
        mapboxView.removeAllView();
        if (deliverOrderAdapter.getSelectState(selectIndex)) {
            drawLine(currentPosition, deliverOrderBeans.get(selectIndex).getPosition());
            updateSymbol(selectIndex);
            updateBounds(selectIndex);
        } else {
            updateMapView();
        }
    }

    /**
     * Fits the camera to the courier and the chosen stop, keeping the same bottom padding as the
     * full view.
     */
    private void updateBounds(int selectIndex) {
        ArrayList<ILatLng> bounds = new ArrayList<>();
        bounds.add(currentPosition);
        bounds.add(deliverOrderBeans.get(selectIndex).getPosition());
        mapboxView.setBounds(bounds, mapPaddingBottom);
    }

    /**
     * initBottomMenu must run before updateMapView because it measures the list and sets
     * mapPaddingBottom, which setBounds uses. The list starts expanded whenever there are orders.
     */
    private void updateMapPath() {
        mapBounds.clear();
        if (currentPosition != null) {
            FtLogger.d("path", "location : " + currentPosition.toString());
            mapBounds.add(currentPosition);
        }
        if ((deliverOrderBeans != null) && !deliverOrderBeans.isEmpty()) {
            setMapBounds(deliverOrderBeans);
            showMenuFlag = true;
        } else {
            showMenuFlag = false;
        }
        initBottomMenu();
        updateMapView();
        updateShowMenuButton();
    }

    /**
     * Appends after the courier entry, so stop order in mapBounds matches list order.
     */
    private void setMapBounds(ArrayList<DeliverOrderBean> deliverOrderBeans) {
        for (DeliverOrderBean bean : deliverOrderBeans) {
            mapBounds.add(bean.getPosition());
        }
    }

    /**
     * With orders, the arrow and list follow showMenuFlag, and the detail panel shows only when
     * the list is expanded and showBottomFlag is set. With no orders, only the panel is hidden.
     */
    private void updateShowMenuButton() {
        if ((deliverOrderBeans != null) && !deliverOrderBeans.isEmpty()) {
            if (showMenuFlag) {
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_down);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvShow.setCompoundDrawables(null, null, drawable, null);
                listView.setVisibility(View.VISIBLE);
                if (showBottomFlag) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }

            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.arrow_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvShow.setCompoundDrawables(null, null, drawable, null);
                listView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    private void initBottomMenu() {
        // An empty list replaces null, so the adapter always gets a list.
        deliverOrderAdapter = new DeliverOrderAdapter(deliverOrderBeans != null ? deliverOrderBeans : new ArrayList<DeliverOrderBean>(), this);
        listView.setAdapter(deliverOrderAdapter);
        if ((deliverOrderBeans != null) && !deliverOrderBeans.isEmpty()) {
            int listViewHeight = deliverOrderAdapter.setListViewHeight(listView);
            // Padding keeps the route clear of the list. For example, a 300 px list on a density-2
            // screen gives 300 + 50 = 350 px.
            mapPaddingBottom = listViewHeight + DisplayUtil.dip2px(this, 25.0F);

        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection is updated in the adapter before the panel and markers read it back
                // with getSelectState.
                deliverOrderAdapter.setSelect(position);
                updateBottomDetailLayout(position);
                updateMarker(position);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Reports the last visible row to the adapter each time the scroll state changes.
                deliverOrderAdapter.updateVisiblePosition(view.getLastVisiblePosition());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

    }

    /**
     * With orders, it draws the courier-to-first-stop line, the path through the stops, all
     * markers, and fits every point. Without orders, it shows only the courier marker and centers
     * the camera on it.
     */
    private void updateMapView() {
        if ((deliverOrderBeans != null) && !deliverOrderBeans.isEmpty()) {
            // mapBounds starts with the current position; the rest are the order stops
            ArrayList<ILatLng> placesBounds = (ArrayList<ILatLng>) mapBounds.clone();
            placesBounds.remove(0);
            if (currentPosition != null) {
                // The first leg is skipped when the courier position is unknown.
                drawLine(currentPosition, deliverOrderBeans.get(0).getPosition());
            }
            drawPath(placesBounds);
            drawSymbol();
            mapboxView.setBounds(mapBounds, mapPaddingBottom);
        } else {
            drawSymbol();
            mapboxView.moveCenterCamera(currentPosition);
        }
    }

    /**
     * Shows or hides the detail panel from the adapter's selection state and records that state
     * for updateShowMenuButton.
     */
    private void updateBottomDetailLayout(int position) {
        if (deliverOrderAdapter != null) {
            if (deliverOrderAdapter.getSelectState(position)) {
                bottomLayout.setVisibility(View.VISIBLE);
                showBottomFlag = true;
            } else {
                showBottomFlag = false;
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwards the start to the map view, as the map library needs for rendering.
        mapboxView.getMapView().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapboxView.getMapView().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapboxView.getMapView().onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapboxView.getMapView().onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown.
        mapboxView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.tv_more:
                // Flips the expanded state first, so the trace event names the new state before
                // the list is shown or hidden.
                showMenuFlag = !showMenuFlag;
                if (showMenuFlag) {
                    EventBusUtils.sendRequestNativeTrace("RoutePlanningOrderListExpandClick", "");
                } else {
                    EventBusUtils.sendRequestNativeTrace("RoutePlanningOrderListFoldClick", "");
                }
                updateShowMenuButton();
                break;
            case R.id.tv_orderdetail:
                launchDetail();
                break;
        }
    }

    private void closeClick() {
        // Code 1 as the previous page returns to navigation. Anything else clears the native route
        // state and returns to the main screen. The activity finishes in both cases.
        if ((RouteManager.getInstance()).getPreNativePage() == 1) {
            EventBusUtils.sendRequestNativeTrace("RoutePlanningFromNavigationCloseClick", "");
            MapCommonUtils.jumpToNavigation(this);
        } else {
            EventBusUtils.sendRequestNativeTrace("RoutePlanningFromOrdersCloseClick", "");
            RouteManager.getInstance().setNativeEmpty();
            MapCommonUtils.jumpToMain(this);
        }
        finish();
    }
    
    /**
     * Acts only when the adapter's current row is selected. It brings MainActivity to the front
     * with source 0, the order's shipping type and id, then also posts the same values as a detail
     * request on the event bus.
     */
    private void launchDetail() {
        if (deliverOrderAdapter != null) {
            int detailPosition = deliverOrderAdapter.getCurrentPosition();
            if (deliverOrderAdapter.getSelectState(detailPosition)) {
                EventBusUtils.sendRequestNativeTrace("RoutePlanningOrderDetailsClick", "");
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.setClass(this, MainActivity.class);
                intent.putExtra("source", 0);
                intent.putExtra("shippingType", deliverOrderBeans.get(detailPosition).getShippingType());
                intent.putExtra("id", deliverOrderBeans.get(detailPosition).getId());
                startActivity(intent);
                EventBusUtils.sendRequestDetailUrl(String.valueOf(0), deliverOrderBeans.get(detailPosition).getShippingType(), deliverOrderBeans.get(detailPosition).getId());
            }
        }
    }

    /**
     * Brings MainActivity forward and posts a request for the older map view with argument 0.
     */
    private void launchOldMap() {
        EventBusUtils.sendRequestNativeTrace("RoutePlanningVersionSwitchClick", "");
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        EventBusUtils.sendRequestOldMap(0);
    }

    /**
     * Stops if location service is not available. An empty or null list shows a bulk toast only
     * when the bulk flag is 1. Otherwise it passes the same two extras this page received to the
     * navigation screen, and records code 0 as the previous native page.
     */
    private void launchNavigation() {
        if (!CheckPermissionUtils.checkAndSetLocationService(this)) {
            return;
        }
        if ((deliverOrderBeans == null) || (deliverOrderBeans.isEmpty())) {
            if (isContainBulk == 1) {
                ToastUtils.showToast(this, R.string.navigation_not_contain_bulk_message);
            }
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("bulkData", isContainBulk);
        intent.putExtra("mapData", deliverOrderBeans);
        intent.setClass(this, FTNavigationActivity.class);
        startActivity(intent);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pagename", "RoutePlanning");
        EventBusUtils.sendRequestNativeTrace("OrdersNewNavigationClick", new Gson().toJson(paramMap));
        RouteManager.getInstance().setPreNativePage(0);
    }

    /**
     * Delegates to the map view's own reset of its camera.
     */
    private void resetMap() {
        mapboxView.reSet();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // back key is handled like the close button
            case KeyEvent.KEYCODE_BACK:
                closeClick();
                return true;
        }
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
