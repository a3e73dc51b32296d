/*
 * Takes the parameters a web page sends with a camera request, then handles the chosen or captured
 * image: it either uploads it at once or stores it as a record for later upload, reporting the
 * outcome through CameraHandleCallback. setParams must run first, because it fills
 * cameraParameters, header, body and updateImageUrl, which handlePhotoResult and its flows read.
 * When needCheckTime is set, setPhotoSelectSrcUri must also run before handlePhotoResult so the
 * picked file's modification time can be compared with it. Background saves run through RxJava and
 * are tracked in a CompositeDisposable that onDestroy disposes.
 */
package com.ca.jalvabex.delivery.business.plugins.camera.helper;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import ca.jalvabex.android.logger.FtLogger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.plugins.camera.CameraParamsBean;
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.utils.uploadimage.ImageUploadHelper;
import com.ca.jalvabex.delivery.business.utils.uploadimage.UploadFileManager;
import com.ca.jalvabex.delivery.business.utils.uploadimage.UploadResultListener;
import com.ca.jalvabex.delivery.widget.SentryMetricsUtils;
import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CameraPluginHelper {
    private final String TAG = "CameraPlugin";
    /**
     * Last-modified time of the picked file, set by setPhotoSelectSrcUri and reset to 0 after each
     * time check, so every check needs a fresh selection.
     */
    private Long photoSelectTimeStamp = 0L;
    /**
     * Null until setParams succeeds; while it is null, each photo result is answered with the
     * params error.
     */
    private CameraParamsBean cameraParameters;
    private CameraHandleCallback cameraHandleCallback;
    /**
     * Upload headers and form body are replaced only when a request carries them; otherwise the
     * values from an earlier setParams stay in use.
     */
    private Map<String, String> header = new HashMap<>();
    private Map<String, String> body = new HashMap<>();
    /**
     * Appended to the configured domain for a direct upload, and stored in the record's extra for
     * a background save.
     */
    private String updateImageUrl = "";
    private Activity activity;

    /**
     * NOT_ALLOW_EDIT and MEDIA_PICTURE share the value 0; a mediaType of MEDIA_ALL_FILE (2) is
     * rewritten to MEDIA_PICTURE in setParams.
     */
    private final int NOT_ALLOW_EDIT = 0;
    private final int MEDIA_PICTURE = 0;
    private final int MEDIA_ALL_FILE = 2;
    /**
     * Only the exact string "1" in backgroundUpload turns background saving on.
     */
    private final String IS_BACKGROUND_UPLOAD = "1";
    private final String ERROR_MSG_BACKGROUND = "IllegalArgumentException sn || businessType";
    private final String ERROR_MSG_PARAMS = "params error";
    private final String ERROR_MSG_FILE = "file is not find";
    /**
     * Holds the background-save subscriptions; once disposed, RxJava disposes anything added to it
     * afterwards at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public CameraPluginHelper(Activity activity, CameraHandleCallback cameraHandleCallback) {
        this.activity = activity;
        this.cameraHandleCallback = cameraHandleCallback;
    }
    /**
     * Replaces the receiver of results; uploads already running report to whichever callback is
     * set when they finish, because the listener reads this field at that moment.
     */
    public void setCameraHandleCallback(CameraHandleCallback cameraHandleCallback) {
        this.cameraHandleCallback = cameraHandleCallback;
    }

    /**
     * Disposes the tracked background-save subscriptions so they do not outlive this helper.
     */
    public void onDestroy() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    /**
     * 对传入的参数进行处理
     */
    public CameraParamsBean setParams(Map<String, Object> params) {
        // A null params map returns null and leaves cameraParameters null, so later photo results
        // fail with the params error.
        cameraParameters = getCameraParameters(params);
        if (cameraParameters == null) {
            return null;
        }
        // For example, targetWidth 800 with targetHeight 0 forces allowEdit off, while 800 by 600
        // keeps whatever the page sent.
        if ((cameraParameters.getTargetWidth() <= 0 || cameraParameters.getTargetHeight() <= 0)) {
            //当targetWidth，targetHeight小于等于0时，allowEdit为0
            cameraParameters.setAllowEdit(NOT_ALLOW_EDIT);
        }
        if (cameraParameters.getMediaType() == MEDIA_ALL_FILE) {
            //当mediaType为2时，媒介类型修改为图片
            cameraParameters.setMediaType(MEDIA_PICTURE);
        }
        // Runs after the bean is built and reads headers, body and uploadPath from the same raw
        // map.
        setUploadParams(params);
        return cameraParameters;
    }

    /**
     * 获取拍照的参数
     */
    private CameraParamsBean getCameraParameters(Map<String, Object> params) {
        if (params == null) {
            return null;
        }
        // Round-trips the map through JSON so Gson can fill the bean by field name; keys without a
        // matching field are ignored.
        Gson gson = new Gson();
        String json = gson.toJson(params);
        return gson.fromJson(json, new TypeToken<CameraParamsBean>() {}.getType());
    }

    /**
     * 单独获取上传需要的参数
     */
    private void setUploadParams(Map<String, Object> params) {
        if (params.get("headers") != null) {
            // The headers value is serialised with Gson and reparsed with fastjson so that
            // timestamp can be read as a BigDecimal.
            JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(new Gson().toJson(params.get("headers")));
            // A headers map is expected to carry timestamp, which is read here without a null
            // check.
            BigDecimal timestampLong = jsonObject.getBigDecimal("timestamp");
            jsonObject.remove("timestamp");
            // toPlainString keeps the timestamp as plain digits: a value that Gson wrote as 1.7E12
            // is sent as "1700000000000".
            jsonObject.put("timestamp", timestampLong.toPlainString());
            header = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toJSONString(), Map.class);
        }
        if (params.get("body") != null) {
            // Body goes through the same round trip, but its values are not rewritten.
            body = com.alibaba.fastjson.JSONObject.parseObject(new Gson().toJson(params.get("body")), Map.class);
        }
        if (params.get("uploadPath") != null) {
            updateImageUrl = params.get("uploadPath").toString();
        }
    }

    /**
     * 处理照片选择后的返回
     */
    public void handlePhotoResult(String imagePath) {
        // Stops after reporting -1 "params error" when setParams has not produced parameters or
        // the path is empty.
        if (checkParamsIsNull(imagePath)) {
            return;
        }
        //拍照还是选取照片检查
        if (isNeedCheckPhotoTime()) {
            checkPhotoTimeFlow(imagePath, cameraParameters.getNeedCheckTime());
        } else {
            uploadPhotoFlow(imagePath);
        }
    }

    /**
     * 照片上送主流程
     */
    private void uploadPhotoFlow(String imagePath) {
        // A backgroundUpload of "1" stores a record for later upload; any other value, null
        // included, uploads at once.
        if (isBackgroundUpload()) {
            backgroundFlow(imagePath);
        } else {
            uploadPhotoBackFlow(imagePath);
        }
    }

    /**
     * 是否需要走后台上送
     */
    private boolean isBackgroundUpload() {
        return TextUtils.equals(cameraParameters.getBackgroundUpload(), IS_BACKGROUND_UPLOAD);
    }

    /**
     * 是否需要检查照片选取逻辑
     */
    private boolean isNeedCheckPhotoTime() {
        // A needCheckTime that is null, 0 or negative turns the check off.
        return cameraParameters.getNeedCheckTime() != null && cameraParameters.getNeedCheckTime() > 0L;
    }

    /**
     * 记录本次选取照片的最后修改时间
     */
    public void setPhotoSelectSrcUri(String selectPhotoUri) {
        // An empty path or a missing file leaves the previous timestamp unchanged.
        if (!TextUtils.isEmpty(selectPhotoUri)) {
            File file = new File(selectPhotoUri);
            if (file.exists()) {
                photoSelectTimeStamp = file.lastModified();
            }
        }
    }

    /**
     * 检查必传参数
     */
    private boolean checkParamsIsNull(String sourcePath) {
        if (cameraParameters == null || TextUtils.isEmpty(sourcePath)) {
            if (cameraHandleCallback != null) {
                cameraHandleCallback.handleError(-1, ERROR_MSG_PARAMS);
            }
            return true;
        }
        return false;
    }

    /**
     * 保存上传的任务流程
     */
    private void backgroundFlow(String sourcePath) {
        // A background save needs both an sn and a businessType other than NOT_INIT_NUMBER;
        // without them the page gets -1 with the sn/businessType message.
        if (TextUtils.isEmpty(cameraParameters.getSn()) || cameraParameters.getBusinessType() == CameraParamsBean.NOT_INIT_NUMBER) {
            if (cameraHandleCallback != null) {
                cameraHandleCallback.handleError(-1, ERROR_MSG_BACKGROUND);
            }
        } else {
            // Success with null data is reported before the record is written, so it signals that
            // the request was accepted, not that the upload finished.
            if (cameraHandleCallback != null) {
                cameraHandleCallback.handleSuccess(null);
            }
            // No scheduler is given, so the insert runs on the calling thread during subscribe; a
            // failure reaches the empty error handler and no callback is made.
            Disposable disposable = Observable.create(emitter -> {
                UploadFileManager.getInstance().insertSnDB(cameraParameters.getSn(), getUploadFileBean(cameraParameters.getSn(), sourcePath, cameraParameters.getBusinessType()));
                emitter.onNext(true);
            }).subscribe(ok -> {
            }, throwable -> {

            });
            // Kept so that onDestroy can dispose it.
            compositeDisposable.add(disposable);
        }
    }

    /**
     * 生成DB需要的对象
     */
    private UploadFileBean getUploadFileBean(String sn, String imagePath, Integer businessType) {
        // New records start with state 0, zero retries and a submit time of 0, stamped with the
        // current user id and creation time.
        UploadFileBean uploadFileBean = new UploadFileBean();
        uploadFileBean.setFilePath(imagePath);
        uploadFileBean.setUserId(ConfigManager.getInstance().getUserId());
        uploadFileBean.setCreateTime(System.currentTimeMillis());
        uploadFileBean.setSubmitTime(0L);
        uploadFileBean.setRetryCount(0);
        uploadFileBean.setBusinessType(businessType);
        uploadFileBean.setStates(0);
        uploadFileBean.setSn(sn);
        // The extra string holds only uploadPath and body; the headers are not included.
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("uploadPath", updateImageUrl);
            jsonObject.put("body", JSON.toJSON(body));
            uploadFileBean.setExtra(jsonObject.toString());
        } catch (JSONException e) {
            FtLogger.e(TAG, "getUploadFileBean", e);
        }
        return uploadFileBean;
    }

    /**
     * 判断照片是否有效
     */
    private void checkPhotoTimeFlow(String sourcePath, Long needCheckTime) {
        // With no recorded selection time (null or 0), the check fails with -1 and the params
        // message.
        if (photoSelectTimeStamp != null && photoSelectTimeStamp > 0L) {
            // Existence is checked on the result path, while the time comes from the file recorded
            // by setPhotoSelectSrcUri.
            File sourceFile = new File(sourcePath);
            if (sourceFile.exists()) {
                // The photo is valid when its modified time is at or after needCheckTime: with
                // needCheckTime 1000, a photo modified at 1000 passes and one modified at 999 gets
                // -401.
                if (photoSelectTimeStamp >= needCheckTime) {
                    //开始以前的上送照片流程
                    uploadPhotoFlow(sourcePath);
                } else {
                    if (cameraHandleCallback != null) {
                        cameraHandleCallback.handleError(-401, "");
                    }
                }
            } else {
                if (cameraHandleCallback != null) {
                    cameraHandleCallback.handleError(-1, ERROR_MSG_FILE);
                }
            }
        } else {
            if (cameraHandleCallback != null) {
                cameraHandleCallback.handleError(-1, ERROR_MSG_PARAMS);
            }
        }
        // Reset on every outcome, so each result needs its own setPhotoSelectSrcUri call before it
        // is checked.
        photoSelectTimeStamp = 0L;
    }

    /**
     * 直接在前端上传照片
     */
    private void uploadPhotoBackFlow(String imagePath) {
        // The path is parsed as a Uri and resolved through ImageUploadHelper; an empty result is
        // reported as -1 "local file is not found".
        Uri selectedImageUri = Uri.parse(imagePath);
        String realFilePath = ImageUploadHelper.getRealFilePath(activity, selectedImageUri);
        if (TextUtils.isEmpty(realFilePath)) {
            if (cameraHandleCallback != null) {
                cameraHandleCallback.handleError(-1, "local file is not found");
            }
            return;
        }
        File uploadFile = new File(realFilePath);
        if (uploadFile.exists()) {
            // The header map is passed to the metrics helper before the request; the URL is the
            // configured domain followed by uploadPath.
            SentryMetricsUtils.setCommonParams(header);
            String url = PlugUtilConfigManager.getInstance().getDomainUrl() + updateImageUrl;
            ImageUploadHelper.getInstance().singleImageUpload(activity, uploadFile, url, body, header, new UploadResultListener() {
                @Override
                public void uploadSuccess(JSONObject result) {
                    // A null result counts as a failure and uses the localized upload error text;
                    // in either case the cached file is deleted afterwards.
                    if (result != null) {
                        FtLogger.d("imageUrl", result.toJSONString());
                        if (cameraHandleCallback != null) {
                            // The fastjson result is converted into a plain Map for the callback.
                            Map resultMap = com.alibaba.fastjson.JSONObject.parseObject(result.toJSONString(), Map.class);
                            cameraHandleCallback.handleSuccess(resultMap);
                        }
                    } else {
                        if (cameraHandleCallback != null) {
                            cameraHandleCallback.handleError(-1, activity.getResources().getString(R.string.upload_image_error_tips));
                        }
                    }
                    deleteCacheFile(imagePath);
                }

                @Override
                public void uploadFail(String error) {
                    if (cameraHandleCallback != null) {
                        cameraHandleCallback.handleError(-1, activity.getResources().getString(R.string.upload_image_error_tips));
                    }
                    // Failed uploads also delete the local file, so another attempt needs a new
                    // photo.
                    deleteCacheFile(imagePath);
                }
            });
        } else {
            if (cameraHandleCallback != null) {
                cameraHandleCallback.handleError(-1, ERROR_MSG_FILE);
            }
        }
    }

    /**
     * 删除缓存文件
     */
    public void deleteCacheFile(String imagePath) {
        // Resolves the path the same way as the upload, so the same file is removed; the result of
        // delete is not checked.
        String realFilePath = ImageUploadHelper.getRealFilePath(activity, Uri.parse(imagePath));
        File file = new File(realFilePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * handleError gets a code and a message: -1 for parameter, file and upload failures, and -401
     * for a photo older than needCheckTime. handleSuccess gets the upload response map, or null
     * once a background save has been accepted.
     */
    public interface CameraHandleCallback {
        public void handleError(int code, String message);

        public void handleSuccess(Map data);
    }
}
