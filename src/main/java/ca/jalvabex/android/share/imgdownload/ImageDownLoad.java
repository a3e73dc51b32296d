/*
 * Saves one share image into the "jalvabex" folder under the pictures directory. toShare checks
 * the data and the storage-write permission, asking for it if needed; downloadImage then picks
 * either the in-memory path (bitmap or bytes) or the URL path. Both paths do the file work on an
 * io thread and hand the result to downLoadFinished on the main thread, which turns it into one
 * observer callback. The activity and the current subscription are shared fields that onClear
 * disposes of and nulls.
 */
package ca.jalvabex.android.share.imgdownload;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import ca.jalvabex.android.share.FtShare;
import ca.jalvabex.android.share.ShareFunctionInterface;
import ca.jalvabex.android.share.model.ShareItemBean;
import ca.jalvabex.android.share.utils.SlUtils;
import ca.jalvabex.android.utils.sign.MD5Utils;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * comment: 分享图片下载
 */
public class ImageDownLoad implements ShareFunctionInterface {
    /**
     * Set by toShare and read later by the background work; after onClear it is null, so media
     * scanning is skipped.
     */
    private Activity activity;
    /**
     * Only the latest download is kept here, so a second toShare overwrites it and onClear cancels
     * only that one.
     */
    private Disposable disposable;

    @Override
    public void toShare(Activity activity, ShareItemBean.Data data, FtShare.ShareObserver observer) {
        this.activity = activity;
        // Invalid data fails at once with code -1, and no permission request is made.
        if (checkArgument(data)) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                downloadImage(data.getUrl(), observer, data);
            } else {
                RxPermissions rxPermissions = new RxPermissions(activity);
                // The result arrives asynchronously; a denial is reported with code -2, separate
                // from the -1 used for other failures.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                downloadImage(data.getUrl(), observer, data);
                            } else {
                                if (observer != null) {
                                    observer.onFail(data, -2, "download has no permission");
                                }
                            }
                        });
            }
        } else {
            if (observer != null) {
                observer.onFail(data, -1, "download share failed");
            }
        }
    }

    @Override
    public void onClear() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        activity = null;
    }

    private void downloadImage(String url, FtShare.ShareObserver observer, ShareItemBean.Data data) {
        // In-memory content takes priority: the URL is used only when both the bitmap and the
        // bytes are null, even if a URL is set.
        if (data.getImageBitmap() == null && data.getImageBytes() == null) {
            disposable = downloadImageWithUrl(url, observer, data);
        } else {
            disposable = downloadImageWithBitmap(url, observer, data);
        }
    }

    private Disposable downloadImageWithBitmap(String url, FtShare.ShareObserver observer, ShareItemBean.Data data) {
        // If both the bitmap and the bytes are set, only the bitmap is written.
        return Observable.create((ObservableOnSubscribe<File>) e -> {
            File root = Environment.getExternalStorageDirectory();
            File dir = new File(root, Environment.DIRECTORY_PICTURES + File.separator + "jalvabex");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A timestamped name makes every in-memory save a new file. The URL path instead
            // reuses one name per URL.
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
            File bitmapFile = new File(dir, fileName);
            if (data.getImageBitmap() != null) {
                SlUtils.saveBitmapToFile(data.getImageBitmap(), bitmapFile.getPath());
            } else if (data.getImageBytes() != null) {
                SlUtils.saveBytesToFile(data.getImageBytes(), bitmapFile.getPath());
            }
            e.onNext(bitmapFile);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (activity != null) {
                        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()},
                                new String[]{"image/jpg"}, null);
                    }
                    // Success is reported even when the activity is gone and the scan was skipped.
                    downLoadFinished(observer, data, true, "");
                }, throwable -> downLoadFinished(observer, data, false, throwable.getMessage()));
    }

    private Disposable downloadImageWithUrl(String url, FtShare.ShareObserver observer, ShareItemBean.Data data) {
        return Observable.create((ObservableOnSubscribe<File>) e -> {
            // Blocks until Glide has the file, which is fine on the io thread this runs on; any
            // exception goes to the error consumer and becomes onFail with its message.
            File file = Glide.with(activity).asFile().load(url).submit().get();
            e.onNext(file);
            e.onComplete();
        }).map(file -> {
            File root = Environment.getExternalStorageDirectory();
            File dir = new File(root, Environment.DIRECTORY_PICTURES + File.separator + "jalvabex");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String fileName = url;
            // Naming by the MD5 of the URL maps the same URL to the same file. A second share of
            // an already-saved URL finds the file and skips the write.
            fileName = "IMG_" + MD5Utils.stringToMD5(fileName) + ".jpg";
            File picture = new File(dir, fileName);
            if (!picture.exists()) {
                // 写入文件
                Uri mediaUri = SlUtils.getFileUri(activity, fileName, picture.getPath());
                Uri oriUri = Uri.fromFile(file);
                SlUtils.writeUncompressedImage(activity, oriUri, mediaUri);
                // This records the copy in the pictures directory, not Glide's cached file path.
                data.setDownloadPath(picture.getPath());
                if (activity != null) {
                    MediaScannerConnection.scanFile(activity, new String[]{picture.getAbsolutePath()},
                            new String[]{"image/jpg"}, null);
                }
                return (Object) mediaUri;
            } else {
                // No write, rescan or setDownloadPath happens here, so downloadPath keeps its
                // earlier value; the returned value is ignored by the subscriber either way.
                return (Object) picture.getAbsolutePath();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o1 -> downLoadFinished(observer, data, true, ""), throwable -> downLoadFinished(observer, data, false, throwable.getMessage()));
    }

    /**
     * An empty or null message becomes the default "download share failed" text; the failure code
     * is always -1 here.
     */
    private void downLoadFinished(@Nullable FtShare.ShareObserver observer, ShareItemBean.Data data, boolean success, String message) {
        if (success) {
            if (observer != null) {
                observer.onSuccess(data, data.getPlatform());
            }
        } else {
            if (observer != null) {
                observer.onFail(data, -1, TextUtils.isEmpty(message) ? "download share failed" : message);
            }
        }
    }

    /**
     * Valid when data is non-null and either the URL is non-empty or a bitmap or bytes are
     * present. For example, an empty URL with a bitmap passes, while an empty URL with neither
     * fails.
     */
    private boolean checkArgument(ShareItemBean.Data data) {
        boolean isValid = data != null;
        if (isValid && TextUtils.isEmpty(data.getUrl())) {
            if (data.getImageBytes() != null || data.getImageBitmap() != null) {
                isValid = true;
            } else {
                isValid = false;
            }
        }
        return isValid;
    }

}
