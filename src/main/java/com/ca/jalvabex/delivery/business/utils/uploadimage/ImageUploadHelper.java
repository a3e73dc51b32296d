/*
 * Single shared uploader that sends one file at a time through FileUploadRequestImpl, with timeout
 * and retry settings kept in fields and applied to each new request. singleImageUpload reports
 * through UploadResultListener callbacks, while singleSyncUpload returns an Observable to the
 * caller. Both cancel the request the helper was tracking before replacing it. Settings changed
 * with isDebug, setTimeoutParams or setRetryParams stay in force for all later uploads because the
 * instance is shared. getRealFilePath separately resolves a file or content URI to a filesystem
 * path.
 */
package com.ca.jalvabex.delivery.business.utils.uploadimage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.lib_net.upload.FileUploadListener;
import ca.jalvabex.lib_net.upload.impl.FileUploadRequestImpl;

import com.alibaba.fastjson.JSONObject;
import com.ca.jalvabex.delivery.monitor.HttpRequestSentryInterceptor;
import com.ca.jalvabex.delivery.net.LoggerInterceptor;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

public class ImageUploadHelper {

    /**
     * Eagerly built singleton; every caller shares the fields below, including the tracked
     * request.
     */
    private final static ImageUploadHelper instance = new ImageUploadHelper();
    /**
     * Only the most recent request is tracked, so cancelUpload and a new upload affect just that
     * one.
     */
    private FileUploadRequestImpl fileUploadRequest;

    private ImageUploadHelper() {
    }

    //设置各种超时参数（秒）
    private int connectTimeout = 120;
    private int writeTimeout = 120;
    private int readTimeout = 120;
    /**
     * Retry count defaults to 0, with 1000 ms as both the base delay and its per-retry increase.
     */
    private int retryCount = 0;
    private long retryDelay = 1000;
    private long retryIncreaseDelay = 1000;
    /**
     * Seconds applied to all three timeouts when isDebug(true) is called.
     */
    private final int DEBUG_MOCK_TIMEOUT = 20;

    //上传开始时间
    private long upStartTime = 0;
    private UploadTimeListener listener;
    private UploadResultListener uploadResultListener;

    /**
     * 上传耗时 回调
     */
    public void setUploadTimeListener(UploadTimeListener listener) {
        this.listener = listener;
    }

    public static ImageUploadHelper getInstance() {
        return instance;
    }

    /**
     * 传入的isDebug 标志可以模拟 弱网环境
     *
     * @param isDebug
     */
    public ImageUploadHelper isDebug(boolean isDebug) {
        // false leaves the current timeouts as they are; true overwrites them with 20 s, which
        // then stays in force for later uploads.
        if (isDebug) {
            setTimeoutParams(DEBUG_MOCK_TIMEOUT, DEBUG_MOCK_TIMEOUT, DEBUG_MOCK_TIMEOUT);
        }
        return this;
    }

    /**
     * 设置上传过程中 超时参数（默认单位：秒）
     *
     * @param connectTimeout 连接超时
     * @param writeTimeout   写入超时
     * @param readTimeout    读取超时
     */
    public void setTimeoutParams(int connectTimeout, int writeTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.writeTimeout = writeTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * 设置上传过程 重试参数
     *
     * @param retryCount         重试次数
     * @param retryDelay         每次重试间隔
     * @param retryIncreaseDelay 每次重试间隔的 增量
     */
    public void setRetryParams(int retryCount, long retryDelay, long retryIncreaseDelay) {
        this.retryCount = retryCount;
        this.retryDelay = retryDelay;
        this.retryIncreaseDelay = retryIncreaseDelay;
    }


    /**
     * 图片上传
     *
     * @param context              context
     * @param file                 上传的文件
     * @param url                  上传地址 （拼接为正式地址）
     * @param parameters           params 需要拼装到 地址里的 参数
     * @param header               header头 的参数
     * @param uploadResultListener 上传结果 回调
     */
    public void singleImageUpload(Context context, File file, String url, Map<String, String> parameters, Map<String, String> header,
                                  UploadResultListener uploadResultListener) {
        // Cancelling first keeps a single tracked request active, including one started by
        // singleSyncUpload.
        if (fileUploadRequest != null) {
            fileUploadRequest.cancel();
        }
        // The anonymous listener below reads the parameter, which shadows this field.
        this.uploadResultListener = uploadResultListener;
        List<Interceptor> interceptorList = new ArrayList<>();
        // Interceptors are passed in list order: the Sentry request interceptor first, then the
        // logger.
        interceptorList.add(HttpRequestSentryInterceptor.get());
        interceptorList.add(new LoggerInterceptor());
        // 初始化请求
        fileUploadRequest = new FileUploadRequestImpl(context, url, file, parameters);
        // 设置请求参数
        fileUploadRequest.setConnectTimeout(connectTimeout);
        // Current field values are copied in, so later setter calls do not change a request
        // already built.
        fileUploadRequest.setWriteTimeout(writeTimeout);
        fileUploadRequest.setReadTimeout(readTimeout);
        fileUploadRequest.setRetryCount(retryCount);
        fileUploadRequest.setRetryDelay(retryDelay);
        fileUploadRequest.setRetryIncreaseDelay(retryIncreaseDelay);
        // 设置拦截器
        fileUploadRequest.setInterceptors(interceptorList);
        // 开始请求
        fileUploadRequest.startWithHead(header, new FileUploadListener<JSONObject>() {
            @Override
            public void onRequestStart() {
                // Records the start time in upStartTime, in milliseconds, when the library reports
                // the request has begun.
                upStartTime = System.currentTimeMillis();
            }

            @Override
            public void onProgressUpdate(long bytesRead, long contentLength) {

            }

            @Override
            public void onRequestResult(JSONObject result) {
                // The result is handed on even when null; only the log line is skipped then.
                if (uploadResultListener != null) {
                    uploadResultListener.uploadSuccess(result);
                }
                if (result != null) {
                    FtLogger.d(TAG, "onRequestResult: " + result.toJSONString());
                }
            }

            @Override
            public void onRequestError(Throwable e) {
                if (uploadResultListener != null) {
                    // The message passed on can be null when the throwable has none.
                    uploadResultListener.uploadFail(e.getMessage());
                }
                FtLogger.e(TAG, "onRequestError: ", e);
            }
        });
    }

    /**
     * 同步上传参数，处理过程放在该方法意外处理
     *
     * @param context    context
     * @param file       上传的文件
     * @param url        上传地址 （拼接为正式地址）
     * @param parameters params 需要拼装到 地址里的 参数
     * @param header     header头 的参数
     * @return 上传结果 Observable
     */
    public Observable<JSONObject> singleSyncUpload(Context context, File file, String url,
                                                   Map<String, String> parameters, Map<String, String> header) {
        // This also cancels a callback upload in flight and leaves its result listener field as it
        // was; the outcome of this upload reaches only the returned Observable.
        if (fileUploadRequest != null) {
            fileUploadRequest.cancel();
        }
        List<Interceptor> interceptorList = new ArrayList<>();
        interceptorList.add(HttpRequestSentryInterceptor.get());
        interceptorList.add(new LoggerInterceptor());
        // 初始化请求
        fileUploadRequest = new FileUploadRequestImpl(context, url, file, parameters);
        // 设置请求参数
        fileUploadRequest.setConnectTimeout(connectTimeout);
        fileUploadRequest.setWriteTimeout(writeTimeout);
        fileUploadRequest.setReadTimeout(readTimeout);
        fileUploadRequest.setRetryCount(retryCount);
        fileUploadRequest.setRetryDelay(retryDelay);
        fileUploadRequest.setRetryIncreaseDelay(retryIncreaseDelay);
        // 设置拦截器
        fileUploadRequest.setInterceptors(interceptorList);
        // 开始请求
        return fileUploadRequest.getUploadObservable(header, null);
    }

    public void cancelUpload() {
        if (fileUploadRequest != null) {
            fileUploadRequest.cancel();
        }
    }

    public static final int CODE_ERROR_UPLOAD_FAIL = -1;
    private static final String TAG = ImageUploadHelper.class.getSimpleName();

    /**
     * uri to absolute file path
     *
     * @param context Activity.context
     * @param uri     image uri
     * @return absolute file path, or null if it cannot be resolved
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        String data = null;
        try {
            final String scheme = uri.getScheme();
            // A URI without a scheme is treated as a plain path.
            if (scheme == null)
                data = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                data = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                ContentResolver contentResolver = context.getContentResolver();
                // Content URIs are resolved by reading the DATA column of the first row.
                Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        // getColumnIndex returns -1 when the column is absent, which leaves the
                        // result null.
                        if (index > -1) {
                            data = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // Any failure is logged and the path already found, or null, is returned.
            FtLogger.e(TAG, "getRealFilePathException", e);
        }
        // Other schemes, such as http, return null.
        return data;
    }
}
