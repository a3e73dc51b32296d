/*
 * Contract each share platform implements: share data from an activity, and release state on
 * clear.
 */
package ca.jalvabex.android.share;

import android.app.Activity;

import ca.jalvabex.android.share.model.ShareItemBean;

public interface ShareFunctionInterface<T extends ShareItemBean.Data> {

    void toShare(Activity activity, T shareData, FtShare.ShareObserver listener);

    /**
     * Called by SharePlatformFactory.onDestroy for each handler that is still reachable.
     */
    void onClear();
}
