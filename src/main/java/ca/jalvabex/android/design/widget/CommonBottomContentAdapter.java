/*
 * BaseQuickAdapter over BottomValue items, built with a row layout chosen by the caller. convert
 * writes each item's getValue text into the view with id item_bottom_dialog_content, so every row
 * layout must contain that view.
 */
package ca.jalvabex.android.design.widget;

import ca.jalvabex.android.design.model.BottomValue;
import ca.jalvabex.android.designapi.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The item list of a {@link CommonBottomSheetDialog}: one text row per value.
 */
public class CommonBottomContentAdapter<T extends BottomValue> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonBottomContentAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.item_bottom_dialog_content, item.getValue());
    }
}
