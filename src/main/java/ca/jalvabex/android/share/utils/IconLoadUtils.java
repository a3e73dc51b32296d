/*
 * Loads an image URL into a Bitmap through Glide, wrapped in an RxJava Observable that emits one
 * bitmap and completes, unless the subscriber disposes first. A failed download is reported to
 * SentryMetrics with the error message and the URL. The caller then gets a bitmap decoded from a
 * fallback drawable resource instead of an error. The fallback comes from the call's argument or,
 * when that is 0, from a static default that setDefaultRes replaces for every later call.
 */
package ca.jalvabex.android.share.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ca.jalvabex.android.lib_share.R;
import ca.jalvabex.android.metrics.SentryMetrics;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class IconLoadUtils {

    /**
     * Shared by all callers, so a setDefaultRes call changes the fallback for every later load
     * that passes 0.
     */
    private static int DEFAULT_RES = R.mipmap.share_delivery_logo;

    public static void setDefaultRes(int defaultRes) {
        DEFAULT_RES = defaultRes;
    }

    /**
     * The download starts only on subscription and waits on Glide's future, so the subscribing
     * thread stays blocked until the load finishes or fails.
     */
    public static Observable<Bitmap> loadBitmapByGlide(final Context context, final String imgUrl, int defaultRes) {
        if (defaultRes == 0) {
            defaultRes = DEFAULT_RES;
        }
        final int finalDefaultRes = defaultRes;
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap resource;
                try {
                    resource = Glide.with(context)
                            .asBitmap()
                            .load(imgUrl)
                            .submit()
                            .get();
                } catch (Exception e) {
                    // The failure event carries the exception message first and the requested URL
                    // second, then resource is set to null so the fallback path below is taken.
                    List<String> extraInfo = new ArrayList<>();
                    extraInfo.add(e.getLocalizedMessage());
                    extraInfo.add(imgUrl);
                    SentryMetrics.catchEvent("Share_Module",
                            "Share_Icon_Download_Failed",
                            "分享icon下载失败",
                            extraInfo);
                    resource = null;
                }
                // If the subscriber disposed during the download, the loaded bitmap is dropped and
                // the stream ends without emitting anything.
                if (emitter.isDisposed()) {
                    emitter.onComplete();
                    return;
                }
                // A recycled bitmap cannot be drawn, so it is treated the same as a failed load
                // and replaced by the fallback resource.
                if (resource == null || resource.isRecycled()) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(BitmapFactory.decodeResource(context.getResources(), finalDefaultRes));
                    }
                } else {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(resource);
                    }
                }
                emitter.onComplete();
            }
        }).onErrorReturn(new Function<Throwable, Bitmap>() {
            @Override
            public Bitmap apply(Throwable throwable) throws Exception {
                return BitmapFactory.decodeResource(context.getResources(), finalDefaultRes);
            }
        });
    }
}
