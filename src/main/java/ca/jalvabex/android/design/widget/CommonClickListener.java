package ca.jalvabex.android.design.widget;

/**
 * A button of a {@link CommonDialog} was clicked.
 */
public interface CommonClickListener {

    void onClick(CommonDialog dialog);
}
