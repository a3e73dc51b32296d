/*
 * Builds its whole UI in the constructor: a title from the FilterBean, a list of its items, and
 * close, apply and clear buttons. A working set, pending, starts with the items already selected.
 * Taps change only pending; the items themselves change only through apply or clear, each of which
 * dismisses the dialog and then reports to the listener. Subclasses choose single or multiple
 * choice through isMultiSelect.
 */
package ca.jalvabex.android.widgets.filter.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.widgets.filter.FilterBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import jalvabex.app.android.widgets.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Bottom sheet listing the items of one filter category. Taps change a pending choice; apply writes
 * it into the items, clear deselects every item that is not mustCheck. Closing drops the pending
 * choice.
 */
public abstract class BasicFilterDialog extends BottomSheetDialog {

    private final FilterBean filterBean;
    /**
     * Holds the items chosen in the dialog but not yet applied. Membership depends on
     * FilterBean.Item's equals and hashCode.
     */
    private final Set<FilterBean.Item> pending = new HashSet<>();
    private OnApplyClickListener<FilterBean.Item> onApplyClickListener;

    protected BasicFilterDialog(Context context, FilterBean filterBean) {
        super(context);
        this.filterBean = filterBean;
        setContentView(R.layout.filter_dialog_layout);
        // A null item list is shown as empty, and the adapter, apply and clear all share this same
        // list object.
        List<FilterBean.Item> items = filterBean.getItems() == null ? new ArrayList<>() : filterBean.getItems();
        for (FilterBean.Item item : items) {
            // Seeds pending from each item's current selection, so the dialog opens showing the
            // choices already applied.
            if (item != null && item.isSelected()) {
                pending.add(item);
            }
        }
        ((TextView) findViewById(R.id.title_tv)).setText(filterBean.getName());
        BaseQuickAdapter<FilterBean.Item, BaseViewHolder> adapter =
                new BaseQuickAdapter<FilterBean.Item, BaseViewHolder>(R.layout.filter_dialog_circle_check_box_item_layout, items) {
                    @Override
                    protected void convert(BaseViewHolder helper, FilterBean.Item item) {
                        helper.setText(R.id.circle_name_tv, item.getName());
                        // Row state is read from pending rather than from item.isSelected, so a
                        // tap shows before anything is applied.
                        helper.itemView.setSelected(pending.contains(item));
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            FilterBean.Item item = adapter.getItem(position);
            // Single-choice example: with A pending, tapping B clears A and adds B; tapping B
            // again removes it and leaves nothing chosen.
            if (pending.contains(item)) {
                pending.remove(item);
            } else {
                if (!isMultiSelect()) {
                    pending.clear();
                }
                pending.add(item);
            }
            // The whole list is refreshed because a single-choice tap can change two rows.
            adapter.notifyDataSetChanged();
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Closing only dismisses the dialog: items keep their state and the pending taps are
        // dropped.
        findViewById(R.id.close_iv).setOnClickListener(v -> dismiss());
        findViewById(R.id.apply_tv).setOnClickListener(v -> apply(items));
        findViewById(R.id.clear_tv).setOnClickListener(v -> clear(items));
    }

    /**
     * Whether more than one item of the category may be chosen.
     */
    protected abstract boolean isMultiSelect();

    private void apply(List<FilterBean.Item> items) {
        List<FilterBean.Item> applyList = new ArrayList<>();
        for (FilterBean.Item item : items) {
            // Every item is written, so an item removed from pending is deselected as well.
            item.setSelected(pending.contains(item));
            if (item.isSelected()) {
                applyList.add(item);
            }
        }
        // The dialog is dismissed before the listener runs.
        dismiss();
        if (onApplyClickListener != null) {
            // chooseItemSelected is read after the items have been updated, so it reflects the
            // applied state.
            onApplyClickListener.onApply(filterBean.chooseItemSelected(), applyList);
        }
    }

    private void clear(List<FilterBean.Item> items) {
        List<FilterBean.Item> clearList = new ArrayList<>();
        for (FilterBean.Item item : items) {
            // Items marked mustCheck stay selected. clearList holds only the items actually
            // deselected, so it may be empty.
            if (item.isSelected() && !item.isMustCheck()) {
                item.setSelected(false);
                clearList.add(item);
            }
        }
        dismiss();
        if (onApplyClickListener != null) {
            // The value is negated: isSelectZero is true when, after the mustCheck items are kept,
            // nothing in the category is still chosen.
            onApplyClickListener.onClear(!filterBean.chooseItemSelected(), clearList);
        }
    }

    public void setOnApplyClickListener(OnApplyClickListener<FilterBean.Item> onApplyClickListener) {
        this.onApplyClickListener = onApplyClickListener;
    }

    public void showDialog() {
        show();
    }

    public interface OnApplyClickListener<T> {

        /**
         * isSelected: the category has a chosen item after the apply.
         */
        void onApply(boolean isSelected, List<T> applyList);

        /**
         * isSelectZero: no item of the category is chosen after the clear.
         */
        void onClear(boolean isSelectZero, List<T> clearList);
    }
}
