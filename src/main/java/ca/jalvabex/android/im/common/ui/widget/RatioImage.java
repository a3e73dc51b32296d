package ca.jalvabex.android.im.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The thumbnail of a picker grid cell.
 */
public class RatioImage extends AppCompatImageView {
    public RatioImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
