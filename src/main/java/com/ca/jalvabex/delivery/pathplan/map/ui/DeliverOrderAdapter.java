/*
 * Feeds a ListView of delivery orders, showing each order's icon, name and time, and highlights at
 * most one selected row. Selection is kept per position in selectMap: setSelect and reSetMenu
 * change it and redraw the list, and getView reads it. updateVisiblePosition and setListViewHeight
 * cap the list at four rows, and the spacer under the fourth row is hidden when that row is the
 * last one visible.
 */
package com.ca.jalvabex.delivery.pathplan.map.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.utils.DataFormatUtils;
import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliverOrderAdapter extends BaseAdapter {
    private List<DeliverOrderBean> data;
    private Context context;
    /**
     * Index of the last row on screen, either 3 or 4 after updateVisiblePosition; it starts at 3,
     * the fourth row.
     */
    private int lastVisiblePosition = 3;
    private static final int MAX_SHOW_NUMBER = 4;
    /**
     * Keyed by row position; a position with no entry makes getSelectState and getView fail when
     * unboxing null.
     */
    private Map<Integer, Boolean> selectMap;
    /**
     * -1 until setSelect is first called; it keeps the last tapped position even after that row is
     * deselected.
     */
    private int currentSelectPosition  = -1;

    public DeliverOrderAdapter(List<DeliverOrderBean> data, Context context) {
        this.data = data;
        this.context = context;
        selectMap = new HashMap<>();
        // Entries are created only for the rows present now, so rows added to data later need
        // reSetMenu before they are drawn.
        for (int i = 0; i < this.data.size(); i++) {
            selectMap.put(i, false);
        }
    }

    public void reSetMenu() {
        for (int i = 0; i < this.data.size(); i++) {
            selectMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    public void setSelect(int position) {
        currentSelectPosition = position;
        // Toggles the tapped row. For example, tapping row 2 while it is unselected sets row 2
        // true and every other row false, and tapping row 2 again sets it false, leaving no row
        // selected.
        boolean currSelectState = !selectMap.get(position);
        if (currSelectState) {
            for (int i = 0; i < this.data.size(); i++) {
                if (position == i) {
                    selectMap.put(i, true);
                } else {
                    selectMap.put(i, false);
                }
            }
        } else {
            selectMap.put(position, currSelectState);
        }
        notifyDataSetChanged();
    }

    public void updateVisiblePosition(int position) {
        // Only positions 3 and 4 are stored; any other value is ignored and triggers no redraw.
        if (position == MAX_SHOW_NUMBER || position == (MAX_SHOW_NUMBER - 1)) {
            lastVisiblePosition = position;
            notifyDataSetChanged();
        }
    }

    public boolean getSelectState(int position) {
        return selectMap.get(position);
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_order_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_title);
            holder.viewSpace =  convertView.findViewById(R.id.view_space);
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With four or more orders and the fourth row last on screen, its spacer turns INVISIBLE
        // and keeps its space. A list's final row drops its spacer with GONE, and every other row
        // shows it.
        if (data.size() >= MAX_SHOW_NUMBER && position == (MAX_SHOW_NUMBER - 1) && lastVisiblePosition == (MAX_SHOW_NUMBER - 1)) {
            // if is the last one that visible
            holder.viewSpace.setVisibility(View.INVISIBLE);
        } else if (position == data.size() - 1) {
            // the last item of the list
            holder.viewSpace.setVisibility(View.GONE);
        } else {
            holder.viewSpace.setVisibility(View.VISIBLE);
        }

        DeliverOrderBean currentOrderBean = this.data.get(position);
        // A null order leaves the recycled row's old text, icon and highlight in place.
        if (currentOrderBean != null) {
            // This time is always overwritten by one of the two branches below.
            holder.tvTime.setText(currentOrderBean.getDeliverOrderTime());
            // For type 1 the icon is the customer icon when shipping type is 4 and the store icon
            // otherwise, and the time is the meal time. Any other type shows the customer icon,
            // the user name and an appointment range such as 10:00-10:30.
            if (currentOrderBean.getDeliverOrderType() == 1) {
                if (currentOrderBean.getShippingType() == 4) {
                    holder.imageView.setImageResource(R.drawable.order_customer);
                } else {
                    holder.imageView.setImageResource(R.drawable.order_store);
                }
                holder.tvName.setText(currentOrderBean.getDeliverOrderName());
                holder.tvTime.setText(DataFormatUtils.uTCStampToLocal("HH:mm", currentOrderBean.getMealTime()));
            } else {
                holder.imageView.setImageResource(R.drawable.order_customer);
                holder.tvName.setText(currentOrderBean.getUserName());
                holder.tvTime.setText(DataFormatUtils.uTCStampToLocal("HH:mm", currentOrderBean.getAppointedAt()) + "-" + DataFormatUtils.uTCStampToLocal("HH:mm", currentOrderBean.getAppointedEnd()));
            }
            // Background and check mark are set on both paths, so a recycled view never keeps
            // another row's highlight.
            if (selectMap.get(position)) {
                holder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.color_1422A0F5));
                holder.ivSelect.setVisibility(View.VISIBLE);
            }  else {
                holder.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.color_FFFFFFFF));
                holder.ivSelect.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    public final class ViewHolder {
        public ImageView imageView;
        public TextView tvName;
        public TextView tvTime;
        public RelativeLayout relativeLayout;
        public View viewSpace;
        public ImageView ivSelect;
    }


    /**
     * Sizes the list to at most four rows; e.g. 60px rows: 3 rows give 180, 6 rows give 240. The
     * return value is the four-row height whatever the count, or 0 when there is no row to measure.
     */
    public int setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        LinearLayout.LayoutParams params = null;
        // With no adapter the ListView's layout is left unchanged.
        if (listAdapter == null) {
            return 0;
        }
        if (listAdapter.getCount() == 0) {
            listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
            return 0;
        }
        // Only the first row is measured with unspecified size, so every row is assumed to have
        // that height.
        View itemView = listAdapter.getView(0, null, listView);
        itemView.measure(0, 0);
        int singleItemHeight = itemView.getMeasuredHeight();

        int listAdapterCount = listAdapter.getCount();
        if(listAdapterCount <= MAX_SHOW_NUMBER){
            int height = listAdapterCount * singleItemHeight;
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        } else if (listAdapterCount > MAX_SHOW_NUMBER) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MAX_SHOW_NUMBER * singleItemHeight);
        }

        listView.setLayoutParams(params);
        return MAX_SHOW_NUMBER * singleItemHeight;
    }


}
