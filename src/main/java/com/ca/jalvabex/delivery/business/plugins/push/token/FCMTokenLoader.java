/*
 * Fetches the Firebase instance-id token asynchronously and reports the outcome to a
 * TokenLoaderCallback, always tagged with platform 1, the number TokenLoaderManager uses for FCM.
 */
package com.ca.jalvabex.delivery.business.plugins.push.token;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

/**
 * 获取FCM的token
 */
class FCMTokenLoader implements TokenLoader {

    @Override
    public void load(Context context, TokenLoaderCallback callback) {
        // Returns right away. The listener runs when the Firebase task completes.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenLoaderCompleteListener(callback));
    }

    private class TokenLoaderCompleteListener implements OnCompleteListener<InstanceIdResult> {

        private TokenLoaderCallback callback;

        public TokenLoaderCompleteListener(TokenLoaderCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(Task<InstanceIdResult> task) {
            // 平台 1 为 FCM
            if (!task.isSuccessful()) {
                callback.onFail(1, "获取Token失败:fail");
                return;
            }
            if (task.getResult() == null) {
                callback.onFail(1, "获取Token失败：Null");
                return;
            }
            String token = task.getResult().getToken();
            if (TextUtils.isEmpty(token)) {
                callback.onFail(1, "获取Token失败：Null");
                return;
            }
            callback.onLoad(1, token);

        }
    }
}
