/*
 * A FrameLayout with the constructors for code and XML inflation, with no layout behaviour beyond
 * FrameLayout's own.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 局部阴影弹窗的内容容器
 */
public class PartShadowContainer extends FrameLayout {

    public PartShadowContainer(Context context) {
        this(context, null);
    }

    public PartShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
