package ca.jalvabex.android.utils.toolbar.bang;

import android.app.Activity;
import android.view.View;

import ca.jalvabex.android.utils.toolbar.StatusBarUtils;

/**
 * 刘海屏/全屏状态栏适配
 */
public class NotchTools {

    private static final NotchTools FULL_SCREEN_TOOLS = new NotchTools();

    private NotchTools() {
    }

    public static NotchTools getFullScreenTools() {
        return FULL_SCREEN_TOOLS;
    }

    /**
     * Lays the window out under a transparent status bar. A given content view is padded by the
     * status bar height so it stays below it; darkFont asks for dark status bar icons.
     */
    public void setStatusBar(Activity activity, View contentView, boolean darkFont) {
        StatusBarUtils.immersive(activity);
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        if (contentView != null) {
            contentView.setPadding(contentView.getPaddingLeft(),
                    StatusBarUtils.getStatusBarHeight(activity),
                    contentView.getPaddingRight(), contentView.getPaddingBottom());
        }
    }
}
