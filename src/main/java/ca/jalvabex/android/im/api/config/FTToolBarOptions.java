package ca.jalvabex.android.im.api.config;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.common.base.ToolBarOptions;

/**
 * The chat screen's title bar: its action button is the phone.
 */
public class FTToolBarOptions extends ToolBarOptions {
    public FTToolBarOptions() {
        leftButtonId = R.drawable.ft_ic_phone;
    }
}
