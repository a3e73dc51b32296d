package ca.jalvabex.android.design.model;

/**
 * An item shown in the list of a CommonBottomSheetDialog.
 */
public interface BottomValue {

    String getValue();
}
