/*
 * Shows shared-delivery orders as an expandable list of store groups and reports the chosen order
 * to an activity-scoped MapViewModelV2. Order lists arrive through shareDeliveryOrderListLiveData
 * and go straight into the adapter. Group and child clicks change the isSelected flags on the
 * adapter's own models, redraw the list, and then work out the bottom-button state again. Each of
 * these actions also writes "shareDelivery" to orderPageLiveData, so the shared view model knows
 * this page is the active one.
 */
package com.ca.jalvabex.delivery.pathplan.map.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ca.jalvabex.delivery.pathplan.map.model.GroupStoreModel
import com.ca.jalvabex.delivery.pathplan.map.viewmodel.MapViewModelV2

class ShareDeliveryOrderListFragment : Fragment() {
    /**
     * Scoped to the activity, so this fragment, the take-out fragment and the host all read and
     * write the same LiveData instances.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(MapViewModelV2::class.java)
    }
    private val orderListAdapter by lazy {
        GroupOrderAdapter(context)
    }
    /**
     * Created on first access and then returned by every later onCreateView call, so the same list
     * view instance is reused.
     */
    private val orderListView by lazy {
        getContentView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return orderListView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.shareDeliveryOrderListLiveData.observe(this) {
            orderListAdapter.setNewData(it)
        }
        viewModel.orderPageLiveData.value = "shareDelivery"
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only on becoming visible again is the page announced and the button state recomputed,
        // because the take-out page writes the same LiveData while it is shown.
        if (hidden) return
        viewModel.orderPageLiveData.value = "shareDelivery"
        toggleBottomVisibility()
    }

    private fun getContentView(): ExpandableListView {
        return ExpandableListView(context).apply {
            viewTreeObserver.addOnGlobalLayoutListener(
                MaxHeightGlobalLayoutListener(
                    this,
                    220
                )
            )
            setGroupIndicator(null)
            setAdapter(orderListAdapter)
            setDivider(null)
            // A collapsed group becomes selected and an expanded one unselected, and its orders
            // are cleared either way. Returning false lets ExpandableListView still do its own
            // expand or collapse.
            setOnGroupClickListener { parent, v, groupPosition, id ->
                val item = orderListAdapter.getGroup(groupPosition) as GroupStoreModel
                if (!item.isSelected) {
                    expandGroupOrder(item)
                } else {
                    collapseGroupOrder(item)
                }
                toggleBottomVisibility()
                viewModel.orderPageLiveData.value = "shareDelivery"
                return@setOnGroupClickListener false
            }
            setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
                performChildClick(groupPosition, childPosition)
                toggleBottomVisibility()
                viewModel.orderPageLiveData.value = "shareDelivery"
                return@setOnChildClickListener false
            }
        }
    }

    /**
     * Flips the clicked order and clears every other order in every group, so at most one order
     * stays selected. Clicking the same order twice leaves none selected.
     */
    private fun performChildClick(groupPosition: Int, childPosition: Int) {
        val group = orderListAdapter.getGroup(groupPosition)
        if (group !is GroupStoreModel) return
        val order = group.orders?.get(childPosition) ?: return
        orderListAdapter.groupData.forEach {
            if (it == group) {
                it.orders?.forEach { or ->
                    if (or == order) {
                        or.isSelected = !or.isSelected
                    } else {
                        or.isSelected = false
                    }
                }
            } else {
                it.orders?.forEach { or ->
                    or.isSelected = false
                }
            }
        }
        orderListAdapter.notifyDataSetChanged()
    }

    private fun expandGroupOrder(groupStoreModel: GroupStoreModel) {
        // Clearing child flags on expand means reopening a group never shows a stale selected
        // order.
        groupStoreModel.isSelected = true
        groupStoreModel.orders?.forEach {
            it.isSelected = false
        }
        orderListAdapter.notifyDataSetChanged()
    }

    private fun collapseGroupOrder(groupStoreModel: GroupStoreModel) {
        groupStoreModel.isSelected = false
        groupStoreModel.orders?.forEach {
            it.isSelected = false
        }
        orderListAdapter.notifyDataSetChanged()
    }

    // Publishes whether a selected order exists inside a selected group, together with that order
    private fun toggleBottomVisibility() {
        // The first selected group that holds a selected order supplies the result. A selected
        // order inside an unselected group is ignored, so the page then publishes false to null.
        val order = orderListAdapter.groupData.find {
            it.isSelected && it.orders?.any { or -> or.isSelected } == true
        }?.orders?.find { it.isSelected }
        val to = if (order == null) {
            false to order
        } else {
            true to order
        }
        viewModel.bottomButtonVisibilityLiveData.value = to
    }
}
