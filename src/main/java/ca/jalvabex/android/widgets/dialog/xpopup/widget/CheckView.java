/*
 * A bare View with the two constructors used by code and by XML inflation; it adds no drawing of
 * its own.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 列表弹窗中选中项的勾选标记
 */
public class CheckView extends View {

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
