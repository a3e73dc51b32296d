/*
 * Backs an expandable list with stores as parents and their orders as children, all read from one
 * internal list. Parent rows show the store name, an up or down arrow and a highlight from the
 * store's selected flag, plus a delivered or take-meal icon worked out from its orders' statuses.
 * Child rows show each order's sn with its own highlight. setNewData replaces the list and
 * refreshes the view. getGroupData hands out the same list, so callers can change it directly.
 */
package com.ca.jalvabex.delivery.pathplan.map.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.deliverer.databinding.ItemGroupOrderChildBinding;
import com.ca.jalvabex.deliverer.databinding.ItemGroupOrderParentBinding;
import com.ca.jalvabex.delivery.pathplan.map.model.GroupOrderModel;
import com.ca.jalvabex.delivery.pathplan.map.model.GroupStoreModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the shared-delivery list: one group per store, one child per order. Like
 * DeliverOrderAdapter it keeps its own copy of the list while the models, and their selected
 * flags, are shared.
 */
public class GroupOrderAdapter extends BaseExpandableListAdapter {
    /**
     * Owned by the adapter: constructors and setNewData copy the element references into it.
     * Adding to or removing from the caller's list later is not seen here, but changes to the
     * model objects themselves are.
     */
    private final List<GroupStoreModel> groupData = new ArrayList<>();
    private final Context context;

    public GroupOrderAdapter(Context context, List<? extends GroupStoreModel> data) {
        this.context = context;
        // A null list leaves the adapter empty rather than failing.
        if (data != null) {
            groupData.addAll(data);
        }
    }

    public GroupOrderAdapter(Context context) {
        this(context, null);
    }

    public void setNewData(List<GroupStoreModel> data) {
        groupData.clear();
        if (data != null) {
            groupData.addAll(data);
        }
        // Without this call the attached list keeps its old counts and rows until something else
        // redraws it.
        notifyDataSetChanged();
    }

    /**
     * The live internal list.
     */
    public List<GroupStoreModel> getGroupData() {
        // Changes made through this list do not notify the view, so the caller must call
        // notifyDataSetChanged afterwards.
        return groupData;
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getOrders() must not be null here; a store with an empty order list gives 0 children.
        return groupData.get(groupPosition).getOrders().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupData.get(groupPosition).getOrders().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id names a slot, not a store,
        // and changes when the list is reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is rebound, otherwise a new one is inflated without being attached to the
        // parent. Every field below is set on each call, so no state from the row's last use
        // survives.
        ItemGroupOrderParentBinding binding = convertView == null
                ? ItemGroupOrderParentBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemGroupOrderParentBinding.bind(convertView);
        GroupStoreModel store = groupData.get(groupPosition);
        // The divider is hidden on the first group so no line sits above the list.
        binding.dividerLine.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
        binding.itemName.setText(store.getRestaurantName());
        binding.itemArrowIv.setImageResource(store.isSelected() ? R.drawable.arrow_up : R.drawable.arrow_down);
        // 没有状态不为2的订单时视为已完成, 同地图上的商家图标
        boolean done = true;
        // A store counts as done only if every order has status 2, e.g. statuses [2,2] show the
        // delivered icon and [2,1] the take-meal icon. An empty order list also counts as done,
        // because the loop never clears the flag.
        for (GroupOrderModel order : store.getOrders()) {
            if (order.getOrderStatus() != 2) {
                done = false;
                break;
            }
        }
        binding.labelIv.setImageResource(done ? R.mipmap.route_plan_point_delivered : R.mipmap.route_plan_point_take_meal);
        // The background is set in both branches because a recycled row would otherwise keep the
        // colour of its previous store.
        binding.getRoot().setBackgroundColor(context.getResources().getColor(
                store.isSelected() ? R.color.color_path_plan_order_bg : R.color.color_FFFFFFFF));
        return binding.getRoot();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemGroupOrderChildBinding binding = convertView == null
                ? ItemGroupOrderChildBinding.inflate(LayoutInflater.from(context), parent, false)
                : ItemGroupOrderChildBinding.bind(convertView);
        GroupOrderModel order = groupData.get(groupPosition).getOrders().get(childPosition);
        // getSn() gives the take number when there is one
        binding.itemIv.setText(order.getSn());
        // As with groups, both colours are set explicitly so a reused child row does not keep a
        // stale highlight.
        binding.getRoot().setBackgroundColor(context.getResources().getColor(
                order.isSelected() ? R.color.color_path_plan_order_bg : R.color.color_FFFFFFFF));
        return binding.getRoot();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on orders reach the list's child click listener.
        return true;
    }
}
