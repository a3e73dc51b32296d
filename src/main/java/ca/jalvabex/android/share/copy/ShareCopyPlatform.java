/*
 * Copies the share data's copy text to the clipboard and then reports success to the observer, if
 * there is one; this class has no failure report.
 */
package ca.jalvabex.android.share.copy;

import android.app.Activity;

import ca.jalvabex.android.share.FtShare;
import ca.jalvabex.android.share.ShareFunctionInterface;
import ca.jalvabex.android.share.model.ShareItemBean;
import ca.jalvabex.android.utils.ClipboardUtil;

/**
 * comment: 复制文本
 */
public class ShareCopyPlatform implements ShareFunctionInterface {

    @Override
    public void toShare(Activity activity, ShareItemBean.Data data, FtShare.ShareObserver observer) {
        ClipboardUtil.copyToClipboard(activity, data.getCopyData());
        if (observer != null) {
            observer.onSuccess(data, data.getPlatform());
        }
    }

    /**
     * Nothing is held between calls, so there is nothing to release.
     */
    @Override
    public void onClear() {

    }
}
