package ca.jalvabex.android.widgets.filter.dialog;

import android.content.Context;

import ca.jalvabex.android.widgets.filter.FilterBean;

/**
 * The dialog of a "checkbox" filter category: several items may be chosen.
 */
public class FilterCheckboxDialog extends BasicFilterDialog {

    public FilterCheckboxDialog(Context context, FilterBean filterBean) {
        super(context, filterBean);
    }

    @Override
    protected boolean isMultiSelect() {
        return true;
    }
}
