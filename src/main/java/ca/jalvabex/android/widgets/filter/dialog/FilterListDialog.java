package ca.jalvabex.android.widgets.filter.dialog;

import android.content.Context;

import ca.jalvabex.android.widgets.filter.FilterBean;

/**
 * The dialog of a "list" filter category: one item may be chosen.
 */
public class FilterListDialog extends BasicFilterDialog {

    public FilterListDialog(Context context, FilterBean filterBean) {
        super(context, filterBean);
    }

    @Override
    protected boolean isMultiSelect() {
        return false;
    }
}
