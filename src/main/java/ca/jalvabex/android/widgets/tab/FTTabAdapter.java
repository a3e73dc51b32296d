/*
 * Supplies the tab views for a TabLayout from an internal list of Tab objects and tracks the
 * selected one by identity. bindData replaces the list and asks the layout for a full rebuild.
 * setItemReminder and setCurrentIndex ask it to rebind only the affected child views. Each bound
 * view gets a click handler that runs the listener hooks in a fixed order: intercept,
 * clickBackToTop, title revision, then onTabChanged. The selection moves only after that, so
 * onTabChanged still sees the previous tab as lastItem.
 */
package ca.jalvabex.android.widgets.tab;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ca.jalvabex.android.widgets.image.GlideImageView;

import jalvabex.app.android.widgets.R;

import java.util.ArrayList;
import java.util.List;

public class FTTabAdapter extends TabLayout.Adapter {
    /**
     * Kept in display order; child view i of the layout is bound from element i.
     */
    protected final List<Tab> tabs = new ArrayList<>();
    /**
     * Null until a tab is selected, and again right after bindData; it is compared by reference,
     * so an equal but distinct Tab object does not count as selected.
     */
    protected Tab mCurrentTab;
    protected OnTabSelectChangedListener listener;

    /**
     * Returns the live list itself; changing it directly sends no notification, so the layout
     * keeps showing the old views until something triggers a rebuild.
     */
    public List<Tab> getTabs() {
        return tabs;
    }

    public Tab getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectChangeListener(OnTabSelectChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the count on the tab and rebinds only that tab's view, where a count above zero shows
     * the red point if the tab has no subscript URL; an out-of-range index is ignored.
     */
    public void setItemReminder(int index, int count) {
        Tab tab = getTabItem(index);
        if (tab == null) {
            return;
        }
        tab.setCount(count);
        notifyItemDataSetChanged(index);
    }

    public void setCurrentIndex(int index) {
        if (index < 0 || index >=tabs.size()) {
            return;
        }
        // indexOf gives -1 while nothing is selected, so it never equals a valid index and the
        // first selection always goes through.
        int lastIndex = tabs.indexOf(mCurrentTab);
        if(lastIndex == index) {
            return;
        }
        mCurrentTab = tabs.get(index);
        // Rebinds the new and old positions so both redraw their selected state; a lastIndex of -1
        // is dropped by the layout's bounds check. E.g. moving from 2 to 0 rebinds children 0 and
        // 2.
        notifyItemRangeSetChanged(index,lastIndex);
    }

    /**
     * Linear scan that returns the first matching position, or -1; null entries are skipped, and
     * TextUtils.equals lets a null type match a tab whose type is also null.
     */
    public int findTabIndexByType(String type) {
        int index = -1;
        List<Tab> tabList = getTabs();
        if (tabList == null || tabList.size() == 0) {
            return index;
        }
        int len = tabList.size();
        for (int i = 0; i < len; i++) {
            Tab tabTemp = tabList.get(i);
            if (tabTemp == null) {
                continue;
            }
            if (TextUtils.equals(type, tabTemp.getType())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * The entries are copied into the existing list, so later changes to the data list do not
     * reach the adapter; the selection is cleared because the old tab may not be in the new list.
     */
    public final void bindData(List<Tab> data) {
        tabs.clear();
        if (data != null && data.size() > 0) {
            tabs.addAll(data);
        }
        mCurrentTab = null;
        notifyDataSetChanged();
    }

    public final Tab getTabItem(int index) {
        if (index < 0 || tabs.size() <= index) {
            return null;
        }
        return tabs.get(index);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    protected View onCreateView(TabLayout parent, int type) {
        // Inflated without a parent; the layout params come from TabLayout when it adds the view.
        // TabLayout passes the item position as type, and it is not used here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widgets_tab_item_layout, null);
        return view;
    }

    @Override
    protected void onBindView(TabLayout parent, View convertView, int position) {
        Tab tab = getTabItem(position);
        if (tab == null) {
            return;
        }

        boolean isSelected = tab == mCurrentTab;
        convertView.setSelected(isSelected);

        GlideImageView imageView = convertView.findViewById(R.id.iv_custom_tab_icon);
        ImageView ivCustomRedPoint = convertView.findViewById(R.id.iv_custom_red_point);
        TextView textView = convertView.findViewById(R.id.tv_custom_tab_text);
        String url = tab.getIconUrl();
        // An icon URL takes priority over the drawable; with neither, the image view is left as it
        // is.
        if (TextUtils.isEmpty(url)) {
            if (tab.getIcon() != null) {
                imageView.setImageDrawable(tab.getIcon());
            }
        } else {
            imageView.loadImageByUrl(url);
        }
        GlideImageView ivCornerMark = convertView.findViewById(R.id.iv_corner_mark);
        String subUrl = tab.getSubscriptUrl();
        // The red point reflects the count only when there is no subscript URL; otherwise the
        // corner mark image is loaded and the red point is not touched.
        if (TextUtils.isEmpty(subUrl)) {
            ivCustomRedPoint.setVisibility(tab.getCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        } else {
            ivCornerMark.loadImageByUrl(subUrl);
        }
        textView.setText(tab.getText());
        textView.setTextColor(ContextCompat.getColor(convertView.getContext(), isSelected ? R.color.color_13C2C2 : R.color.color_999999));
        imageView.setSelected(isSelected);
        textView.setSelected(isSelected);
        // The handler is replaced on every bind. The index is read from the view's current
        // position in the parent rather than captured, so it matches the child the layout now
        // holds.
        convertView.setOnClickListener(view -> {
            int currentIndex = parent.indexOfChild(view);
            Tab currentTab = getTabItem(currentIndex);
            if (listener != null && listener.intercept(view, currentIndex, currentTab)){
                return;
            }
            if(listener != null && listener.clickBackToTop(view, currentIndex, currentTab,mCurrentTab)){
                return;
            }
            // A click on the already selected tab stops here, after the back-to-top hook has had
            // its chance.
            if (view.isSelected()) {
                return;
            }
            //重置一个tab
            Tab reviseTab = listener == null ? null : listener.getRevisedTitle(currentTab,mCurrentTab);
            if(listener != null && reviseTab != null){
                int reviseIndex = findTabIndexByType(reviseTab.getType());
                if(reviseIndex >= 0 && reviseIndex < tabs.size()
                        && tabs.get(reviseIndex) != null){
                    tabs.get(reviseIndex).setText(reviseTab.getText());
                    notifyItemDataSetChanged(reviseIndex);
                }
            }
            if (listener != null) {
                // Called before setCurrentIndex, so mCurrentTab here is still the previous
                // selection, possibly null.
                listener.onTabChanged(view, currentIndex, currentTab,mCurrentTab);
            }
            setCurrentIndex(currentIndex);
        });
    }

    /**
     * Only onTabChanged must be implemented; the other hooks default to null or false, which lets
     * every click go through.
     */
    public static abstract class OnTabSelectChangedListener {
        /**
         * 修复指定index TopObj
         * @param currentTab 当前tab
         * @param lastTab 上一个tab,有可能为null;
         */
        protected Tab getRevisedTitle(Tab currentTab, Tab lastTab) {
            return null;
        }

        /**
         * 返回 true 拦截 false 不拦截
         *
         * @param view       view
         * @param index      选中的 Item 的 index
         * @param selectItem 选中的 Item
         */
        protected boolean intercept(View view, int index, final Tab selectItem) {
            return false;
        }

        /**
         * 是否调用到自动回顶部接口
         * @param view view
         * @param index 选中 Item 的 Index
         * @param selectItem 选中的 Item
         * @param lastItem 前一个tab 可能为null
         */
        protected boolean clickBackToTop(View view, int index, final Tab selectItem,Tab lastItem){
            return false;
        }


        /**
         * @param view       view
         * @param index      选中的 Item 的 index
         * @param selectItem 选中的 Item
         * @param lastItem 上一次选中的title lastItem可能为null;
         */
        protected abstract void onTabChanged(View view, int index, final Tab selectItem,Tab lastItem);
    }
}
