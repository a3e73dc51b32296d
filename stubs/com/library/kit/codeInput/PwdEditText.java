// Stand-in for com.library.kit's PwdEditText (a library the registry does not serve): the app uses it only as a view
// type in a layout, so this is a plain EditText with the constructors a layout inflater needs.
package com.library.kit.codeInput;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PwdEditText extends EditText {
    public PwdEditText(Context context) {
        super(context);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
