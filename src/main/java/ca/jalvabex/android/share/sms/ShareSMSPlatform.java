/*
 * Shares a Data's content as an SMS by opening the messaging app through an ACTION_SENDTO intent
 * with an smsto: URI, with the text in the sms_body extra. Success is reported as soon as
 * startActivity returns, which means once the app is launched, not once a message is sent. Null
 * data, empty content, or any exception while starting the activity, such as no app handling the
 * intent, each report onFail with code -1.
 */
package ca.jalvabex.android.share.sms;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import ca.jalvabex.android.share.FtShare;
import ca.jalvabex.android.share.ShareFunctionInterface;
import ca.jalvabex.android.share.model.ShareItemBean;

/**
 * 短信分享平台
 */
public class ShareSMSPlatform implements ShareFunctionInterface {

    @Override
    public void toShare(Activity activity, ShareItemBean.Data data, FtShare.ShareObserver observer) {
        if (checkArgument(data)) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                shareIntent.putExtra("sms_body", data.getContent());
                activity.startActivity(shareIntent);
                if (null != observer) {
                    observer.onSuccess(data, data.getPlatform());
                }
            } catch (Exception e) {
                if (null != observer) {
                    observer.onFail(data, -1, "sms share failed");
                }
            }
        } else {
            if (null != observer) {
                observer.onFail(data, -1, "sms share failed");
            }
        }
    }

    @Override
    public void onClear() {
    }

    /**
     * Content is the only payload this platform sends, so it is the only field checked.
     */
    private boolean checkArgument(ShareItemBean.Data data) {
        return null != data && !TextUtils.isEmpty(data.getContent());
    }
}
