/*
 * Uploads the device position to the business server, either once for a given bean or repeatedly
 * on a timer. Each upload runs one RxJava chain: take the caller's bean or a fresh fix from
 * LocationPlugManager, move to the single-thread scheduler, keep only beans with code 0, prepend
 * every location cached in the database, then post the batch. When the response is not a success,
 * the whole batch is written back to the cache and a Sentry event is sent, so it rides along on
 * the next upload. The singleton holds the timer, the last request subscription and the lazily
 * built location manager.
 */
package com.ca.jalvabex.delivery.business.plugins.location.manager;

import android.location.Location;
import android.os.Looper;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.DeliveryApplication;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.CacheLocation;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationFailBean;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationRequestBean;
import com.ca.jalvabex.delivery.business.plugins.location.impl.LocationPlugManager;
import com.ca.jalvabex.delivery.business.plugins.location.impl.inter.LocationCompletedListener;
import com.ca.jalvabex.delivery.business.plugins.location.usecase.LooperUseCase;
import com.ca.jalvabex.delivery.business.plugins.location.usecase.api.ReportLocationApiService;
import com.ca.jalvabex.delivery.business.plugins.location.usecase.request.ReportLocationRequest;
import com.ca.jalvabex.delivery.business.utils.database.DaoManager;
import com.ca.jalvabex.delivery.monitor.SentryHelper;
import com.ca.jalvabex.delivery.widget.RequestUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Desc: 上报位置管理器
 */
public class LocationReportManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile LocationReportManager mInstance;

    // 单例
    public static LocationReportManager getInstance() {
        if (mInstance == null) {
            synchronized (LocationReportManager.class) {
                if (mInstance == null) {
                    mInstance = new LocationReportManager();
                }
            }
        }
        return mInstance;
    }

    private final String TAG = "LocationReportManager";
    /**
     * Created on the first fresh-location request and reused afterwards.
     */
    private LocationPlugManager locationManager;

    /**
     * Subscription of the most recent upload only; each requestApi call replaces it without
     * disposing the previous one.
     */
    private Disposable disposable;


    // 单次上报位置
    public void startSingleReport(LocationRequestBean requestBean) {

        // Skips the location fix and uploads the given bean together with any cached locations.
        requestApi(requestBean);
    }

    /**
     * Timer shared by every startLooperReport call; built once and restarted on each call.
     */
    private LooperUseCase looperUseCase;

    // 循环上报
    public void startLooperReport(long time, TimeUnit timeUnit) {

        // Stopping the old timer first keeps a second call from leaving two intervals firing
        // uploads.
        if (looperUseCase != null) {
            looperUseCase.stopLooper();
        } else {
            // Created with a null lifecycle owner; the manager itself stops it through stopLooper.
            looperUseCase = new LooperUseCase(null);
        }

        // Initial delay 0 makes the first upload fire immediately; with time 30 and SECONDS, ticks
        // follow at 0 s, 30 s, 60 s and so on.
        looperUseCase.execute(0, time, timeUnit, new LooperUseCase.OnLooperListener() {
            @Override
            public void onTick() {

                // Null makes each tick request a fresh fix rather than reuse a bean.
                requestApi(null);
            }
        });
    }

    public boolean isInLoop() {

        // Reads the last upload's subscription, not the timer, so it is true while that chain has
        // not terminated; a chain started from a fresh fix never completes on its own because the
        // location source emits without completing.
        return disposable != null && !disposable.isDisposed();
    }

    private void requestApi(LocationRequestBean requestBean) {

        // Both consumers only log; request failures are already turned into a response below, so
        // the error consumer receives failures from the location or cache steps.
        disposable = getReportLocationMainObservable(requestBean)
                .flatMap(this::getReportRequestObservable)
                .subscribe(new Consumer<BaseResponse2<Void, ExtraData>>() {
                    @Override
                    public void accept(BaseResponse2<Void, ExtraData> response) throws Exception {

                        FtLogger.e(TAG, "subscribe   " +response.getCode() + "   " +response.getMessage());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        FtLogger.e(TAG, "subscribe   " +throwable.getMessage());
                    }
                });
    }

    /**
     * 位置上报主流程
     */
    private Observable<ReportLocationRequest> getReportLocationMainObservable(LocationRequestBean requestBean) {

        // A given bean is used as is; null asks for a fresh fix. observeOn moves everything
        // downstream, including the database read in getRequestParamsObservable, onto the
        // single-thread scheduler.
        Observable<LocationRequestBean> current = (requestBean == null ? getCurrentLocationObservable() : Observable.just(requestBean)).observeOn(Schedulers.single());// 获取当前位置

        // Beans with any code other than 0 are dropped here, so they are neither uploaded nor
        // cached.
        return current
                .filter(locationRequestBean -> locationRequestBean.getCode()  == 0) // 定位结果正常
                .flatMap(this::getRequestParamsObservable);
    }

    /**
     * 获取请求参数
     */
    private Observable<ReportLocationRequest> getRequestParamsObservable(LocationRequestBean current) {

        FtLogger.d(TAG, "getRequestParamsObservable  " + "-----  " + isMainThread() + "  -----  " + Thread.currentThread().getName());

        // Cached rows are read and deleted, and the new bean goes last: with 3 cached rows the
        // request carries 4 locations.
        return Observable.just(current).flatMap(bean -> {
            FtLogger.d(TAG, "getRequestParamsObservable  " + "apply  " + " -----  " + isMainThread() + "  -----  " + Thread.currentThread().getName());
            List<LocationRequestBean> locationList = getCacheList();
            locationList.add(bean); // 加入定位缓存队列
            return Observable.just(new ReportLocationRequest(locationList));
        });
    }

    /**
     * 发送上报请求
     */
    private Observable<BaseResponse2<Void, ExtraData>> getReportRequestObservable(ReportLocationRequest request) {

        FtLogger.d(TAG, "getReportRequestObservable  " + "-----  " + isMainThread() + "  -----  " + Thread.currentThread().getName());

        // Base URL comes from the configured business domain and headers from the application
        // context, rebuilt for each upload.
        ConfigManager configManager = ConfigManager.getInstance();
        Map<String, String> header = RequestUtils.generateHeader(DeliveryApplication.getContext());

        // A transport error becomes a response with code -100 and the error message, so the chain
        // reaches the success check below instead of ending with onError.
        return FTRetrofitClient.getInstance().getAnyService(configManager.getBizDomain(), ReportLocationApiService.class).reportLocation(request, header)
                .onErrorResumeNext(new io.reactivex.functions.Function<Throwable, ObservableSource<? extends BaseResponse2<Void, ExtraData>>>() {
                    @Override
                    public ObservableSource<? extends BaseResponse2<Void, ExtraData>> apply(Throwable throwable) throws Exception {

                        FtLogger.d(TAG, "getReportRequestObservable  " + "onErrorResumeNext" + "   -----  " + isMainThread() + "  -----  " + Thread.currentThread().getName());

                        BaseResponse2<Void, ExtraData> errorResponse = new BaseResponse2<>();

                        errorResponse.setCode(-100);
                        errorResponse.setMessage(throwable.getMessage());

                        return Observable.just(errorResponse);
                    }
                })
                .flatMap(voidExtraDataBaseResponse2 -> {

                    FtLogger.d(TAG, "getReportRequestObservable  " +"flatMap" + "   -----  " + isMainThread() + "  -----  " + Thread.currentThread().getName());

                    // Any unsuccessful response, from the server or from the -100 fallback when
                    // isSuccess rejects it, puts the whole batch back in the cache: the 4
                    // locations from the example are written back and the next upload sends them
                    // plus one new fix.
                    if (!voidExtraDataBaseResponse2.isSuccess()) {

                        int code = voidExtraDataBaseResponse2.getCode();

                        // 上报错误， 缓存当前数据
                        insertLocationList(request);

                        // 异常
                        sendApiFailedSentry(String.valueOf(code), voidExtraDataBaseResponse2.getMessage());
                    }

                    // The response is passed on either way so requestApi logs its code and
                    // message.
                    return Observable.just(voidExtraDataBaseResponse2); // 继续向下流通
                });
    }


    /**
     * Compares the current thread with the main looper's thread for the trace logs.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


    /**
     * 获取当前位置
     */
    private Observable<LocationRequestBean> getCurrentLocationObservable() {

        FtLogger.d(TAG, "getCurrentLocationObservable  " + "-----  " + isMainThread() + "  -----  " + Thread.currentThread().getName());

        // Runs on each subscription and emits one bean per location callback; it never calls
        // onComplete.
        return Observable.create(new ObservableOnSubscribe<LocationRequestBean>() {
            @Override
            public void subscribe(ObservableEmitter<LocationRequestBean> emitter) throws Exception {

                // Built on first use with the application context.
                if (locationManager == null)
                    locationManager = new LocationPlugManager(DeliveryApplication.getContext());

                locationManager.getCurrentLocation(new LocationCompletedListener() {
                    @Override
                    public void onLocationSuccess(Location location) {
                        // A null location emits nothing, so that upload simply never happens.
                        if (location != null) {
                            // The fix time is overwritten with the current wall-clock time before
                            // the bean is built.
                            location.setTime(System.currentTimeMillis());

                            FtLogger.d(TAG, "getCurrentLocationObservable  " + "onLocationSuccess" + "   -----  " + isMainThread() + "  -----  " + Thread.currentThread().getName());
                            FtLogger.d(TAG, "reportLocation --- --- --- --- " + "onLocationSuccess: " + " " +
                                    location.getLongitude() + ", " + location.getLatitude());
                            LocationRequestBean bean = new LocationRequestBean.Builder().setData(location).build();

                            emitter.onNext(bean);

                        }
                    }

                    @Override
                    public void onLocationFailed(LocationFailBean failBean) {

                        if (failBean != null) {
                            FtLogger.d(TAG, "reportLocation --- --- --- --- " + "onLocationFailed: " + " " +
                                    failBean.getErrorMsg());
                            // A failure is still emitted as a bean; the code filter downstream
                            // decides whether it goes further.
                            LocationRequestBean bean = new LocationRequestBean.Builder().setData(failBean).build();

                            emitter.onNext(bean);

                            // 定位失败
                            SentryHelper.catchEvent("LOCATION", "LOCATION_RETURN_ERROR", failBean.getErrorMsg());
                        }
                    }
                });
            }
        });
    }

    // 取消上报
    public void cancelReportLocation() {
        // Stops future ticks, then disposes the upload held in disposable; earlier uploads whose
        // disposables were replaced are not reached.
        if (looperUseCase != null)
            looperUseCase.stopLooper();

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    // 发送位置上报请求错误到Sentry
    private static void sendApiFailedSentry(String errorCode, String errorMsg) {

        // Keys code and errorMsg carry the response code as text, -100 for transport errors.
        HashMap<String, Object> data = new HashMap<>();

        data.put("code", errorCode);
        data.put("errorMsg", errorMsg);

        SentryHelper.catchEvent("LOCATION", "LOCATION_UPLOAD_ERROR", "LOCATION_DATA_UPLOAD_ERROR", data);
    }


    /**
     * Returns false for a null or empty batch; true means the write was scheduled, not that it
     * finished.
     */
    private boolean insertLocationList(ReportLocationRequest request) {

        if (request == null || CollectionUtils.checkCollectionEmpty(request.getLocationList())) return false;

        List<CacheLocation> results = new ArrayList<>();

        for (LocationRequestBean bean : request.getLocationList()) {
            results.add(new CacheLocation(bean));
        }

        // Insert runs on the IO scheduler without blocking the chain; both consumers are empty, so
        // the result and any insert error are ignored.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                // 存入数据库缓存
                DaoManager.getInstance().getAppDatabase().getCacheLocationDao().insertAll(results);
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        return true;
    }


    // 取出并清空数据库中缓存的位置
    public static List<LocationRequestBean> getCacheList() {

        // Runs on the caller's thread. Rows are read, then every row is deleted, so a second call
        // right after returns an empty list.
        List<CacheLocation> list = DaoManager.getInstance().getAppDatabase().getCacheLocationDao().queryAll();

        DaoManager.getInstance().getAppDatabase().getCacheLocationDao().deleteAll();

        // Always a new mutable list, empty when nothing is cached, so callers can append to it.
        List<LocationRequestBean> cacheList = new ArrayList<>();

        if (!CollectionUtils.checkCollectionEmpty(list)) {
            for (CacheLocation location : list) {
                cacheList.add(new LocationRequestBean.Builder().setData(location).build());
            }
        }

        return cacheList;
    }

    /**
     * Logs each cached row's id, longitude and user id, one row per line, without removing them.
     */
    private void printCacheList() {

        List<CacheLocation> list = DaoManager.getInstance().getAppDatabase().getCacheLocationDao().queryAll();

        StringBuilder builder = new StringBuilder();
        for (CacheLocation location : list) {
            builder.append("id : ").append(location.getId())
                    .append("lng : ").append(location.getLng())
                    .append("usetid : ").append(location.getUserId())
                    .append("\r\n");
        }

        FtLogger.i(TAG, "printCacheList, builder: " + builder.toString());
    }
}
