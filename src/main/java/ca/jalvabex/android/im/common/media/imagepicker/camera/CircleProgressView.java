package ca.jalvabex.android.im.common.media.imagepicker.camera;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * The round progress view of the camera screen.
 */
public class CircleProgressView extends View {
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
