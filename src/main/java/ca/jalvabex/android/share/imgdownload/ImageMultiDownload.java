/*
 * Saves every URL in the share data's URL list into the "jalvabex" pictures folder, one after
 * another. toShare checks the list and the storage-write permission, asking for it if needed.
 * downloadImages maps each URL to a saved file path on an io thread and appends the paths to the
 * data's download-path list on the main thread. Success is reported once, after all the URLs are
 * done, and the first error ends the run with a failure. Subscriptions go into a composite that
 * onClear clears.
 */
package ca.jalvabex.android.share.imgdownload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import ca.jalvabex.android.share.FtShare;
import ca.jalvabex.android.share.ShareFunctionInterface;
import ca.jalvabex.android.share.model.ShareItemBean;
import ca.jalvabex.android.share.utils.SlUtils;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.utils.sign.MD5Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * comment:分享图片多图下载
 */

public class ImageMultiDownload implements ShareFunctionInterface {
    private Activity activity;
    /**
     * clear(), not dispose(), is used in onClear, so the container stays usable for later toShare
     * calls.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void toShare(Activity activity, ShareItemBean.Data data, FtShare.ShareObserver observer) {
        this.activity = activity;
        if (checkArgument(data)) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // An empty or null URL list skips the permission step and fails with -1.
                downloadImages(data.getUrls(), observer, data);
            } else {
                RxPermissions rxPermissions = new RxPermissions(activity);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                downloadImages(data.getUrls(), observer, data);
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

    private void downloadImages(List<String> urls, FtShare.ShareObserver observer, ShareItemBean.Data data) {
        // fromIterable with map handles the URLs in order, one at a time; an exception for any URL
        // ends the stream, so later URLs are not saved and onComplete never fires.
        Observable.fromIterable(urls)
                .map(url -> {
                    File file;
                    // 获取转存地址
                    FutureTarget<File> future = null;
                    // A bitmap or bytes, when set, are loaded for every URL instead of the URL
                    // itself, while the file name still comes from the URL. Two URLs plus a bitmap
                    // therefore give two files with the same picture.
                    if (data.getImageBitmap() != null) {
                        future = Glide.with(activity).asFile().load(data.getImageBitmap()).submit();
                    } else if (data.getImageBytes() != null && data.getImageBytes().length > 0) {
                        future = Glide.with(activity).asFile().load(data.getImageBytes()).submit();
                    } else {
                        future = Glide.with(activity).asFile().load(url).submit();
                    }
                    // Blocking get is acceptable because the map runs on the io scheduler.
                    file = future.get();
                    // 写入地址
                    File root = Environment.getExternalStorageDirectory();
                    File dir = new File(root, Environment.DIRECTORY_PICTURES + File.separator + "jalvabex");
                    String fileName;
                    fileName = "IMG_" + MD5Utils.stringToMD5(url) + ".jpg";
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File picture = new File(dir, fileName);
                    // An existing file is reused as is: no write and no media broadcast, but its
                    // path is still emitted and recorded.
                    if (picture.exists()) {
                        return picture.getAbsolutePath();
                    } else {
                        // 写入文件
                        Uri mediaUri = SlUtils.getFileUri(activity, fileName, picture.getPath());
                        Uri oriUri = Uri.fromFile(file);
                        SlUtils.writeUncompressedImage(activity, oriUri, mediaUri);
                        // 添加到媒体库中
                        if (activity != null) {
                            // The scan broadcast carries the media URI from getFileUri, not the
                            // picture's file path.
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    mediaUri));
                        }
                        return picture.getAbsolutePath();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        List<String> list;
                        // The list is created only when the current one is null or empty;
                        // otherwise paths are appended, so entries from an earlier share on the
                        // same data stay in it.
                        if (CollectionUtils.checkCollectionEmpty(data.getDownloadPaths())) {
                            list = new ArrayList<>();
                            data.setDownloadPaths(list);
                        } else {
                            list = data.getDownloadPaths();
                        }
                        list.add(s);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        downLoadFinished(observer, data, false, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after every URL has emitted a path, so partial success is
                        // never reported as success.
                        downLoadFinished(observer, data, true, "");
                    }
                });
    }

    @Override
    public void onClear() {
        // Clearing cancels any download still running, so its observer callbacks no longer fire.
        if (compositeDisposable != null && compositeDisposable.size() > 0) {
            compositeDisposable.clear();
        }
        activity = null;
    }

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

    private boolean checkArgument(ShareItemBean.Data data) {
        boolean isValid = data != null;
        // Unlike the single-image case, a bitmap or bytes alone do not make the data valid; a
        // non-empty URL list is required.
        if (isValid && CollectionUtils.checkCollectionEmpty(data.getUrls())) {
            isValid = false;
        }
        return isValid;
    }
}
