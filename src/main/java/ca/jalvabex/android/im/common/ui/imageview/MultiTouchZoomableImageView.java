/*
 * An app-compat image view that adds no behaviour beyond its parent class.
 */
package ca.jalvabex.android.im.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of the picture viewer.
 */
public class MultiTouchZoomableImageView extends AppCompatImageView {
    /**
     * The only constructor takes layout attributes, so instances come from XML inflation.
     */
    public MultiTouchZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
