/*
 * Helpers for drawing content behind the status bar and measuring its height.
 */
package ca.jalvabex.android.utils.toolbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * Draws the content under a transparent status bar.
     */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared, and system bar backgrounds enabled, for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // ORing keeps flags that are already set; LAYOUT_FULLSCREEN puts the content under the
        // status bar, and LAYOUT_STABLE keeps the insets from changing as bars show and hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 0 when the platform defines no status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
