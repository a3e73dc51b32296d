/*
 * Shows loading by making a ProgressBar visible and hides it with GONE. The Context is ignored,
 * and a null bar turns both calls into no-ops.
 */
package ca.jalvabex.android.web_frame.delegate;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import ca.jalvabex.android.web_frame.LoadingDelegate;

public class DefaultLoadingProgressDelegate implements LoadingDelegate {

    private final ProgressBar progressBar;

    public DefaultLoadingProgressDelegate(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void showLoading(Context context) {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading(Context context) {
        // GONE rather than INVISIBLE also frees the space the bar took.
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }
}
