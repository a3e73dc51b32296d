/*
 * An app-compat image view with no added behaviour of its own.
 */
package ca.jalvabex.android.im.common.media.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of the crop screen.
 */
public class GlideCropImageView extends AppCompatImageView {
    /**
     * The only constructor takes layout attributes, so the view is meant to be inflated from XML.
     */
    public GlideCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
