/*
 * A bare View with the two constructors used by code and by XML inflation; it adds no drawing of
 * its own.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 弹窗中图片的占位View
 */
public class BlankView extends View {

    public BlankView(Context context) {
        this(context, null);
    }

    public BlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
