/*
 * Builds and runs multipart file uploads through Retrofit and RxJava. A caller first gets an
 * upload Observable from createStringUploadObservable or createObjectUploadObservable. These check
 * connectivity, then choose the header or no-header endpoint of FTFileUploadAPI by whether headMap
 * is empty, and build the parts in createRequestParams. startUpload then subscribes such an
 * observable with I/O-thread subscription and main-thread delivery, keeping the upstream
 * Disposable so cancel can stop it. Progress callbacks go through a main-looper Handler, whose
 * queued messages are cleared whenever an upload observable is disposed.
 */
package ca.jalvabex.lib_net.ftupload.impl;

import android.os.Handler;
import android.os.Looper;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.NetUtils;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import ca.jalvabex.lib_net.exception.NonNetException;
import ca.jalvabex.lib_net.ftupload.FTUploadRequest;
import ca.jalvabex.lib_net.ftupload.base.BaseUploadResultObserver;
import ca.jalvabex.lib_net.ftupload.base.UploadDataResult;
import ca.jalvabex.lib_net.ftupload.intel.FTFileUploadAPI;
import ca.jalvabex.lib_net.ftupload.intel.UploadProgressListener;
import ca.jalvabex.lib_net.transform.HandleBizErrTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 文件上传请求类
 */

public class FTUploadRequestImpl extends FTUploadRequest {

    private String url; // 路径地址
    private File file; // 上传的文件
    /**
     * Whether it is empty decides which API method the create methods call; the constructor keeps
     * the caller's map by reference instead of copying it.
     */
    private Map<String, String> headMap; // 头部请求体
    /**
     * Replaced each time createRequestParams runs, so it holds only the callback of the most
     * recently built request body.
     */
    private FTUploadUiCallback callback; // 过程回调
    /**
     * Stays null when the constructor receives null; createRequestParams treats null and empty
     * alike.
     */
    private HashMap<String, String> parameters; // 上传文件的同时，附带的文本参数

    /**
     * Set in startUpload's doOnSubscribe and cleared by stop; only the latest subscription is
     * kept, so a second startUpload overwrites the first handle.
     */
    private Disposable disposable;

    /**
     * Passed to every FTUploadUiCallback; a dispose on any upload observable removes all of its
     * pending callbacks and messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Copies parameters into a new HashMap, so later changes to the caller's map do not alter the
     * upload; headMap stays null, which selects the no-header endpoints.
     */
    public FTUploadRequestImpl(String url, File file, Map<String, String> parameters) {
        this.url = url;
        this.file = file;
        if (parameters != null) {
            this.parameters = new HashMap<>();
            this.parameters.putAll(parameters);
        }
    }
    /**
     * Same as the other constructor, but also keeps headMap; a non-empty headMap routes uploads to
     * the WithHead API methods.
     */
    public FTUploadRequestImpl(String url, File file, Map<String, String> parameters, Map<String, String> headMap) {
        this.url = url;
        this.file = file;
        this.headMap = headMap;
        if (parameters != null) {
            this.parameters = new HashMap<>();
            this.parameters.putAll(parameters);
        }
    }

    @Override
    public <D, E extends ExtraData> Disposable startUpload(Observable<BaseResponse2<D, E>> observable,
                                                           BaseUploadResultObserver<D, E> observer) {
        // The wrapper tolerates a null observer: its events are dropped while the chain still
        // runs.
        DisposableObserver<BaseResponse2<D, E>> requestObserver = new RequestDataObserver<BaseResponse2<D, E>>(observer);
        // The given observable is subscribed only if the device reports a connection at
        // subscription time; otherwise a NonNetException passes through HandleBizErrTransformer to
        // the observer.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(NetUtils.isConnected(FTRetrofitClient.getInstance().getContext())); // 判断当前网络，如果没有网络不向前台派发http操作
                emitter.onComplete();
            }
        })
                .flatMap(new Function<Boolean, ObservableSource<BaseResponse2<D, E>>>() {
                    @Override
                    public ObservableSource<BaseResponse2<D, E>> apply(Boolean isConnected) throws Exception {
                        return isConnected ? observable : Observable.error(NonNetException.of());
                    }
                })
                .compose(new HandleBizErrTransformer<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable compositeDisposable) throws Exception {
                        disposable = compositeDisposable;
                    }
                })
                .subscribeWith(requestObserver);
    }

    @Override
    public void cancel() {
        stop();
    }

    private void stop() {
        if (disposable != null) {
            disposable.dispose();
            // Nulling it makes repeated cancel calls do nothing.
            disposable = null;
        }
    }

    /**
     * Wraps each extra text parameter as a text/plain part.
     */
    public RequestBody toRequestBodyOfText(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public Observable<BaseResponse2<String, ExtraData>> createStringUploadObservable(final UploadProgressListener listener) {
        // A new service proxy is created from the shared upload Retrofit client on every call.
        final FTFileUploadAPI service = FTRetrofitClient.getInstance().getUploadRetrofitClient()
                .create(FTFileUploadAPI.class);
        // A null or empty headMap selects uploadFile; otherwise uploadFileWithHead is called with
        // headMap as headers.
        if (headMap == null || headMap.isEmpty()) {
            return Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    emitter.onNext(NetUtils.isConnected(FTRetrofitClient.getInstance().getContext())); // 判断当前网络，如果没有网络不向前台派发http操作
                    emitter.onComplete();
                }
            })
                    .flatMap(new Function<Boolean, ObservableSource<BaseResponse2<String, ExtraData>>>() {
                        @Override
                        public ObservableSource<BaseResponse2<String, ExtraData>> apply(Boolean isConnected) throws Exception {
                            // createRequestParams runs here, inside the subscription, so the
                            // multipart body and its progress callback are built again for each
                            // subscriber and only when online.
                            return isConnected ? service.uploadFile(url, createRequestParams(listener)) : Observable.error(NonNetException.of());
                        }
                    })
                    .compose(new HandleBizErrTransformer<>())
                    .doOnDispose(new Action() {
                        @Override
                        public void run() throws Exception {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                        }
                    });
        } else {
            return Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    emitter.onNext(NetUtils.isConnected(FTRetrofitClient.getInstance().getContext())); // 判断当前网络，如果没有网络不向前台派发http操作
                    emitter.onComplete();
                }
            })
                    .flatMap(new Function<Boolean, ObservableSource<Map<String, String>>>() {
                        @Override
                        public ObservableSource<Map<String, String>> apply(Boolean isConnected) throws Exception {
                            // headMap is emitted only to gate the next step on connectivity; the
                            // next flatMap reads the field itself, not its argument.
                            return isConnected ? Observable.just(headMap) : Observable.error(NonNetException.of());
                        }
                    })
                    .flatMap(new Function<Map<String, String>, ObservableSource<BaseResponse2<String, ExtraData>>>() {
                        @Override
                        public ObservableSource<BaseResponse2<String, ExtraData>> apply(Map<String, String> stringStringMap) throws Exception {
                            // Sends headMap as request headers together with the same multipart
                            // parts as the no-header path.
                            return service.uploadFileWithHead(url, createRequestParams(listener), headMap);
                        }
                    })
                    .compose(new HandleBizErrTransformer<>())
                    .doOnDispose(new Action() {
                        @Override
                        public void run() throws Exception {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                        }
                    });
        }
    }

    @Override
    public Observable<BaseResponse2<UploadDataResult, ExtraData>> createObjectUploadObservable(final UploadProgressListener listener) {
        final FTFileUploadAPI service = FTRetrofitClient.getInstance().getUploadRetrofitClient()
                .create(FTFileUploadAPI.class);
        // Mirrors createStringUploadObservable but calls the Api endpoints, whose responses carry
        // UploadDataResult instead of String.
        if (headMap == null || headMap.isEmpty()) {
            return Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    emitter.onNext(NetUtils.isConnected(FTRetrofitClient.getInstance().getContext())); // 判断当前网络，如果没有网络不向前台派发http操作
                    emitter.onComplete();
                }
            })
                    .flatMap(new Function<Boolean, ObservableSource<BaseResponse2<UploadDataResult, ExtraData>>>() {
                        @Override
                        public ObservableSource<BaseResponse2<UploadDataResult, ExtraData>> apply(Boolean isConnected) throws Exception {
                            return isConnected ? service.uploadFileApi(url, createRequestParams(listener)) : Observable.error(NonNetException.of());
                        }
                    })
                    .compose(new HandleBizErrTransformer<>())
                    .doOnDispose(new Action() {
                        @Override
                        public void run() throws Exception {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                        }
                    });
        } else {
            return Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    emitter.onNext(NetUtils.isConnected(FTRetrofitClient.getInstance().getContext())); // 判断当前网络，如果没有网络不向前台派发http操作
                    emitter.onComplete();
                }
            })
                    .flatMap(new Function<Boolean, ObservableSource<Map<String, String>>>() {
                        @Override
                        public ObservableSource<Map<String, String>> apply(Boolean isConnected) throws Exception {
                            // Same connectivity gate as the string variant: when offline it errors
                            // with NonNetException before any request body is built.
                            return isConnected ? Observable.just(headMap) : Observable.error(NonNetException.of());
                        }
                    })
                    .flatMap(new Function<Map<String, String>, ObservableSource<BaseResponse2<UploadDataResult, ExtraData>>>() {
                        @Override
                        public ObservableSource<BaseResponse2<UploadDataResult, ExtraData>> apply(Map<String, String> stringStringMap) throws Exception {
                            return service.uploadFileWithHeadApi(url, createRequestParams(listener), headMap);
                        }
                    })
                    .compose(new HandleBizErrTransformer<>())
                    .doOnDispose(new Action() {
                        @Override
                        public void run() throws Exception {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                        }
                    });
        }
    }

    /**
     * 构造请求体
     * @param listener
     * @return
     */
    private Map<String, RequestBody> createRequestParams(UploadProgressListener listener) {
        // The whole file becomes the part body, with media type multipart/form-data.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // image.jpg is only a fallback, used when file is null.
        String fileName = "image.jpg";
        if (file != null) {
            fileName = file.getName();
        }
        // A new callback on each call overwrites the callback field, tying progress to this
        // request's listener and the main handler.
        callback = new FTUploadUiCallback(handler, listener);
        // 进度显示
        FTUploadProgressRequestBody progressRequestBody = new FTUploadProgressRequestBody(requestBody, callback);
        Map<String, RequestBody> paramMap = new HashMap<>();
        // 参数解析
        if (parameters == null || parameters.isEmpty()) {

        } else {
            // Each value goes through String.valueOf, so a null value is sent as the text null.
            for (String key : parameters.keySet()) {
                paramMap.put(key, toRequestBodyOfText(String.valueOf(parameters.get(key))));
            }
        }
        // 文件名解析
        paramMap.put("file\"; filename=\"" + fileName, progressRequestBody);
        return paramMap;
    }

    /**
     * Passes each event to the wrapped observer and ignores events when it is null; it is static,
     * so it holds no reference to the request.
     */
    private static class RequestDataObserver<D> extends DisposableObserver<D> {

        private final Observer<D> observer;

        public RequestDataObserver(Observer<D> observer) {
            this.observer = observer;
        }

        @Override
        public void onNext(D d) {
            if (observer != null) {
                observer.onNext(d);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (observer != null) {
                observer.onError(e);
            }
        }

        @Override
        public void onComplete() {
            if (observer != null) {
                observer.onComplete();
            }
        }
    }

}
