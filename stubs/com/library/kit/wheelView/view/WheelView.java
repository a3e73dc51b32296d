// Stand-in for com.library.kit's WheelView (a library the registry does not serve): the app uses it only as a view
// type in layouts, so this is a plain View with the constructors a layout inflater needs.
package com.library.kit.wheelView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
