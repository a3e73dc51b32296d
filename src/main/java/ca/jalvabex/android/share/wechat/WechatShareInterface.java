/*
 * Adds WeChat-specific entry points to the shared toShare and onClear contract. WechatManager
 * sends every request through the API object that init creates, so init must be called first.
 */
package ca.jalvabex.android.share.wechat;

import android.app.Activity;
import android.content.Context;

import ca.jalvabex.android.share.FtShare;
import ca.jalvabex.android.share.ShareFunctionInterface;
import ca.jalvabex.android.share.model.ShareItemBean;

public interface WechatShareInterface extends ShareFunctionInterface {

    void init(Context context, String appId);

    void shareByText(ShareItemBean.Data data, FtShare.ShareObserver callback);

    void shareByPic(Activity activity, ShareItemBean.Data data, FtShare.ShareObserver callback);

    void shareByWeb(ShareItemBean.Data data, FtShare.ShareObserver callback);

    void shareByMusic(ShareItemBean.Data data);

    void shareByMini(ShareItemBean.Data data);

}
