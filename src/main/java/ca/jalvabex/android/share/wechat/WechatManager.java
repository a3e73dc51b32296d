/*
 * Sends share and launch requests to WeChat through one shared IWXAPI that init creates, so init
 * must run before toShare or any share method. toShare checks that WeChat is installed and
 * initialised, then makes sure a thumbnail exists, loading it off the main thread with RxJava and
 * Glide when needed. dispenseShareByType then routes the data by its share type to a text,
 * picture, webpage or mini program share, or to a mini program launch. The text, picture and
 * webpage paths build their request in wrappingWxReq, which attaches the title, description and
 * thumbnail and picks the scene. The single disposable holds the pending thumbnail load, and
 * onClear cancels it.
 */
package ca.jalvabex.android.share.wechat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;

import ca.jalvabex.android.share.FtShare;
import ca.jalvabex.android.share.model.ShareItemBean;
import ca.jalvabex.android.share.utils.IconLoadUtils;
import ca.jalvabex.android.share.utils.SlUtils;
import ca.jalvabex.android.utils.PackageUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public class WechatManager implements WechatShareInterface {

    private String TAG = "WechatManager";

    /**
     * Created by init and null until then; checkArgument reports that null so toShare fails
     * instead of sending.
     */
    private IWXAPI wxapi;

    /**
     * Pending thumbnail load started by toShare. Because the instance is a process-wide singleton,
     * the next toShare or onClear cancels a load that is still running.
     */
    private Disposable disposable;
    /**
     * App id passed to init; the refresh receivers reuse it to register with WeChat again.
     */
    private String mAppId;

    /**
     * Private, so the only instance is the one held by SingletonInstance.
     */
    private WechatManager() {

    }

    @Override
    public void toShare(final Activity activity, final ShareItemBean.Data data, final FtShare.ShareObserver observer) {
        // 40402 is the code reported when the target app is not installed; the WhatsApp platform
        // uses the same code.
        if (!PackageUtil.checkApkExist(activity, "com.tencent.mm")) {
            if (observer != null) {
                observer.onFail(data, 40402, "wechat package not found");
            }
            return;
        }
        // Without init there is no API to send through, so this fails with -1 before doing any
        // work.
        if (!checkArgument()) {
            if (observer != null) {
                observer.onFail(data, -1, "wxapi is null ,no init");
            }
            return;
        }
        // Cancels a thumbnail load still pending from an earlier call, so that load's result is
        // not shared alongside this request.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // A ready thumbnail, either non-empty bytes or a bitmap, lets the share go out at once on
        // the calling thread. Otherwise the thumbnail is loaded first.
        if ((data.getThumbalBitmap() != null && data.getThumbalBitmap().length > 0) || data.getThumbalBitmapRes() != null) {
            dispenseShareByType(data, activity, observer);
        } else {
            // 先加载缩略图，再按类型分享
            disposable = Observable.just(data).flatMap(new Function<ShareItemBean.Data, ObservableSource<Bitmap>>() {
                @Override
                public ObservableSource<Bitmap> apply(ShareItemBean.Data data) throws Exception {
                    // Glide loads the thumbnail address and falls back to the default resource.
                    return IconLoadUtils.loadBitmapByGlide(activity.getApplicationContext(), data.getThumbal(), data.getDefaultRes());
                }
            }).map(new Function<Bitmap, byte[]>() {
                @Override
                public byte[] apply(Bitmap bitmap) throws Exception {
                    // The bitmap is passed through Bitmap.createBitmap and compressed into
                    // thumbnail bytes. A null result becomes an exception, so it ends in the error
                    // consumer and onFail rather than in a share without a thumbnail.
                    return Objects.requireNonNull(SlUtils.getImageThumbByteArr(Bitmap.createBitmap(bitmap), 30));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<byte[]>() {
                        @Override
                        public void accept(byte[] bytes) throws Exception {
                            // Stored on the data so wrappingWxReq and shareByMini use these bytes
                            // as thumbData.
                            data.setThumbalBitmap(bytes);
                            dispenseShareByType(data, activity, observer);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (observer != null) {
                                // A null throwable gets a generic message. Otherwise the
                                // exception's own message is passed on, and that message may
                                // itself be null.
                                observer.onFail(data, -1, throwable == null ? "wechat share fail" : throwable.getMessage());
                            }
                        }
                    });
        }

    }

    @Override
    public void onClear() {
        // Only an unfinished load is disposed and cleared. A finished one stays referenced until
        // the next toShare replaces it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Matches the type string exactly. The observer is passed only to the text, picture and
     * webpage paths, so the two mini program types and any unrecognised type report neither
     * success nor failure.
     */
    private void dispenseShareByType(ShareItemBean.Data data, Activity activity, FtShare.ShareObserver observer) {
        switch (data.getShareType()) {
            case "mini_share":
                shareByMini(data);
                break;
            case "mini_launch":
                launchMini(data);
                break;
            case "text":
                shareByText(data, observer);
                break;
            case "pic":
                shareByPic(activity, data, observer);
                break;
            case "webpage":
                shareByWeb(data, observer);
                break;
            default:
                break;
        }
    }

    /**
     * Lazy holder idiom: the JVM creates INSTANCE once, the first time getInstance touches
     * SingletonInstance, and class initialisation makes that thread-safe.
     */
    public static WechatShareInterface getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final WechatShareInterface INSTANCE = new WechatManager();
    }

    /**
     * 初始化wechat share sdk
     *
     * @param context 初始化share方法的context
     * @param appId 微信appId
     */
    @Override
    public void init(Context context, String appId) {
        // The receivers read this field when a broadcast arrives, so calling init again changes
        // which API they register through.
        wxapi = WXAPIFactory.createWXAPI(context, appId);
        this.mAppId = appId;
        // Registration with WeChat happens only when this refresh broadcast arrives, not directly
        // in init. From Android O on, the overload taking the exported flag is used so the
        // receiver accepts a broadcast sent by another app; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该app注册到微信
                    wxapi.registerApp(mAppId);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 将该app注册到微信
                    wxapi.registerApp(mAppId);
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        }
    }

    /**
     * 分享文本
     *
     * @param data 分享载体
     * @param callback 分享结果的回调
     */
    @Override
    public void shareByText(ShareItemBean.Data data, FtShare.ShareObserver callback) {
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = data.getContent();
        wxapi.sendReq(wrappingWxReq(data, wxTextObject));
        // Success here means the request was handed to sendReq; its boolean result is not read.
        if (callback != null) {
            callback.onSuccess(data, data.getPlatform());
        }
    }


    /**
     * 分享图片
     *
     * @param activity 分享时的Context
     * @param data 分享载体
     * @param callback 分享结果的回调
     */
    @Override
    public void shareByPic(Activity activity, final ShareItemBean.Data data, final FtShare.ShareObserver callback) {
        // Image sources are tried in order: an in-memory bitmap, then non-empty image bytes, then
        // a download of the url. The first one present is used.
        if (data.getImageBitmap() != null) {
            WXImageObject imageObject = new WXImageObject(data.getImageBitmap());
            wxapi.sendReq(wrappingWxReq(data, imageObject));
            if (callback != null) {
                callback.onSuccess(data, data.getPlatform());
            }
        } else if (data.getImageBytes() != null && data.getImageBytes().length > 0) {
            WXImageObject imageObject = new WXImageObject(data.getImageBytes());
            wxapi.sendReq(wrappingWxReq(data, imageObject));
            if (callback != null) {
                callback.onSuccess(data, data.getPlatform());
            }
        } else {
            // preload fetches the bitmap without a view, and the listener does the sending.
            // Returning false from either callback lets Glide finish its normal handling.
            Glide.with(activity)
                    .asBitmap()
                    .load(data.getUrl())
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            if (callback != null) {
                                // The message is the fixed prefix plus the Glide error text; if e
                                // is null it is just "wechat shareByPic : ".
                                StringBuffer stringBuffer = new StringBuffer("wechat shareByPic : ");
                                if (e != null) {
                                    stringBuffer.append(e.getMessage());
                                }
                                callback.onFail(data, -1, stringBuffer.toString());
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            WXImageObject imageObject = new WXImageObject(resource);
                            wxapi.sendReq(wrappingWxReq(data, imageObject));
                            if (callback != null) {
                                callback.onSuccess(data, data.getPlatform());
                            }
                            return false;
                        }
                    })
                    .preload();
        }
    }


    /**
     * 分享网页Url
     *
     * @param data 分享载体
     * @param callback 分享结果的回调
     */
    @Override
    public void shareByWeb(ShareItemBean.Data data, FtShare.ShareObserver callback) {
        WXWebpageObject wxWebPageObject = new WXWebpageObject();
        // The url field becomes the page link; the title, description and thumbnail come from
        // wrappingWxReq.
        wxWebPageObject.webpageUrl = data.getUrl();
        wxapi.sendReq(wrappingWxReq(data, wxWebPageObject));
        if (callback != null) {
            callback.onSuccess(data, data.getPlatform());
        }
    }

    /**
     * 分享音乐URL
     * @param data 分享载体
     */
    @Override
    public void shareByMusic(ShareItemBean.Data data) {

    }

    /**
     * 分享微信小程序
     *
     * @param data 分享载体
     */
    @Override
    public void shareByMini(ShareItemBean.Data data) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = data.getMiniWebpageUrl(); // 兼容低版本的网页链接
        miniProgramObj.userName = data.getMiniUserName();    // 小程序原始id
        miniProgramObj.path = data.getMiniPath();           // 小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = data.getTitle();                    // 小程序消息title
        msg.description = data.getContent();               // 小程序消息desc
        // Unlike wrappingWxReq, only the thumbnail bytes are used here, and a thumbnail bitmap on
        // the data is ignored.
        msg.thumbData = data.getThumbalBitmap();                     // 小程序消息封面图片
        // The request is built by hand and always targets the chat session, whatever the platform
        // value.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
        wxapi.sendReq(req);
    }

    /**
     * 拉起指定微信小程序
     *
     * @param data 分享载体
     */
    public void launchMini(ShareItemBean.Data data) {
        // Declared outside WechatShareInterface, so callers holding the instance from getInstance
        // reach it through toShare with type mini_launch. No thumbnail or callback is involved.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = data.getMiniUserName(); // 填小程序原始id
        req.path = data.getMiniPath();                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
        wxapi.sendReq(req);
    }

    /**
     * Builds the common request for text, picture and webpage shares. A thumbnail bitmap takes
     * precedence over thumbnail bytes, and with neither the message has no thumbnail. The platform
     * value wechatFriend selects the timeline scene; every other value, null included, selects the
     * chat session scene.
     */
    private SendMessageToWX.Req wrappingWxReq(ShareItemBean.Data data, WXMediaMessage.IMediaObject mediaObject) {
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = mediaObject;
        wxMediaMessage.title = data.getTitle();
        wxMediaMessage.description = data.getContent();
        if (data.getThumbalBitmapRes() != null) {
            wxMediaMessage.setThumbImage(data.getThumbalBitmapRes());
        } else if (data.getThumbalBitmap() != null && data.getThumbalBitmap().length > 0) {
            wxMediaMessage.thumbData = data.getThumbalBitmap();
        }
        SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
        // A millisecond timestamp serves as the transaction id, so two requests built in the same
        // millisecond share an id.
        wxReq.transaction = String.valueOf(System.currentTimeMillis());
        wxReq.message = wxMediaMessage;
        wxReq.scene = "wechatFriend".equals(data.getPlatform())
                ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        return wxReq;
    }

    /**
     * 检查{@link #wxapi}是否为空
     *
     * @return true : not null
     */
    private boolean checkArgument() {
        return wxapi != null;
    }

}
