/*
 * Shows a route-planning map whose order list sits in a bottom-sheet fragment, and redraws the map
 * whenever the ViewModel's page selection changes. A change to "takeOut" or "shareDelivery" swaps
 * the legend icon, hands the matching orders from the order-list LiveData to the presenter to draw
 * on the map view, and makes only that page's layer visible. The order-list fragment is rebuilt
 * when the view is first set up; on a new intent or a token-response event the presenter first
 * clears the map, then the fragment is rebuilt. EventBus registration is tied to onStart/onStop,
 * so token events are received only while the activity is started.
 */
package com.ca.jalvabex.delivery.pathplan.map.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.createIntent
import ca.jalvabex.android.common.inflater
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.mvp.iml.IPresenter
import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.deliverer.databinding.ActivityMapV2LayoutBinding
import com.ca.jalvabex.delivery.MainActivity
import com.ca.jalvabex.delivery.base.KTXNativeActivity
import com.ca.jalvabex.delivery.business.event.ResponseIdTokenEvent
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.business.utils.EventBusUtils
import com.ca.jalvabex.delivery.manager.RouteManager
import com.ca.jalvabex.delivery.pathplan.MapCommonUtils
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean
import com.ca.jalvabex.delivery.pathplan.map.model.GroupStoreModel
import com.ca.jalvabex.delivery.pathplan.map.model.OrderListModel
import com.ca.jalvabex.delivery.pathplan.map.presenter.MapPresenterImpl
import com.ca.jalvabex.delivery.pathplan.map.viewmodel.MapViewModelV2
import com.jalvabex.ca.map.setting.AttributionSetting
import com.jalvabex.ca.map.setting.CompassSetting
import com.jalvabex.ca.map.setting.LogoSetting
import com.jalvabex.ca.map.setting.ScaleBarSetting
import com.jalvabex.hybrid.android.library.plugin.analytics.AnalyticsPluginUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapActivityV2 :
    KTXNativeActivity<ActivityMapV2LayoutBinding, MapViewInterface, MapPresenterImpl>(),
    MapViewInterface {

    /**
     * Created on first access, not at construction; ViewModelProvider(this) scopes it to this
     * activity, so the same instance survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this)[MapViewModelV2::class.java] }

    override fun createFactory(): IPresenter.Factory<MapViewInterface, MapPresenterImpl> {
        return object : IPresenter.Factory<MapViewInterface, MapPresenterImpl> {
            /**
             * Each create() call builds a new presenter with no shared state.
             */
            override fun create(): MapPresenterImpl {
                return MapPresenterImpl()
            }
        }
    }

    override fun createViewBinding(): ActivityMapV2LayoutBinding {
        return ActivityMapV2LayoutBinding.inflate(inflater)
    }

    override fun getBindView(): MapViewInterface {
        return this
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Only the two page keys are handled; null or any other value leaves the map untouched.
        // The order list is read once, when the page changes, so a later change to
        // orderListLiveData alone does not redraw here, and a missing model passes a null list to
        // the presenter.
        viewModel.orderPageLiveData.observe(this, Observer {
            when(it) {
                "takeOut" -> {
                    viewBinding.deliveryExampleIcon.setImageResource(R.mipmap.route_plan_order_icon_display)
                    drawTakeOutMapViews((viewModel.orderListLiveData.value as OrderListModel?)?.takeOutOrders)
                    // Both toggles are set on each switch so exactly one page's layer stays
                    // visible.
                    supportPresenter.toggleTakeOutMapVisibility(true)
                    supportPresenter.toggleShareDeliveryMapVisibility(false)
                }
                "shareDelivery" -> {
                    viewBinding.deliveryExampleIcon.setImageResource(R.mipmap.route_plan_icon_display)
                    drawShareDeliveryMapViews((viewModel.orderListLiveData.value as OrderListModel?)?.shareDeliveryOrders)
                    supportPresenter.toggleTakeOutMapVisibility(false)
                    supportPresenter.toggleShareDeliveryMapVisibility(true)
                }
            }
        })
    }

    private fun drawTakeOutMapViews(orders: List<DeliverOrderBean>?) {
        viewBinding.mapView.apply {
            // Inside apply, this is the map view, which the presenter draws onto.
            supportPresenter.drawTakeOutMapViews(this, orders)
        }
    }

    private fun drawShareDeliveryMapViews(orders: List<GroupStoreModel>?) {
        viewBinding.mapView.apply {
            supportPresenter.drawShareDeliveryMapViews(this, orders)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //设置全透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        AnalyticsPluginUtil.nativeEventTrack(
            this,
            "RoutePlanningPageView",
            null
        )
        // Marks this page as 0 in RouteManager; the close button later reads preNativePage to
        // decide where to go back to.
        RouteManager.getInstance().setCurrentNativePage(0)
        // The map is configured before the other views and the order list are set up.
        initMapView()
        initPathPlanView()
        initOrderBottomSheet()
        initViewsListener()
    }

    override fun onNewIntent(intent: Intent?) {
        // setIntent runs before super so that getIntent() returns the new intent from here on.
        intent?.let {
            setIntent(it)
        }
        super.onNewIntent(intent)
        AnalyticsPluginUtil.nativeEventTrack(
            this,
            "RoutePlanningPageView",
            null
        )
        // The map is cleared before the fragment is replaced so markers from the previous list
        // don't linger next to the reloaded one.
        supportPresenter.clearMapViewElements()
        initOrderBottomSheet()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with register in onStart; token events posted while the activity is stopped are
        // not delivered to it.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it touches the map and the fragment manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reLoadNet(event: ResponseIdTokenEvent) {
        supportPresenter.clearMapViewElements()
        initOrderBottomSheet()
    }

    /**
     * 初始化订单列表
     */
    private fun initOrderBottomSheet() {
        // replace drops any previous list fragment; commitAllowingStateLoss lets the commit go
        // through even after state has been saved, at the cost of losing it if the activity is
        // later restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.button_menu_layout, MapOrderListFragment())
            .commitAllowingStateLoss()
    }

    /**
     * 初始化视图控件点击回调事件
     */
    private fun initViewsListener() {
        viewBinding.ivClose.setOnClickListener {
            // A previous page of 1 sends the user back to navigation; any other value clears
            // RouteManager's native page state and goes to the main screen. The activity finishes
            // in both cases.
            if (RouteManager.getInstance().preNativePage == 1) {
                AnalyticsPluginUtil.nativeEventTrack(
                    this,
                    "RoutePlanningFromNavigationCloseClick",
                    null
                )
                MapCommonUtils.jumpToNavigation(this)
            } else {
                AnalyticsPluginUtil.nativeEventTrack(
                    this,
                    "RoutePlanningFromOrdersCloseClick",
                    null
                )
                RouteManager.getInstance().setNativeEmpty()
                MapCommonUtils.jumpToMain(this)
            }
            finish()
        }
        viewBinding.ivReset.setOnClickListener {
            // Recenters the camera for whichever page is showing; with no page chosen yet, nothing
            // happens.
            when (viewModel.orderPageLiveData.value) {
                "takeOut" -> supportPresenter.resetTakeOutCamera()
                "shareDelivery" -> supportPresenter.resetShareDeliveryCamera()
                else -> {}
            }
        }
        //地图切换
        viewBinding.ivSwitch.setOnClickListener {
            AnalyticsPluginUtil.nativeEventTrack(
                this,
                "RoutePlanningVersionSwitchClick",
                null
            )
            val intent = Intent()
            // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new
            // one; this activity is not finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.setClass(this, MainActivity::class.java)
            startActivity(intent)
            EventBusUtils.sendRequestOldMap(0)
        }
        //订单图标提示
        viewBinding.ivIconHint.setOnClickListener {
            viewBinding.deliveryExampleIcon.let { view ->
                view.visibility = if (!(view.visibility == View.VISIBLE)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            viewBinding.ivIconHint.let { imageView ->
                imageView.isSelected = !imageView.isSelected
            }
        }
    }

    /**
     * 初始化地图
     */
    private fun initMapView() {
        viewBinding.mapView.apply {
            // Turns off the scale bar, logo, attribution and compass overlays before the map is
            // used.
            prepare(block = {
                setScaleBarConfig(
                    ScaleBarSetting.build {
                        enabled = false
                    }
                )
                setLogoConfig(
                    LogoSetting.build {
                        enabled = false
                    }
                )
                setAttributionConfig(
                    AttributionSetting.build {
                        enabled = false
                    }
                )
                setCompassConfig(
                    CompassSetting.build {
                        enabled = false
                    }
                )
            })
        }
    }

    /**
     * 新老地图切换图标
     */
    private fun initPathPlanView() {
        //地图开关
        val switch = ConfigManager.getInstance().canUseOldMap
        // Only the exact value "0" hides the switch; null, blank or any other value such as "1"
        // shows it.
        val hideSwitch = switch.isNullOrEmptyOrBlank() || switch != "0"
        viewBinding.ivSwitch.visibility = if (hideSwitch) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * 开启路线规划
         */
        fun startMapActivity(context: Context) {
            // The intent goes through the shared createIntent extension before the activity is
            // launched.
            context.startActivity(Intent(context, MapActivityV2::class.java).createIntent())
        }
    }
}
