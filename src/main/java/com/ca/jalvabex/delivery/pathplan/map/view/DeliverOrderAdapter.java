/*
 * BaseAdapter that renders deliver order rows from its own list, numbering them from 1 and styling
 * each as a type-1 row or a customer row. setSelect stores selection flags on the beans themselves
 * and the chosen index in currentSelectPosition, and getView reads those flags to highlight rows.
 * updateVisiblePosition moves the row treated as the end of the visible block, which only changes
 * the spacer under row index 3. Public mutators call notifyDataSetChanged after changing state so
 * the list redraws.
 */
package com.ca.jalvabex.delivery.pathplan.map.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.utils.DataFormatUtils;
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean;

import java.util.ArrayList;
import java.util.List;

public class DeliverOrderAdapter extends BaseAdapter {
    /**
     * The list structure belongs to the adapter, but the beans are shared with the caller, so
     * setSelect changes flags the caller can see.
     */
    private final List<DeliverOrderBean> data = new ArrayList<>();
    private Context context;

    private static final int MAX_SHOW_NUMBER = 4;
    /**
     * Index of the row treated as the last shown one; it starts at 3, and updateVisiblePosition
     * only lets it become 3 or 4.
     */
    private int lastVisiblePosition = MAX_SHOW_NUMBER - 1;

    /**
     * Holds -1 when nothing is selected.
     */
    private int currentSelectPosition = -1;

    public DeliverOrderAdapter(List<DeliverOrderBean> data, Context context) {
        this.context = context;
        setData(data);
    }

    public DeliverOrderAdapter(Context context) {
        this(null, context);
    }

    private void setData(List<DeliverOrderBean> data) {
        // Null or empty input returns early and leaves the previous rows in place, so setNewData
        // cannot clear the list.
        if (data == null || data.isEmpty()) {
            return;
        }
        this.data.clear();
        this.data.addAll(data);
    }

    public void setNewData(List<DeliverOrderBean> data) {
        setData(data);
        notifyDataSetChanged();
    }

    /**
     * Toggles the bean at position and unselects every other bean. Example: with row 2 selected,
     * setSelect(2) unselects it and currentSelectPosition stays -1. setSelect(5) on a 3-row list
     * unselects all rows.
     */
    public void setSelect(int position) {
        currentSelectPosition = -1;
        for (int i = 0; i < this.data.size(); i++) {
            DeliverOrderBean bean = this.data.get(i);
            if (bean == null) {
                continue;
            }
            if (i == position) {
                bean.setSelected(!bean.isSelected());
                if (bean.isSelected()) {
                    currentSelectPosition = i;
                }
            } else {
                bean.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<DeliverOrderBean> getData() {
        return data;
    }

    public void updateVisiblePosition(int index) {
        // Only 3 and 4 are accepted; any other index is ignored and causes no redraw.
        if (index == MAX_SHOW_NUMBER || index == MAX_SHOW_NUMBER - 1) {
            this.lastVisiblePosition = index;
            notifyDataSetChanged();
        }
    }

    /**
     * Throws for an index outside the list and fails on a null bean; getView calls it only after
     * its own null check.
     */
    public boolean getSelectState(int position) {
        return this.data.get(position).isSelected();
    }

    public int getCurrentPosition() {
        return currentSelectPosition;
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_order_item, null);
            viewHolder.indexTv = convertView.findViewById(R.id.index_tv);
            viewHolder.tvName = convertView.findViewById(R.id.tv_name);
            viewHolder.tvTime = convertView.findViewById(R.id.tv_time);
            viewHolder.relativeLayout = convertView.findViewById(R.id.rl_title);
            viewHolder.viewSpace = convertView.findViewById(R.id.view_space);
            viewHolder.ivSelect = convertView.findViewById(R.id.iv_select);
            viewHolder.restaurantName = convertView.findViewById(R.id.restaurant_name_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Spacer rule: with 4 or more rows, row index 3 hides its spacer but keeps its space while
        // lastVisiblePosition is 3, the last row drops its spacer, and every other row shows it.
        // Example: with 5 rows, position 3 is INVISIBLE until updateVisiblePosition(4), then
        // VISIBLE. With exactly 4 rows, position 3 is also the last row, and the first branch
        // wins.
        if (this.data.size() >= MAX_SHOW_NUMBER && position == MAX_SHOW_NUMBER - 1 && this.lastVisiblePosition == MAX_SHOW_NUMBER - 1) {
            viewHolder.viewSpace.setVisibility(View.INVISIBLE);
        } else if (position == this.data.size() - 1) {
            viewHolder.viewSpace.setVisibility(View.GONE);
        } else {
            viewHolder.viewSpace.setVisibility(View.VISIBLE);
        }

        // Row numbers are 1-based and are set before the null check, so null beans still get a
        // number.
        viewHolder.indexTv.setText(String.valueOf(position + 1));

        DeliverOrderBean item = this.data.get(position);
        if (item != null) {
            viewHolder.tvTime.setText(item.getDeliverOrderTime());
            // Type 1 rows get the shape_rect_store badge, the order name as title and the meal
            // time. All other types are drawn as customer rows.
            if (item.getDeliverOrderType() == 1) {
                viewHolder.indexTv.setBackgroundResource(R.drawable.shape_rect_store);
                viewHolder.tvName.setText(item.getDeliverOrderName());
                viewHolder.tvTime.setText(DataFormatUtils.uTCStampToLocal("HH:mm", item.getMealTime()));
                viewHolder.restaurantName.setText("");
            } else {
                viewHolder.indexTv.setBackgroundResource(R.drawable.shape_oval_customer);

                // Falls back to sn when the take number is null or empty.
                String takeNumber = item.getTakeNumber();
                if (TextUtils.isEmpty(takeNumber)) {
                    takeNumber = item.getSn();
                }
                viewHolder.tvName.setText(context.getResources().getString(R.string.route_plan_list_user_title, item.getUserName(), takeNumber));
                viewHolder.restaurantName.setText(item.getDeliverOrderName());
                String startTime = DataFormatUtils.uTCStampToLocal("HH:mm", item.getAppointedAt());
                String endTime = DataFormatUtils.uTCStampToLocal("HH:mm", item.getAppointedEnd());
                // The times are compared as HH:mm text, so equal minutes collapse to one. For
                // example, 12:30 and 12:30 show 12:30, while 12:00 and 12:30 show 12:00-12:30.
                if (TextUtils.equals(startTime, endTime)) {
                    viewHolder.tvTime.setText(startTime);
                } else {
                    viewHolder.tvTime.setText(startTime + "-" + endTime);
                }
            }

            // Unselected rows reset the background and icon because recycled views keep the state
            // of an earlier row.
            if (getSelectState(position)) {
                viewHolder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.color_path_plan_order_bg));
                viewHolder.ivSelect.setVisibility(View.VISIBLE);
            } else {
                viewHolder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.color_FFFFFFFF));
                viewHolder.ivSelect.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    /**
     * Stored in each row's tag so a recycled convertView reuses its looked-up views.
     */
    public final class ViewHolder {
        public TextView indexTv;
        public TextView tvName;
        public TextView tvTime;
        public LinearLayout relativeLayout;
        public View viewSpace;
        public ImageView ivSelect;
        public TextView restaurantName;
    }
}
