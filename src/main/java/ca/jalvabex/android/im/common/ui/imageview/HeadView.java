/*
 * An app-compat image view with no added behaviour of its own.
 */
package ca.jalvabex.android.im.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The sender's portrait beside a message.
 */
public class HeadView extends AppCompatImageView {
    /**
     * The only constructor takes layout attributes, so the view is meant to be inflated from XML.
     */
    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
