package ca.jalvabex.android.im.common.media.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * The busy indicator shown while a picture or video loads.
 */
public class GLBusyIndicatorView extends View {
    public GLBusyIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
