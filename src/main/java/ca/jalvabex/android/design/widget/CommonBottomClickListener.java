package ca.jalvabex.android.design.widget;

/**
 * The positive button of a {@link CommonBottomSheetDialog} was clicked.
 */
public interface CommonBottomClickListener {

    void onClick(CommonBottomSheetDialog dialog);
}
