/*
 * Runs a background queue that uploads locally stored files one database record at a time and
 * reports each outcome to a bind-photo service. startByLoop loads retry, keep-time and back-off
 * settings, then handles expired records and hands off to startUploadAndNext. startUploadAndNext
 * uploads one due record, stores the result, sends the report through netRequest and calls itself
 * until nothing is due. Each record carries a state, a retry count, a next submit time and an
 * extra JSON holding uploadPath, body and bizToken. The isRun flag stops a second call from
 * starting another loop while one is running.
 */
package com.ca.jalvabex.delivery.business.utils.uploadimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadDaoHelper;
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.net.BizResultObserver;
import com.ca.jalvabex.delivery.widget.RequestUtils;
import com.ca.jalvabex.delivery.widget.SentryMetricsUtils;
import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;
import com.growingio.android.sdk.utils.CollectionsUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class UploadFileManager implements UploadFileInterface {

    /**
     * Created lazily by the synchronized getInstance, so every caller shares one queue and one
     * isRun flag.
     */
    private static UploadFileInterface instance;

    private static final String TAG = UploadFileManager.class.getSimpleName();

    private Disposable disposable;

    public Lifecycle.State currentState = Lifecycle.State.CREATED;

    /**
     * Volatile because the Rx callbacks that clear it run on scheduler threads, not the thread
     * that set it.
     */
    private volatile boolean isRun = false;

    /**
     * Pause in milliseconds added after each expired record and each upload step, so records are
     * handled about one second apart.
     */
    private long loopInterval = 1000;

    /**
     * Back-off multiplier: the next submit time is now plus retries × coefficient × loopTime.
     */
    private float coefficient;

    /**
     * Filled by checkConfigParam on every startByLoop; a value that fails to parse keeps what it
     * held before, which is zero on the first run.
     */
    private int maxRetry;

    private long saveTime;
    private long loopTime;

    /**
     * Marks a BindPhotoRequest as a delete report, so netRequest's error handler deletes the row
     * instead of scheduling a retry.
     */
    private final int UPLOAD_RETRY_DELETE = -1;

    private final UploadDaoHelper daoHelper;

    private UploadFileManager(){
        daoHelper = new UploadDaoHelper();
    }

    public static synchronized UploadFileInterface getInstance() {
        if (instance == null){
            instance = new UploadFileManager();
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    @Override
    public synchronized void startByLoop(LifecycleOwner owner, Context context) {
        FtLogger.d(TAG, "startByLoop: " + isRun);
        //判断是否在运行
        if (isRun) {
            return;
        }
        isRun = true;
        //先判断用户是否登录，登录之后时候可以执行，没有就不执行逻辑
        String userId = ConfigManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            isRun = false;
            return;
        }
        if (!checkConfigParam()) {
            isRun = false;
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The cutoff is now minus saveTime; the helper selects records against it and maxRetry,
        // and they are all handled before any new upload starts.
        List<UploadFileBean> list = daoHelper.queryNeedDelete(currentTimeMillis - saveTime, maxRetry);
        if (!CollectionsUtil.isEmpty(list)) {
            disposable = Observable.fromIterable(list)
                    .concatMap((Function<UploadFileBean, ObservableSource<?>>) bean -> {
                        //判断用户是否一致或者为未上传成功
                        //符合条件进行删除数据，并上传中台log
                        if (TextUtils.equals(userId, bean.getUserId()) && bean.getStates() != 0) {
                            bean.setStates(3);
                            daoHelper.updateImageFileRecord(bean);
                            String reason = "3";
                            // Reason code "2" when retries exceed maxRetry, otherwise "3"; for
                            // example maxRetry 3 and retryCount 4 gives "2".
                            if (bean.getRetryCount() > maxRetry) {
                                reason = "2";
                            }
                            netRequest(context, deleteFileReport(reason, bean));
                        } else {
                            daoHelper.deleteByBizType(bean.getId(), bean.getBusinessType());
                            sentryReport(bean, null);
                        }
                        // concatMap runs one record at a time, and the delay spaces them by
                        // loopInterval.
                        return Observable.just(bean).delay(loopInterval, TimeUnit.MILLISECONDS);
                    })
                    .buffer(list.size())
                    .subscribe(new Consumer<List<Object>>() {
                        @Override
                        public void accept(List<Object> objects) throws Exception {
                            startUploadAndNext(owner,context);
                        }
                    }, throwable -> {
                        FtLogger.e(TAG, throwable.getMessage());
                        // On failure the upload loop is not started, so isRun is cleared to let
                        // the next startByLoop try again.
                        isRun = false;
                    });
        } else {
            startUploadAndNext(owner, context);
        }
    }

    private boolean checkConfigParam(){
        String uploadSaveTime = ConfigManager.getInstance().getUploadSaveTime();
        String uploadRetry = ConfigManager.getInstance().getUploadRetry();
        String uploadCoefficient = ConfigManager.getInstance().getUploadCoefficient();
        String uploadLoopTime = ConfigManager.getInstance().getUploadLoopTime();
        try {
            saveTime = Long.parseLong(uploadSaveTime);
            maxRetry = Integer.parseInt(uploadRetry);
            coefficient = Float.parseFloat(uploadCoefficient);
            loopTime = Long.parseLong(uploadLoopTime);
        } catch (Exception e) {
            FtLogger.e(e.getMessage());
        }
        // All four settings must be non-zero; otherwise the raw strings are sent to Sentry and the
        // loop does not start.
        if (saveTime == 0 || maxRetry == 0 || coefficient == 0 || loopTime == 0){
            Map<String, Object> map = new HashMap<>();
            map.put("uploadRetry", uploadRetry);
            map.put("uploadSaveTime", uploadSaveTime);
            map.put("uploadCoefficient", uploadCoefficient);
            sentryReport(map, null);
            return false;
        }
        return true;
    }

    /**
     * Handles one record per call and recurses from its subscriber, so the queue drains
     * sequentially until queryNeedUpload returns null.
     */
    private void startUploadAndNext(LifecycleOwner owner, Context context){
        String userId = ConfigManager.getInstance().getUserId();
        //过期数据清除完毕后，进行查询需要上传的数据
        UploadFileBean uploadFileBean = daoHelper.queryNeedUpload(userId);
        //需要上传数据不为空，执行上传操作
        if (uploadFileBean != null) {
            disposable = Observable.just(uploadFileBean)
                    .concatMap((Function<UploadFileBean, ObservableSource<JSONObject>>) bean -> {
                        // State 2 means the file was already uploaded and its response was saved
                        // under "data" in extra, so the saved JSON is replayed and only the bind
                        // report is retried.
                        if (uploadFileBean.getStates() == 2) {
                            return Observable.just(JSON.parseObject(uploadFileBean.getExtra())).delay(loopInterval, TimeUnit.MILLISECONDS);
                        }
                        //上传文件地址为普通地址，上传文件为content://格式的地址需要进行转换，
                        File file = null;
                        if (!TextUtils.isEmpty(uploadFileBean.getFilePath())) {
                            file = new File(ImageUploadHelper.getRealFilePath(context, Uri.parse(uploadFileBean.getFilePath())));
                        }
                        //文件不为空并存在调用文件上传接口
                        if (file != null && file.exists()) {
                            return uploadFile(owner, context, file, uploadFileBean).delay(loopInterval, TimeUnit.MILLISECONDS);
                        } else {
                            //文件不存在，构造正常返回
                            return Observable.just(new JSONObject()).delay(loopInterval, TimeUnit.MILLISECONDS);
                        }
                    })
                    .flatMap(jsonObject -> {
                        JSONObject dataJSON = jsonObject.getJSONObject("data");
                        BindPhotoRequest netRequest = null;
                        if (dataJSON != null) {
                            String picId = dataJSON.getString("materialId");
                            String picUrl = dataJSON.getString("url");
                            // Success needs both materialId and url; if either is missing, the
                            // failure counts as a retry and no report is sent.
                            if (!TextUtils.isEmpty(picId) && !TextUtils.isEmpty(picUrl)){
                                //上传成功将上传结果保存
                                recordSuccessStates(dataJSON, uploadFileBean);
                                netRequest = uploadSuccessReport(picId, picUrl, uploadFileBean);
                                deleteCacheFile(context, uploadFileBean.getFilePath());
                            } else {
                                uploadFailUpdate(uploadFileBean);
                            }
                        } else {
                            netRequest = deleteFileReport("1", uploadFileBean);
                        }
                        // A placeholder keeps the stream emitting, so the loop still moves on to
                        // the next record.
                        if (netRequest == null) {
                            netRequest = new BindPhotoRequest();
                        }
                        return Observable.just(netRequest);
                    })
                    .flatMap((Function<BindPhotoRequest, ObservableSource<Object>>) netRequest -> {
                        // A request whose business type is -1 is not sent.
                        if (netRequest.getBusinessType() != -1) {
                            netRequest(context, netRequest);
                        }
                        return Observable.just(context);
                    })
                    .delay(loopInterval, TimeUnit.MILLISECONDS)
                    .subscribe(value -> startUploadAndNext(owner, context),
                            (Consumer<Throwable>) throwable -> {
                                // Any error in the chain, including a failed upload, adds a retry
                                // to this record and keeps the loop going.
                                uploadFailUpdate(uploadFileBean);
                                FtLogger.e(TAG, throwable.getMessage());
                                startUploadAndNext(owner, context);
            });
        } else {
            // Queue drained; clearing the flag lets the next startByLoop or startByNew start a new
            // loop.
            isRun = false;
        }
    }

    private void deleteCacheFile(Context context, String filePath){
        File file = new File(ImageUploadHelper.getRealFilePath(context, Uri.parse(filePath)));
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Sets state 2, merges the upload response into extra under "data" and pushes the submit time
     * out. For example, retryCount 0, coefficient 1.5 and loopTime 60000 delay the next attempt by
     * 90000 ms, without raising the stored retry count.
     */
    private void recordSuccessStates(JSONObject dataJSON, UploadFileBean uploadFileBean) throws JSONException {
        uploadFileBean.setStates(2);
        String extra = uploadFileBean.getExtra();
        org.json.JSONObject jSONObject = null;
        try {
            jSONObject = new org.json.JSONObject(extra);
        } catch (Exception e) {
            FtLogger.e(e.getMessage());
        }
        if (jSONObject == null) {
            jSONObject = new org.json.JSONObject();
        }
        jSONObject.put("data", dataJSON);
        uploadFileBean.setExtra(jSONObject.toString());
        int retryNum = uploadFileBean.getRetryCount() + 1;
        uploadFileBean.setSubmitTime(System.currentTimeMillis() + (long) (retryNum * coefficient * loopTime));
        daoHelper.updateImageFileRecord(uploadFileBean);
    }

    @SuppressLint("CheckResult")
    @Override
    public void startByNew(LifecycleOwner owner, Context context, String sn, Integer bizType) {
        // Only a record already stored for this sn and business type is queued; if the loop is
        // already running, it picks the record up on a later pass.
        UploadFileBean uploadFileBean = daoHelper.queryBySn(sn, bizType);
        if (uploadFileBean != null) {
            uploadFileBean.setStates(1);
            daoHelper.updateImageFileRecord(uploadFileBean);
            // 启动网络请求队列
            startByLoop(owner, context);
        }
    }

    @Override
    public void insertSnDB(String sn, UploadFileBean uploadFileBean) {
        // Reuses the id of an existing record with the same sn and business type, so the insert
        // targets that row.
        UploadFileBean byBizType = daoHelper.queryBySn(sn, uploadFileBean.getBusinessType());
        if (byBizType != null){
            uploadFileBean.setId(byBizType.getId());
        }
        daoHelper.insertImageFile(uploadFileBean);
    }

    @Override
    public void insertUploadFile(UploadFileBean uploadFileBean){
        if (uploadFileBean != null) {
            uploadFileBean.setStates(1);
            daoHelper.insertImageFile(uploadFileBean);
        }
    }

    private Observable<JSONObject> uploadFile(LifecycleOwner owner, Context context, File file, UploadFileBean uploadFileBean) {
        Map<String, String> headers = RequestUtils.generateHeader(context);
        SentryMetricsUtils.setCommonParams(headers);
        String uploadPath = "";
        Map<String, String> body = new HashMap<>();
        try {
            // Extra must hold uploadPath and a JSON body string; if parsing fails, the upload
            // still goes to the bare domain with an empty body, and the failure is reported.
            org.json.JSONObject jSONObject = new org.json.JSONObject(uploadFileBean.getExtra());
            uploadPath = jSONObject.getString("uploadPath");
            body = JSON.parseObject(jSONObject.getString("body"), Map.class);
        } catch (Exception e) {
            FtLogger.e(e.getMessage());
            sentryReport(uploadFileBean, e);
        }
        String uploadUrl = PlugUtilConfigManager.getInstance().getDomainUrl()+uploadPath;
        return ImageUploadHelper.getInstance().singleSyncUpload(context, file, uploadUrl, body, headers);
    }

    private void uploadFailUpdate(UploadFileBean uploadFileBean) {
        if (uploadFileBean != null) {
            // Example: retryCount 2 becomes 3, and with coefficient 1.5 and loopTime 60000 the
            // record is not due for another 270000 ms.
            int newRetryCount = uploadFileBean.getRetryCount() + 1;
            uploadFileBean.setRetryCount(newRetryCount);
            uploadFileBean.setSubmitTime(System.currentTimeMillis() + (long) (newRetryCount * coefficient * loopTime));
            daoHelper.updateImageFileRecord(uploadFileBean);
        }
    }

    private BindPhotoRequest uploadSuccessReport(String picId, String picUrl, UploadFileBean uploadFileBean) {
        String bizToken = "";
        try {
            org.json.JSONObject jSONObject = new org.json.JSONObject(uploadFileBean.getExtra());
            bizToken = jSONObject.optString("bizToken");
        } catch (Exception e) {
            FtLogger.e(e.getMessage());
            sentryReport(uploadFileBean, e);
        }
        BindPhotoRequest netRequest = new BindPhotoRequest();
        netRequest.setSn(uploadFileBean.getSn());
        // A null retry count is sent as 0.
        netRequest.setUploadRetryNums(uploadFileBean.getRetryCount() == null ? 0 : uploadFileBean.getRetryCount());
        netRequest.setPicUrl(picUrl);
        netRequest.setPicId(picId);
        netRequest.setBusinessType(uploadFileBean.getBusinessType());
        netRequest.setBusinessId(bizToken);
        netRequest.setId(uploadFileBean.getId());
        return netRequest;
    }

    private BindPhotoRequest deleteFileReport(String reason, UploadFileBean uploadFileBean) {
        String bizToken = "";
        try {
            org.json.JSONObject jSONObject = new org.json.JSONObject(uploadFileBean.getExtra());
            bizToken = jSONObject.optString("bizToken");
        } catch (Exception e) {
            FtLogger.e(e.getMessage());
            sentryReport(uploadFileBean, e);
        }
        BindPhotoRequest netRequest = new BindPhotoRequest();
        netRequest.setSn(uploadFileBean.getSn());
        // The -1 retry number is what netRequest's callbacks use to tell a delete report from a
        // success report.
        netRequest.setUploadRetryNums(UPLOAD_RETRY_DELETE);
        netRequest.setUploadFailReason(Integer.parseInt(reason));
        netRequest.setBusinessType(uploadFileBean.getBusinessType());
        netRequest.setBusinessId(bizToken);
        netRequest.setId(uploadFileBean.getId());
        return netRequest;
    }

    private void netRequest(Context context, final BindPhotoRequest photoRequest) {
        String domainUrl = ConfigManager.getInstance().getBizDomain();
        Map<String, String> headers = RequestUtils.generateHeader(context);
        Observable observable = FTRetrofitClient.getInstance().getAnyService(domainUrl, UploadApiService.class).bindPhoto(photoRequest,headers);
        FTRetrofitClient.getInstance().doRequest2(observable, new BizResultObserver<Object, ExtraData>() {
            @Override
            protected void onBusinessError(int code, String errMsg, BaseResponse2<Object, ExtraData> result) {
                // A rejected delete report still removes the record and sends the request plus the
                // error to Sentry; a rejected success report counts as a retry instead.
                if (photoRequest.getUploadRetryNums() == UPLOAD_RETRY_DELETE) {
                    daoHelper.deleteByBizType(photoRequest.getId(), photoRequest.getBusinessType());
                    Map map = JSON.parseObject(JSON.toJSONString(photoRequest), HashMap.class);
                    map.put("scene", "onBusinessError");
                    map.put("errMsg", errMsg);
                    map.put("code", code);
                    sentryReport(map, null);
                } else {
                    // The row is read again by id and business type; uploadFailUpdate skips the
                    // update if it is gone.
                    uploadFailUpdate(daoHelper.queryByBizType(photoRequest.getId(), photoRequest.getBusinessType()));
                }
                FtLogger.e(TAG, "onBusinessError: " + errMsg);
            }

            @Override
            protected void success(BaseResponse2<Object, ExtraData> result) {
                // 上传成功，删除上传的记录
                Long id = photoRequest.getId();
                // Either kind of report removes the record once the server accepts it.
                daoHelper.deleteByBizType(id, photoRequest.getBusinessType());
                FtLogger.d(TAG, "success: " + photoRequest.getBusinessType());
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable throwable) {
                // Transport failures count as a retry for both kinds of report.
                uploadFailUpdate(daoHelper.queryByBizType(photoRequest.getId(), photoRequest.getBusinessType()));
                FtLogger.e(TAG, "onApiError: ", throwable);
            }
        });
    }

    public void sentryReport(UploadFileBean uploadFileBean, Exception e) {
        // Converts the bean to a map through fastjson and adds the current settings, so the event
        // shows which limits applied.
        Map map = JSON.parseObject(JSON.toJSONString(uploadFileBean), HashMap.class);
        map.put("maxRetry", maxRetry);
        map.put("saveTime", saveTime);
        map.put("coefficient", coefficient);
        sentryReport(map, e);
    }

    public void sentryReport(Map<String, Object> map, Exception e) {
        // Without an exception a plain event is recorded; otherwise the exception is captured with
        // the same map.
        if (e == null) {
            SentryMetrics.catchEvent("uploadLooper","uploadLoopTask", "uploadLoopTaskError",map);
        } else {
            SentryMetrics.catchException("uploadLooper","uploadLoopTask", e, map);
        }
    }
}
