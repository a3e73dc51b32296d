/*
 * Shows and hides a loading indicator for a given Context.
 */
package ca.jalvabex.android.web_frame;

import android.content.Context;

public interface LoadingDelegate {
    void showLoading(Context context);

    void dismissLoading(Context context);
}
