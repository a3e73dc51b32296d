package ca.jalvabex.android.widgets.filter.dialog;

import android.content.Context;

import ca.jalvabex.android.widgets.filter.FilterBean;

/**
 * The dialog of a "photo" filter category: several items may be chosen.
 */
public class FilterPhotoDialog extends BasicFilterDialog {

    public FilterPhotoDialog(Context context, FilterBean filterBean) {
        super(context, filterBean);
    }

    @Override
    protected boolean isMultiSelect() {
        return true;
    }
}
