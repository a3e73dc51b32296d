/*
 * Shares a Data's content as plain text through the system share sheet: an ACTION_SEND intent with
 * EXTRA_TEXT and type text/plain is wrapped in a chooser headed by the Data's title. onSuccess
 * fires once the chooser is started, before the user picks a target. Null data, empty content or
 * an exception from startActivity each lead to onFail with code -1 and the same message.
 */
package ca.jalvabex.android.share.system;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import ca.jalvabex.android.share.FtShare;
import ca.jalvabex.android.share.ShareFunctionInterface;
import ca.jalvabex.android.share.model.ShareItemBean;

/**
 * 系统分享平台
 */
public class ShareSysPlatform implements ShareFunctionInterface {

    @Override
    public void toShare(Activity activity, ShareItemBean.Data data, FtShare.ShareObserver observer) {
        if (checkArgument(data)) {
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, data.getContent());
                shareIntent.setType("text/plain");
                // Wrapping in createChooser shows the picker every time instead of going straight
                // to a remembered default app.
                activity.startActivity(Intent.createChooser(shareIntent, data.getTitle()));
                if (null != observer) {
                    observer.onSuccess(data, data.getPlatform());
                }
            } catch (Exception e) {
                if (null != observer) {
                    observer.onFail(data, -1, "sys share failed");
                }
            }
        } else {
            if (null != observer) {
                observer.onFail(data, -1, "sys share failed");
            }
        }
    }

    @Override
    public void onClear() {
    }

    private boolean checkArgument(ShareItemBean.Data data) {
        return null != data && !TextUtils.isEmpty(data.getContent());
    }
}
