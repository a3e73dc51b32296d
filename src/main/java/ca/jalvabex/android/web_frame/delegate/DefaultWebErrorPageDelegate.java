/*
 * Default error page setup that just hides the given container with GONE, so no error view shows;
 * a null container is ignored.
 */
package ca.jalvabex.android.web_frame.delegate;

import android.view.View;
import android.widget.FrameLayout;

import ca.jalvabex.android.web_frame.WebErrorPageDelegate;

public class DefaultWebErrorPageDelegate implements WebErrorPageDelegate {
    @Override
    public void initErrorPage(FrameLayout errorView) {
        if (errorView != null) errorView.setVisibility(View.GONE);
    }
}
