/*
 * A FrameLayout with the constructors for code and XML inflation, with no layout behaviour beyond
 * FrameLayout's own.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 大图浏览弹窗中图片的容器
 */
public class PhotoViewContainer extends FrameLayout {

    public PhotoViewContainer(Context context) {
        this(context, null);
    }

    public PhotoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
