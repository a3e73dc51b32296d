/*
 * Sends the share URL as plain text to one hard-coded app package through an ACTION_SEND intent.
 * The package is checked twice, first by installation and then by whether the intent resolves;
 * both failures use code 40402, while an empty URL uses -1. Success is reported right after the
 * activity is started, not when the user actually sends.
 */
package ca.jalvabex.android.share.messenger;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import ca.jalvabex.android.share.FtShare;
import ca.jalvabex.android.share.ShareFunctionInterface;
import ca.jalvabex.android.share.model.ShareItemBean;
import ca.jalvabex.android.utils.PackageUtil;

/**
 * comment: messenger platform share -- Intent八股文
 */
public class ShareMessengerPlatform implements ShareFunctionInterface {

    @Override
    public void toShare(Activity activity, ShareItemBean.Data data, FtShare.ShareObserver observer) {
        if (!PackageUtil.checkApkExist(activity, "com.facebook.orca")) {
            if (observer != null) {
                observer.onFail(data, 40402, "messenger package not found");
            }
            return;
        }

        if (TextUtils.isEmpty(data.getUrl())) {
            if (observer != null) {
                observer.onFail(data, -1, "data.getUrl() == null");
            }
            return;
        }

        // Create the text message with a string
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, data.getUrl());
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Setting the package targets that app directly, so no chooser is shown.
        sendIntent.setPackage("com.facebook.orca");

        // Check if Messenger is installed, if not call observer onFail
        if (sendIntent.resolveActivity(activity.getPackageManager()) == null) {
            if (observer != null) {
                observer.onFail(data, 40402, "messenger package not found");
            }
            return;
        }

        activity.startActivity(sendIntent);
        // Success means only that the activity launched; cancelling inside the target app is not
        // seen here.
        if (observer != null) {
            observer.onSuccess(data, data.getPlatform());
        }
    }

    @Override
    public void onClear() {

    }
}
