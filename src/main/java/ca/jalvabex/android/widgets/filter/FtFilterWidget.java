/*
 * Shows a horizontal, scrollable row of FilterBean groups and turns taps on them into selection
 * changes and listener callbacks. bindData stores the caller's list as shared state, read by the
 * adapter, the click handling, the header logic and getSelectedData, so items changed through
 * dialogs or switch taps show up directly in getData. A tap on a switch group toggles its first
 * item in place; a tap on a checkbox, list or photo group opens the matching dialog, whose apply
 * or clear callback refreshes the row. After each change the clear-all header is shown while any
 * non-default item is selected, and removed otherwise.
 */
package ca.jalvabex.android.widgets.filter;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.widgets.WidgetsUtils;
import ca.jalvabex.android.widgets.filter.dialog.BasicFilterDialog;
import ca.jalvabex.android.widgets.filter.dialog.FilterCheckboxDialog;
import ca.jalvabex.android.widgets.filter.dialog.FilterListDialog;
import ca.jalvabex.android.widgets.filter.dialog.FilterPhotoDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import jalvabex.app.android.widgets.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ft筛选的英文名
 */
public class FtFilterWidget extends RecyclerView {
    /**
     * Kept so that scrollToFirst can reset the row after new data is bound.
     */
    private LinearLayoutManager linearLayoutManager;

    //adapter
    private FilterAdapter filterAdapter;
    //clear all view
    private View clearAllView;
    //选择的条目的内容
    private List<FilterBean> selectBeanList = new ArrayList<>();

    //item选中的时候的回调
    private FtFilterWidget.OnChooseItemListener onChooseItemListener;


    public FtFilterWidget(Context context) {
        super(context);
        initView(context);
    }

    public FtFilterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FtFilterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor calls this, building the horizontal layout manager, the adapter, the
     * clear-all header view and the spacing. bindData and the click paths use filterAdapter and
     * clearAllView without creating them.
     */
    private void initView(Context context) {
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);

        // The adapter starts on the initial empty list; bindData later replaces both this field
        // and the adapter data with the caller's list.
        filterAdapter = new FilterAdapter(selectBeanList);
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                chooseSelectType(position);
            }
        });

        // Inflated once and reused as the adapter header; displayClearAllLayout adds or removes
        // this same view instead of creating new ones.
        clearAllView = View.inflate(getContext(), R.layout.filter_clear_item, null);
        clearAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllSelected();
            }
        });

        setAdapter(filterAdapter);

        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // The child at layout position 0 gets 15dp on its left and 9dp on its right, and
                // every other child gets only 9dp on its right. This gives 9dp gaps between chips
                // and starts the row 15dp in.
                if (parent.getChildLayoutPosition(view) == 0) {
                    //第一个item布局的特殊处理
                    outRect.set(WidgetsUtils.dp2px(context, 15),
                            0, WidgetsUtils.dp2px(context, 9), 0);
                } else {
                    //其他item布局的处理
                    outRect.set(0, 0, WidgetsUtils.dp2px(context, 9), 0);
                }
            }
        });
    }

    /**
     * An empty list hides the widget and leaves the previous list, adapter data and header as they
     * were. Otherwise the list is stored by reference, so later selection changes write into the
     * caller's beans.
     */
    public void bindData(List<FilterBean> list) {
        if (CollectionUtils.checkCollectionEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        selectBeanList = list;
        // The header state is decided from the items' selected and mustCheck flags before the new
        // data reaches the adapter.
        displayClearAllLayout();
        filterAdapter.setNewData(list);
        scrollToFirst();
    }

    /**
     * Same as bindData(list), but first passes the white-style flag to the adapter.
     */
    public void bindData(List<FilterBean> list, boolean isWhiteStyle) {
        if (CollectionUtils.checkCollectionEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        selectBeanList = list;
        displayClearAllLayout();
        filterAdapter.isWhiteStyle(isWhiteStyle);
        filterAdapter.setNewData(list);
        scrollToFirst();
    }

    /**
     * 滚动到第一个位置
     */
    private void scrollToFirst() {
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPosition(0);
        }
    }

    //选择对应的筛选条件的label
    private void chooseSelectType(int position) {
        // The click position indexes selectBeanList directly; bindData keeps that list and the
        // adapter's data as the same list.
        if (CollectionUtils.checkCollectionEmpty(selectBeanList)) {
            return;
        }
        final FilterBean filterSelectBean = selectBeanList.get(position);
        if (filterSelectBean == null) {
            return;
        }
        // Switch groups need no dialog, so the toggle, the header update, the redraw and onChange
        // all happen at once. In this branch onItemClick fires only from dealSwitchChoose, and
        // only when the toggle turned the item on.
        if (filterSelectBean.isSwitchType()) {
            //直接选到switch type之后的操作
            dealSwitchChoose(filterSelectBean);
            displayClearAllLayout();
            filterAdapter.notifyDataSetChanged();
            setChooseItemCallBackData(filterSelectBean);
        } else {
            //对应的显示的对话框
            BasicFilterDialog basicFilterDialog = null;
            if (filterSelectBean.isCheckBoxType()) {
                basicFilterDialog = new FilterCheckboxDialog(getContext(), filterSelectBean);
            } else if (filterSelectBean.isListType()) {
                basicFilterDialog = new FilterListDialog(getContext(), filterSelectBean);
            } else if (filterSelectBean.isPhotoType()) {
                basicFilterDialog = new FilterPhotoDialog(getContext(), filterSelectBean);
            }
            // Styles other than checkbox, list or photo get no dialog, yet onItemClick below still
            // fires with the group name.
            if (basicFilterDialog != null) {
                basicFilterDialog.setOnApplyClickListener(new BasicFilterDialog.OnApplyClickListener<FilterBean.Item>() {
                    @Override
                    public void onApply(boolean isSelected, List<FilterBean.Item> applyList) {
                        displayClearAllLayout();
                        adapterNotifyDataSetChanged();
                        setChooseItemCallBackData(filterSelectBean);
                    }

                    @Override
                    public void onClear(boolean isSelectZero, List<FilterBean.Item> clearList) {
                        displayClearAllLayout();
                        adapterNotifyDataSetChanged();
                        if (isSelectZero) {
                            setChooseItemCallBackData(filterSelectBean);
                        }
                    }
                });
                basicFilterDialog.showDialog();
            }
            // For dialog styles onItemClick fires on every tap, right after the dialog is shown
            // and before any apply or clear.
            if (onChooseItemListener != null) {
                onChooseItemListener.onItemClick(filterSelectBean.getName());
            }
        }
    }

    /**
     * 全部重置item的点击事件
     */
    private void clearAllSelected() {
        // Only notifies the listener. No item is deselected here, and the header stays until
        // displayClearAllLayout runs again.
        if (onChooseItemListener != null) {
            onChooseItemListener.onClearAll();
        }
    }

    /**
     * 是否显示clearAllView
     */
    private void displayClearAllLayout() {
        // Stops at the first selected item that is not a mustCheck default and installs
        // clearAllView as the header; if no such item exists, all headers are removed. An empty
        // list returns early and leaves whatever header was there.
        if (CollectionUtils.checkCollectionEmpty(selectBeanList)) {
            return;
        }
        for (FilterBean filterSelectBean : selectBeanList) {
            if (filterSelectBean == null || CollectionUtils.checkCollectionEmpty(filterSelectBean.getItems())) {
                continue;
            }
            for (FilterBean.Item item : filterSelectBean.getItems()) {
                if (item == null) {
                    continue;
                }
                if (item.isMustCheck()) {
                    continue;
                }
                if (item.isSelected()) {
                    filterAdapter.setHeaderView(clearAllView, 0, 0);
                    return;
                }
            }
        }
        filterAdapter.removeAllHeaderView();
    }


    /**
     * 关于switch类型的选中,只选中最上面一个。
     */
    private void dealSwitchChoose(FilterBean filterSelectBean) {
        if (filterSelectBean == null) {
            return;
        }
        List<FilterBean.Item> items = filterSelectBean.getItems();
        if (CollectionUtils.checkCollectionEmpty(items)) {
            return;
        }
        // Only the first item of a switch group is toggled, whatever its mustCheck flag; the other
        // items are ignored. Each tap flips selected, from false to true or from true to false.
        FilterBean.Item switchItem = items.get(0);
        switchItem.setSelected(!switchItem.isSelected());
        if (onChooseItemListener != null && switchItem.isSelected()) {
            onChooseItemListener.onItemClick(filterSelectBean.getName());
        }
    }

    /**
     * 修改筛选类型的上下padding
     */
    public void changeFilterVerticalPadding(int paddingTop, int paddingBottom) {
        // Left and right padding are reset to 0.
        setPadding(0, paddingTop, 0, paddingBottom);
    }

    /**
     * 返回当前设置的筛选的数据
     */
    public List<FilterBean> getData() {
        // Returns the live list bound last, not a copy.
        return selectBeanList;
    }

    /**
     * 获取筛选数据
     */
    public List<FilterBean.Items> getSelectedData() {
        List<FilterBean> filterBeanList = getData();
        if (CollectionUtils.checkCollectionEmpty(filterBeanList)) {
            return new ArrayList<>();
        }
        List<FilterBean.Items> selectedItemBeanList = new ArrayList<>();
        FilterBean.Items fItem;
        // Builds one Items entry for each group with at least one selected item, pairing its code
        // with those ids; mustCheck defaults are included because getSelectedItemIds includes
        // them. For example, a group with code c whose items a and b are both selected yields
        // Items(c, [a, b]), and groups with nothing selected are left out.
        for (FilterBean filterBean : filterBeanList) {
            if (filterBean == null) {
                continue;
            }

            if (CollectionUtils.checkCollectionEmpty(filterBean.getSelectedItemIds())) {
                continue;
            }

            fItem = new FilterBean.Items(filterBean.getCode(), filterBean.getSelectedItemIds());

            selectedItemBeanList.add(fItem);
        }
        return selectedItemBeanList;
    }

    /**
     * 暴露给外面手动刷新adapter的操作
     */
    public void adapterNotifyDataSetChanged() {
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 是否有手动设置的选择的值
     *
     * @return true选中, false没有选中
     */
    public boolean isHaveManualSelectionData() {
        // Follows the same rule as the clear-all header: true as soon as any selected item is not
        // a mustCheck default.
        List<FilterBean> filterBeanList = getData();
        if (CollectionUtils.checkCollectionEmpty(filterBeanList)) {
            return false;
        }
        for (FilterBean filterBean : filterBeanList) {
            if (filterBean == null) {
                continue;
            }
            List<FilterBean.Item> items = filterBean.getItems();
            if (items == null) {
                continue;
            }
            for (FilterBean.Item item : items) {
                if (item == null) {
                    continue;
                }
                if (!item.isSelected()) {
                    continue;
                }
                if (item.isMustCheck()) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards the changed group to onChange when a listener is set.
     */
    private void setChooseItemCallBackData(FilterBean bean) {
        if (onChooseItemListener != null) {
            onChooseItemListener.onChange(bean);
        }
    }

    //item选中的回调
    public interface OnChooseItemListener {
        /**
         * Receives the tapped group's name on every dialog-style tap, and on a switch tap only
         * when the tap turns the switch on.
         */
        void onItemClick(String name);

        /**
         * Receives the group whose selection changed, after a switch toggle, a dialog apply, or a
         * dialog clear that reports isSelectZero.
         */
        void onChange(FilterBean bean);

        /**
         * Fired when the clear-all header is tapped; the widget itself changes no selection.
         */
        void onClearAll();
    }

    /**
     * 设置item点击事件的回调
     */
    public void setOnChooseItemListener(FtFilterWidget.OnChooseItemListener onChooseItemListener) {
        // Replaces any earlier listener; passing null turns every callback off, since each call
        // site checks for null.
        this.onChooseItemListener = onChooseItemListener;
    }
}
