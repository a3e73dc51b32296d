/*
 * Shows take-out orders as a flat list and reports the selected one to the activity-scoped
 * MapViewModelV2. Data arrives from takeOutOrderListLiveData. A click calls the adapter's
 * setSelect, marks "takeOut" as the current page and publishes (true, order) or (false, null) to
 * bottomButtonVisibilityLiveData. When the scroll state changes, the last visible position is
 * passed to the adapter.
 */
package com.ca.jalvabex.delivery.pathplan.map.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ca.jalvabex.delivery.pathplan.map.viewmodel.MapViewModelV2

class TakeOutOrderListFragment : Fragment() {
    private val orderListAdapter by lazy {
        DeliverOrderAdapter(context)
    }
    private val viewModel by lazy {
        // Shared with the host activity and the shared-delivery fragment, so both pages drive the
        // same bottom button.
        ViewModelProvider(activity!!).get(MapViewModelV2::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Unlike the shared-delivery page, this builds a new ListView on every onCreateView call.
        return getContentView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return
        viewModel.orderPageLiveData.value = "takeOut"
        toggleBottomVisibility()
    }

    private fun toggleBottomVisibility() {
        // The first selected item is used. An empty list, or a list with nothing selected, gives
        // false to null.
        val order = orderListAdapter.data.find { it.isSelected }
        val to = (order != null) to order
        viewModel.bottomButtonVisibilityLiveData.value = to
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emitted list replaces the adapter's data.
        viewModel.takeOutOrderListLiveData.observe(this) {
            orderListAdapter.setNewData(it)
        }
        viewModel.orderPageLiveData.value = "takeOut"
    }

    private fun getContentView(): ListView {
        return ListView(context).apply {
            divider = null
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Selection goes through the adapter first, so the check that follows sees the updated
            // flags.
            onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    orderListAdapter.setSelect(position)
                    viewModel.orderPageLiveData.value = "takeOut"
                    toggleBottomVisibility()
                }
            adapter = orderListAdapter
            setOnScrollListener(object : AbsListView.OnScrollListener {
                // The position is reported only when the scroll state changes, not on every scroll
                // frame, which is why onScroll stays empty.
                override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                    view ?: return
                    orderListAdapter.updateVisiblePosition(view.lastVisiblePosition)
                }

                override fun onScroll(
                    view: AbsListView?,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int,
                ) {
                }
            })
            viewTreeObserver.addOnGlobalLayoutListener(MaxHeightGlobalLayoutListener(this, 220))
        }
    }
}
