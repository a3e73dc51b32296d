/*
 * Callback pair reporting a JPush alias operation's success with its message, or its failure.
 */
package ca.jalvabex.android.push.callback;

import cn.jpush.android.api.JPushMessage;

public interface JPushAliasCallback {
    void onJPushAliasSuccess(JPushMessage message);
    void onJPushAliasFailed();
}
