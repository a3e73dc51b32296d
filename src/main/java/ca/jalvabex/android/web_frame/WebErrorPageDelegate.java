/*
 * Prepares the FrameLayout that serves as a web error page.
 */
package ca.jalvabex.android.web_frame;

import android.widget.FrameLayout;

public interface WebErrorPageDelegate {
    void initErrorPage(FrameLayout errorView);
}
