package ca.jalvabex.android.widgets.filter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import jalvabex.app.android.widgets.R;

import java.util.List;

/**
 * The chips of {@link FtFilterWidget}: the category name, or the name of its chosen item; a chip
 * with a choice is shown selected, and the chips that open a dialog carry an arrow.
 */
class FilterAdapter extends BaseQuickAdapter<FilterBean, BaseViewHolder> {

    private boolean whiteStyle;

    FilterAdapter(List<FilterBean> data) {
        super(R.layout.filter_item, data);
    }

    void isWhiteStyle(boolean whiteStyle) {
        this.whiteStyle = whiteStyle;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterBean item) {
        String selectName = item.getSelectItemName();
        helper.setText(R.id.labelTV, item.isSwitchType() || TextUtils.isEmpty(selectName) ? item.getName() : selectName);
        helper.getView(R.id.arrowIV).setVisibility(item.isSwitchType() ? View.GONE : View.VISIBLE);
        View layout = helper.getView(R.id.item_layout);
        layout.setSelected(item.chooseItemSelected());
        layout.setBackgroundColor(whiteStyle ? Color.WHITE : Color.TRANSPARENT);
    }
}
