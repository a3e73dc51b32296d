package ca.jalvabex.android.im.common.media.imagepicker.video;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * The place of the video on the video preview screen.
 */
public class GLVideoPlaceholder extends FrameLayout {
    public GLVideoPlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
