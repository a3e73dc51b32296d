/*
 * Uploads either a File or a byte array as one multipart request, with extra text fields and
 * optional headers, and wraps the body together with a FileUploadUiCallback built on the main
 * looper. Setters fill in the timeouts, retry settings and interceptors. The start methods then
 * store the listener and a new callback, and getObservable builds a fresh OkHttp client and
 * Retrofit service from the current field values. start and startWithHead subscribe internally
 * with retries and main-thread delivery, keeping the Disposable for cancel, while the methods that
 * return an observable leave subscription to the caller.
 */
package ca.jalvabex.lib_net.upload.impl;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.lib_net.adapter.RxJava2CallAdapterFactory;
import ca.jalvabex.lib_net.convertor.GsonConverterFactory2;
import ca.jalvabex.lib_net.upload.FileUploadListener;
import ca.jalvabex.lib_net.upload.FileUploadRequest;
import ca.jalvabex.lib_net.upload.RetryHandler;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class FileUploadRequestImpl extends FileUploadRequest {

    /**
     * Retrofit needs a base URL to build; the actual target is the url field, which is passed to
     * each FileUploadAPI call.
     */
    private static final String BASE_URL = "https://upload-api.example/";

    private Context context;
    /**
     * Each constructor sets only one of file and data; getObservable prefers file when both are
     * set, and upLoad reports an error when both are null.
     */
    private File file;
    private byte[] data;
    private String url;

    /**
     * Holds only the subscription made by upLoad; the observable-returning methods never store
     * theirs here.
     */
    private Disposable disposable;
    private FileUploadListener listener;
    private FileUploadUiCallback callback;

    /**
     * Seconds, applied to a new OkHttpClient in getObservable; left at 0 they mean no timeout in
     * OkHttp, and setters take effect only if called before a start method.
     */
    private int connectTimeout;
    private int writeTimeout;
    private int readTimeout;

    /**
     * Sent only when non-empty, through uploadFileWithHead; start does not reset it, so a map from
     * an earlier startWithHead call is still used.
     */
    private Map<String, String> headMap;
    private HashMap<String, String> parameters = new HashMap<>();

    private List<Interceptor> interceptors;

    /**
     * Passed unchanged to RetryHandler for the retryWhen in upLoad and getUploadObservable.
     */
    private long retryDelay;
    private int retryCount;
    private long retryIncreaseDelay;
    /**
     * Used as the part's filename only if it is non-empty and contains a dot; otherwise a
     * timestamp name is derived from file.
     */
    private String customFileName;

    public FileUploadRequestImpl(Context context, String url, File file, Map<String, String> params) {
        this.context = context;
        this.url = url;
        this.file = file;
        // The entries are copied, so later changes to the caller's map do not reach this request;
        // a null map adds no extra fields.
        if (params != null) parameters.putAll(params);
    }

    public FileUploadRequestImpl(Context context, String url, byte[] data, Map<String, String> params) {
        this.context = context;
        this.url = url;
        this.data = data;
        if (params != null) parameters.putAll(params);
    }

    public void setFileName(String fileName) {
        this.customFileName = fileName;
    }

    @Override
    public void cancel() {
        stop();
    }

    @Override
    public FileUploadRequest setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    @Override
    public FileUploadRequest setConnectTimeout(int mConnectTimeout) {
        this.connectTimeout = mConnectTimeout;
        return this;
    }

    @Override
    public FileUploadRequest setWriteTimeout(int mWriteTimeout) {
        this.writeTimeout = mWriteTimeout;
        return this;
    }

    @Override
    public FileUploadRequest setReadTimeout(int mReadTimeout) {
        this.readTimeout = mReadTimeout;
        return this;
    }

    @Override
    public FileUploadRequest setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    @Override
    public FileUploadRequest setRetryIncreaseDelay(long increaseDelay) {
        this.retryIncreaseDelay = increaseDelay;
        return this;
    }

    public void setInterceptors(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    private void stop() {
        // The field is nulled after disposing, so a repeated cancel does nothing.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    private <T> void upLoad() {
        //如果上传的file和data 都是空，则直接调用onRequestError
        if (file == null && data == null) {
            // The error reaches the listener synchronously on the caller's thread, and no request
            // is built.
            notifyError(new Exception("No file to upload"));
            return;
        }
        Observable<JSONObject> observable = getObservable(callback);
        // retryWhen sits before the schedulers, so each retry resubscribes to the request on the
        // IO pool.
        observable.retryWhen(new RetryHandler<>(retryCount, retryDelay, retryIncreaseDelay))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                               @Override
                               public void accept(Disposable disposable) throws Exception {
                                   if (listener != null) listener.onRequestStart();
                               }
                           }
                ).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so cancel can dispose the in-flight request.
                        disposable = d;

                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        if (listener == null) {
                            return;
                        }
                        // fastjson converts the whole response JSON into the listener's declared
                        // Type.
                        Type type = listener.getType();
                        T result = jsonObject.toJavaObject(type);
                        // The result is delivered only when the current callback field reports
                        // isComplete; otherwise the parsed result is dropped and onRequestError is
                        // called instead.
                        if (callback != null && callback.isComplete()) {
                            listener.onRequestResult(result);
                        } else {
                            listener.onRequestError(new Exception("File not download complete"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors that get past retryWhen go to the same listener method as the
                        // empty-input case.
                        notifyError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void notifyError(Throwable e) {
        if (listener != null) listener.onRequestError(e);
    }

    /**
     * 上传文件,对外接口
     * 此处方法添加新的参数 需要同时添加 startWithHead() 方法
     * 和 getObservable() 方法中参数
     */
    @Override
    public <T> void start(FileUploadListener<T> listener) {
        this.listener = listener;
        // A new callback on every start replaces the field, so onNext checks only the callback of
        // the most recent start.
        callback = new FileUploadUiCallback(new Handler(context.getMainLooper()), listener);
        upLoad();
    }

    public <T> void startWithHead(Map<String, String> map, FileUploadListener<T> listener) {
        this.headMap = map;
        this.listener = listener;
        callback = new FileUploadUiCallback(new Handler(context.getMainLooper()), listener);
        upLoad();
    }

    /**
     * 获取OBS，手动处理接下来的流程，可重复订阅，可返回结果
     *
     * @param listener 上传回调
     * @param <T>      回调的类型
     */
    public <T> Observable<JSONObject> startAndGetObs(FileUploadListener<T> listener) {
        // An empty head map makes getObservable choose uploadFile without headers.
        return startWithHeadAndGetObs(new HashMap<String, String>(), listener);
    }

    /**
     * 获取OBS，手动处理接下来的流程，可重复订阅，可返回结果
     *
     * @param headMap  头信息
     * @param listener 上传回调
     * @param <T>      回调的类型
     */
    public <T> Observable<JSONObject> startWithHeadAndGetObs(Map<String, String> headMap, FileUploadListener<T> listener) {
        this.headMap = headMap;
        this.listener = listener;
        callback = new FileUploadUiCallback(new Handler(context.getMainLooper()), listener);
        // Returned with no retry and no schedulers, and its subscription is not kept in
        // disposable, so cancel cannot stop it.
        Observable<JSONObject> observable = getObservable(callback);
        return observable;
    }


    /**
     * 此方法中 使用了retrofit并封装了上传文件时的回调
     */
    private Observable<JSONObject> getObservable(FileUploadUiCallback callback) {

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
        httpBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
        if (interceptors != null && !interceptors.isEmpty()) {
            for (Interceptor interceptor : interceptors) {
                httpBuilder.addInterceptor(interceptor);
            }
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpBuilder.build())
                .addConverterFactory(GsonConverterFactory2.create()).build();
        // A new client and service are built on every call, so the timeouts and interceptors are
        // read at this moment.
        FileUploadAPI api = retrofit.create(FileUploadAPI.class);
        //multipart/form-data
        RequestBody body = null;
        if (file != null) {
            // The whole file or byte array becomes a single body.
            body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        } else {
            body = RequestBody.create(MediaType.parse("multipart/form-data"), data);
        }
        // Stays empty for byte-array uploads without a usable custom name.
        String fileName = "";
        if (!TextUtils.isEmpty(customFileName) && customFileName.contains(".")) {
            //如果自定义文件名，则取自定义文件名，否则取file的名字，如果都没有，则为空
            fileName = customFileName;
        } else if (file != null) {
            // For photo.jpg this gives <millis>.jpg; a name without a dot yields its whole name as
            // the suffix, so README gives <millis>.README.
            fileName = System.currentTimeMillis() + "." + getFileSuffix(file.getName());
        }

        // The wrapped body, not body, is the part actually sent, and it carries the same callback
        // that onNext checks.
        UploadProgressRequestBody requestBody = new UploadProgressRequestBody(body, callback);
        Map<String, RequestBody> paraMap = new HashMap<>();
        //带进来的参数也放入后台
        for (String key : parameters.keySet()) {
            // String.valueOf turns a null value into the text null.
            paraMap.put(key, toRequestBodyOfText(String.valueOf(parameters.get(key))));
        }
        //转换文件名中的全角字符
        fileName = convertFileName(fileName);
        // The key carries quote characters so that, once placed inside a quoted part name, the
        // header reads name "file" followed by a filename attribute; an empty fileName still
        // yields filename="".
        paraMap.put("file\"; filename=\"" + fileName, requestBody);

        //有添加鉴权体信息的情况下添加带头信息请求
        if (headMap != null && !headMap.isEmpty()) {
            return api.uploadFileWithHead(url, paraMap, headMap);
        } else {
            return api.uploadFile(url, paraMap);
        }

    }

    /**
     * Wraps a form value as a text/plain part; each entry of parameters goes through here.
     */
    public RequestBody toRequestBodyOfText(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public RequestBody toRequestBodyOfImage(File file) {
        return RequestBody.create(MediaType.parse("image/*"), file);
    }


    public <T> Observable<JSONObject> getUploadObservable(Map<String, String> headMap, FileUploadListener<T> listener) {
        this.headMap = headMap;
        this.listener = listener;
        callback = new FileUploadUiCallback(new Handler(context.getMainLooper()), listener);
        Observable<JSONObject> observable = getObservable(callback);
        // Adds the same retry as upLoad and subscribes on the IO pool, but leaves the observer
        // thread, the start callback and disposal to the caller, and it skips the empty-input
        // check.
        return observable.retryWhen(new RetryHandler<>(retryCount, retryDelay, retryIncreaseDelay))
                .subscribeOn(Schedulers.io());
    }


    private String getFileSuffix(String fileName) {
        // lastIndexOf returns -1 when there is no dot, so the +1 starts the substring at 0 and the
        // whole name is returned.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    /**
     * 将文件名中的全角字符转换
     */
    private String convertFileName(String fileName) {
        // Any character outside printable ASCII triggers renaming, e.g. 报告.pdf becomes
        // <millis>.pdf; plain ASCII names pass through unchanged.
        if (isFullAngle(fileName)) {
            //文件名中如果存在全角，则进行文件名转换，否则不做处理
            try {
                String fileSuffix = getFileSuffix(fileName);
                // A name ending in a dot has an empty suffix and is returned as is rather than
                // becoming <millis>.
                if (TextUtils.isEmpty(fileSuffix)) {
                    return fileName;
                }
                String fileNameTmp = System.currentTimeMillis() + "." + fileSuffix;
                return fileNameTmp;
            } catch (Exception e) {
                FtLogger.e("convert file name failed");
                return fileName;
            }
        }
        return fileName;
    }

    /**
     * 判断字符串中是否存在全角字符
     */
    private boolean isFullAngle(String fileName) {
        char[] charArray = fileName.toCharArray();
        for (char c : charArray) {
            // The class covers space (0x20) through tilde (0x7E), so any other character counts,
            // including tabs and non-ASCII letters; an empty name has no characters and gives
            // false.
            if (String.valueOf(c).matches("[^\\u0020-\\u007e]")) {
                return true;
            }
        }
        return false;
    }

}
