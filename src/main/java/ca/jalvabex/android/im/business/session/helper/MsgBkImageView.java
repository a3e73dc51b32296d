/*
 * An AppCompatImageView with only the two-argument constructor that layout inflation calls, adding
 * no behaviour of its own.
 */
package ca.jalvabex.android.im.business.session.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The chat's background picture.
 */
public class MsgBkImageView extends AppCompatImageView {
    public MsgBkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
