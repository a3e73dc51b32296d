package ca.jalvabex.android.im.common.media.imagepicker.video;

import android.content.Context;
import android.util.AttributeSet;

import android.view.TextureView;

/**
 * The texture view of the video view widget.
 */
public class GLVideoView extends TextureView {
    public GLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
