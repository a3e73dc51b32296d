package ca.jalvabex.android.im.common.ui.drop;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The unread-count tip of a recent contact.
 */
public class DropFake extends AppCompatTextView {
    public DropFake(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
