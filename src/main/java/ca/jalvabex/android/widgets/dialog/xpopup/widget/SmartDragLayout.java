/*
 * A FrameLayout with the constructors for code and XML inflation, with no layout behaviour of its
 * own.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 底部弹窗的容器
 */
public class SmartDragLayout extends FrameLayout {

    public SmartDragLayout(Context context) {
        this(context, null);
    }

    public SmartDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
