package ca.jalvabex.android.im.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A portrait (message sender, recent contact, new-message tip).
 */
public class HeadImageView extends AppCompatImageView {
    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
