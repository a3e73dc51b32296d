package ca.jalvabex.android.im.common.base;

/**
 * Title bar options of an IM screen: the icon of the bar's action button (0 = none).
 */
public class ToolBarOptions {
    public int leftButtonId = 0;
}
