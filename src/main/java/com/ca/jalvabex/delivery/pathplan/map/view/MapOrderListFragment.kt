/*
 * Shows the route-planning order list inside a collapsible MotionLayout panel. initData shows a
 * loading dialog and asks the presenter for orders. onLoadOrderListSuccess then stores the result
 * in the activity-scoped MapViewModelV2, decides whether the tab bar is shown, publishes each
 * non-empty category to its own LiveData and selects a tab by clicking it. Each tab swaps a child
 * list fragment in place, and the panel expands 300 ms later. The bottom bar holds the order
 * object in a view tag, and tapping it opens the order detail in MainActivity.
 */
package com.ca.jalvabex.delivery.pathplan.map.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import ca.jalvabex.android.mvp.fragment.MVPBaseFragment
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog

import com.ca.jalvabex.deliverer.R
import com.ca.jalvabex.deliverer.databinding.FragmentMapOrderListLayoutBinding
import com.ca.jalvabex.delivery.MainActivity
import com.ca.jalvabex.delivery.business.utils.EventBusUtils
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean
import com.ca.jalvabex.delivery.pathplan.map.model.GroupOrderModel
import com.ca.jalvabex.delivery.pathplan.map.model.OrderListModel
import com.ca.jalvabex.delivery.pathplan.map.presenter.MapOrderListPresenterImpl
import com.ca.jalvabex.delivery.pathplan.map.viewmodel.MapViewModelV2
import com.jalvabex.hybrid.android.library.plugin.analytics.AnalyticsPluginUtil

class MapOrderListFragment :
    MVPBaseFragment<FragmentMapOrderListLayoutBinding, MapOrderListView, MapOrderListPresenterImpl>(),
    MapOrderListView {

    /**
     * Lazy, so the transition listener is attached only on first access, which is the delayed
     * expand in onLoadOrderListSuccess. Progress 0 is the folded start state and 1 the expanded
     * end state; each end sends an analytics event and updates the menu title.
     */
    private val motionLayout: MotionLayout by lazy {
        viewBinding.motionLayout.apply {
            addTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int
                ) {

                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {
                    // Exact float checks mean only the two end states react; all intermediate
                    // progress values are ignored.
                    if (progress == 0f) {
                        AnalyticsPluginUtil.nativeEventTrack(
                            requireActivity(),
                            "RoutePlanningOrderListFoldClick",
                            null
                        )
                        viewBinding.menuTopTv.text = getString(R.string.path_menu_title_up)
                    } else if (progress == 1f) {
                        AnalyticsPluginUtil.nativeEventTrack(
                            requireActivity(),
                            "RoutePlanningOrderListExpandClick",
                            null
                        )
                        viewBinding.menuTopTv.text = getString(R.string.path_menu_title_down)
                    }
                }

                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {

                }

                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float
                ) {

                }
            })
        }
    }

    /**
     * Scoped to the activity, so any fragment using the same activity provider gets this same
     * instance and its LiveData.
     */
    private val viewModel: MapViewModelV2 by lazy {
        ViewModelProvider(requireActivity())[MapViewModelV2::class.java]
    }
    /**
     * First created by showLoading in initData, using the fragment's context at that moment.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(context)
    }


    override fun createFactory(): IPresenter.Factory<MapOrderListView, MapOrderListPresenterImpl> {
        return object : IPresenter.Factory<MapOrderListView, MapOrderListPresenterImpl> {
            override fun create(): MapOrderListPresenterImpl {
                return MapOrderListPresenterImpl()
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMapOrderListLayoutBinding {
        return FragmentMapOrderListLayoutBinding.inflate(inflater, container, false)
    }

    override fun getBindView(): MapOrderListView {
        return this
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The pair's first value sets visibility, and the second is kept as a view tag for the
        // bottom-bar click handler.
        viewModel.bottomButtonVisibilityLiveData.observe(this) {
            viewBinding.llBottom.visibility = if (it.first) View.VISIBLE else View.GONE
            viewBinding.llBottom.setTag(R.id.route_plan_order_tag, it.second)
        }
        // Stays visible until onLoadOrderListComplete or onDestroyView dismisses it.
        showLoading()
        supportPresenter.queryOrderList()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Each tab highlights itself, clears the other tab's background and swaps the child
        // fragment; initTabFragments triggers these through performClick.
        viewBinding.standardTabItem.setOnClickListener {
            viewBinding.standardTabItem.background =
                ResourcesCompat.getDrawable(resources, R.drawable.tab_order_white_bg, null)
            viewBinding.groupTabItem.background = null
            attachTakeOutFragment()
        }
        viewBinding.groupTabItem.setOnClickListener {
            viewBinding.groupTabItem.background =
                ResourcesCompat.getDrawable(resources, R.drawable.tab_order_white_bg, null)
            viewBinding.standardTabItem.background = null
            attachShareDeliveryFragment()
        }
        // A tag of any other type, or no tag, does nothing.
        viewBinding.llBottom.setOnClickListener {
            val any = it.getTag(R.id.route_plan_order_tag)
            if (any is DeliverOrderBean) {
                //外卖
                launchTakeOutOrderDetail(any)
            } else if (any is GroupOrderModel) {
                //拼单
                launchShareDeliveryOrderDetail(any)
            }
        }
    }

    /**
     * 点击底部弹窗,跳转外卖订单详情
     */
    private fun launchTakeOutOrderDetail(order: DeliverOrderBean) {
        launchOrderDetail(order.shippingType,order.sn,order.id.toString())
    }

    /**
     * 点击底部弹窗,跳转拼单订单详情
     */
    private fun launchShareDeliveryOrderDetail(order: GroupOrderModel) {
        launchOrderDetail(order.shippingType, order.sn,order.deliverOrderId.toString())
    }

    private fun launchOrderDetail(shippingType: Int, sn: String?,orderId:String) {
        // A shippingType of 0 returns before tracking or navigation happens.
        shippingType.takeIf { it != 0 } ?: return
        //埋点
        AnalyticsPluginUtil.nativeEventTrack(
            requireActivity(),
            "RoutePlanningOrderDetailsClick",
            null
        )
        // REORDER_TO_FRONT brings an already running MainActivity to the front of its task instead
        // of stacking a new copy.
        val intent = Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            setClass(requireContext(), MainActivity::class.java)
            putExtra("source", 0)
            putExtra("shippingType", shippingType)
            putExtra("orderSn", sn)
        }
        startActivity(intent)
        //网页跳转原生订单详情
        EventBusUtils.skipOrderDetailUrl("0",
            shippingType.toString(),
            orderId,
            sn
        )
    }

    /**
     * 根据运单分类展示Tab页
     */
    private fun initTabMenuViews(orderListModel: OrderListModel) {
        // The tab bar is shown only when both categories have orders; if only one category has
        // orders, that list appears without tabs.
        viewBinding.tabLl.visibility =
            if (!orderListModel.shareDeliveryOrders.isNullOrEmpty() &&
                !orderListModel.takeOutOrders.isNullOrEmpty()
            ) View.VISIBLE else View.GONE
    }

    /**
     * 根据运单分类展示订单内容
     */
    private fun initTabFragments(orderListModel: OrderListModel) {
        // Only non-empty lists are published, so a null or empty category leaves its LiveData at
        // its earlier value.
        orderListModel.takeOutOrders?.takeIf { it.isNotEmpty() }?.let {
            viewModel.takeOutOrderListLiveData.value = orderListModel.takeOutOrders
        }
        orderListModel.shareDeliveryOrders?.takeIf { it.isNotEmpty() }?.let {
            viewModel.shareDeliveryOrderListLiveData.value = orderListModel.shareDeliveryOrders
        }
        // Take-out is preferred. The let returns Unit, so the elvis branch runs only when take-out
        // is null or empty. If both are empty, no tab is selected and no child fragment is
        // attached.
        orderListModel.takeOutOrders?.takeIf { it.isNotEmpty() }?.let {
            viewBinding.standardTabItem.performClick()
        } ?: orderListModel.shareDeliveryOrders?.takeIf { it.isNotEmpty() }?.let {
            viewBinding.groupTabItem.performClick()
        }
    }

    /**
     * Finds fragments by tag, so each list fragment is added once and later only hidden or shown,
     * which keeps its state across tab switches. commitAllowingStateLoss still commits after state
     * has been saved, but that change can be lost if the state is restored.
     */
    private fun attachTakeOutFragment() {
        childFragmentManager.beginTransaction().run {
            childFragmentManager.findFragmentByTag("shareDelivery")?.let {
                hide(it)
            }
            childFragmentManager.findFragmentByTag("takeOut")?.let {
                show(it)
            } ?: add(
                R.id.order_list_fragment_layout,
                TakeOutOrderListFragment(),
                "takeOut"
            )
            commitAllowingStateLoss()
        }
    }

    private fun attachShareDeliveryFragment() {
        childFragmentManager.beginTransaction().run {
            childFragmentManager.findFragmentByTag("takeOut")?.let {
                hide(it)
            }
            childFragmentManager.findFragmentByTag("shareDelivery")?.let {
                show(it)
            } ?: add(
                R.id.order_list_fragment_layout,
                ShareDeliveryOrderListFragment(),
                "shareDelivery"
            )
            commitAllowingStateLoss()
        }
    }

    /**
     * The order matters: the shared ViewModel is updated first, then the tabs, and the panel
     * expands last.
     */
    override fun onLoadOrderListSuccess(result: OrderListModel) {
        viewModel.orderListLiveData.value = result
        //返回成功展示tab及订单内容,并展开列表
        initTabMenuViews(result)
        initTabFragments(result)
        // The 300 ms delay lets the tab content settle before the panel opens; reaching progress 1
        // fires the expand analytics event.
        motionLayout.postDelayed({ motionLayout.transitionToEnd() }, 300)
    }

    override fun onLoadOrderListComplete() {
        dismissLoading()
    }

    /**
     * The isShowing checks make repeated show or dismiss calls harmless.
     */
    private fun showLoading() {
        if (!loadingDialog.isShowing)
            loadingDialog.show()
    }

    private fun dismissLoading() {
        if (loadingDialog.isShowing)
            loadingDialog.dismiss()
    }

    /**
     * Dismissed here as well, so the dialog does not outlive the view if loading never completes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoading()
    }
}
