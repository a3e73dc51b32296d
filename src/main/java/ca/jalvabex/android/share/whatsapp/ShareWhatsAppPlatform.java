/*
 * Shares content to WhatsApp with an ACTION_SEND intent limited to the WhatsApp package. toShare
 * loads the data's thumbnail through Glide on an io thread. On the main thread it then saves the
 * image into the device image store, attaches its URI and the text, and starts WhatsApp, and the
 * observer hears the outcome. The one disposable tracks the pending load so a new call or onClear
 * can cancel it.
 */
package ca.jalvabex.android.share.whatsapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import ca.jalvabex.android.share.FtShare;
import ca.jalvabex.android.share.ShareFunctionInterface;
import ca.jalvabex.android.share.model.ShareItemBean;
import ca.jalvabex.android.share.utils.IconLoadUtils;
import ca.jalvabex.android.utils.PackageUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ShareWhatsAppPlatform implements ShareFunctionInterface {

    /**
     * Pending thumbnail load from the latest toShare; it is null after onClear.
     */
    private Disposable mDisposable;


    @Override
    public void toShare(final Activity activity, final ShareItemBean.Data data, final FtShare.ShareObserver observer) {
        if (!PackageUtil.checkApkExist(activity, "com.whatsapp")) {
            if (observer != null) {
                observer.onFail(data, 40402, "whatsapp package not found");
            }
            return;
        }
        // Built once here and filled in by the subscriber after the image is ready.
        Intent mIntent = new Intent(Intent.ACTION_SEND);
        // Drops an unfinished load from a previous call so only the newest request starts
        // WhatsApp.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = Observable.just(data)
                .flatMap(new Function<ShareItemBean.Data, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(ShareItemBean.Data data) throws Exception {
                        return IconLoadUtils.loadBitmapByGlide(activity.getApplicationContext(), data.getThumbal(),data.getDefaultRes());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap imageBitmap) throws Exception {
                        if (imageBitmap != null) {
                            // insertImage writes the bitmap to the shared image store with an
                            // empty title and description and returns its URI string, which
                            // WhatsApp reads through EXTRA_STREAM.
                            Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), imageBitmap, "", ""));
                            mIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            mIntent.setType("image/*");
                        } else {
                            mIntent.setType("text/plain");
                        }
                        mIntent.putExtra(Intent.EXTRA_TEXT, data.getContent());
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.setPackage("com.whatsapp");
                        // Even with the package installed, no activity may match this intent. That
                        // case reports the same 40402 as a missing package.
                        if (mIntent.resolveActivity(activity.getPackageManager()) == null) {
                            if (observer != null) {
                                observer.onFail(data, 40402, "whatsapp package not found");
                            }
                        } else {
                            // Success here means WhatsApp was started, not that the message was
                            // sent.
                            activity.startActivity(mIntent);
                            if (observer != null) {
                                observer.onSuccess(data, data.getPlatform());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (observer != null) {
                            observer.onFail(data, -1, throwable == null ? "WhatsApp share fail" : throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClear() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }
}
