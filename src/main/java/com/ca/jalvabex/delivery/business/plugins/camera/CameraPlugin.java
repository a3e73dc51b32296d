/*
 * Takes or picks a photo for the web page through CameraManager and uploads it, replying on the
 * "CallPhotoAndCamera" bridge method. execute parses the params into a CameraParamsBean and the
 * upload header, body and path into fields, then starts the camera on the UI thread with this
 * plugin as listener. Activity results, permission results and saved state are forwarded to
 * CameraManager. onSuccess either records the file in the upload database for a later submit or
 * uploads it at once and replies with the server's JSON. Errors reply -1 and are reported to
 * Sentry.
 */
package com.ca.jalvabex.delivery.business.plugins.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import ca.jalvabex.android.camera.CameraManager;
import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.hybrid.model.HybridResultEntity;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.metrics.SentryMetrics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.plugins.camera.database.UploadFileBean;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.utils.uploadimage.ImageUploadHelper;
import com.ca.jalvabex.delivery.business.utils.uploadimage.UploadFileManager;
import com.ca.jalvabex.delivery.business.utils.uploadimage.UploadResultListener;
import com.ca.jalvabex.delivery.widget.SentryMetricsUtils;
import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CameraPlugin extends WebPlugin implements CameraManager.OnTakePictureListener {

    private final String TAG = CameraPlugin.class.getSimpleName();
    private final String PARAM_KEY_OPERATION_TYPE = "operationType";
    /**
     * Replaced on every execute and read again in onSuccess, so the callback acts on whichever
     * request came last.
     */
    private CameraParamsBean cameraParameters;
    //操作类型 空 或者 submit
    private String operationType = "";
    private final int NOT_ALLOW_EDIT = 0;
    private final int MEDIA_PICTURE = 0;
    /**
     * execute replaces a requested media type of 2 with 0 before building the camera request.
     */
    private final int MEDIA_ALL_FILE = 2;
    /**
     * Compared as text with the bean's backgroundUpload value, so only exactly "1" selects the
     * queued-upload path in onSuccess.
     */
    private final String IS_BACKGROUND_UPLOAD = "1";
    /**
     * header, body and updateImageUrl are overwritten only when a call supplies that key, so
     * values from an earlier call stay in use when a later call omits them.
     */
    private Map<String, String> header = new HashMap<>();
    private Map<String, String> body = new HashMap<>();
    private String updateImageUrl = "";

    @Override
    public void onPreInitialization() {

    }

    @Override
    public String pluginId() {
        return null;
    }

    @Override
    public void pluginInitialize() {

    }

    @Override
    protected void execute(String method, Map<String, Object> params) {
        // With null params the bean is null, so only an error is logged and no reply reaches the
        // page.
        cameraParameters = getCameraParameters(params);
        if (params != null) {
            setUploadParams(params);
        }
        if (cameraParameters != null) {
            if (cameraParameters.getTargetWidth() <= 0 || cameraParameters.getTargetHeight() <= 0) {
                //如果宽或者高不是正数设置编辑无效
                cameraParameters.setAllowEdit(NOT_ALLOW_EDIT);
            }
            if (cameraParameters.getMediaType() == MEDIA_ALL_FILE) {
                cameraParameters.setMediaType(MEDIA_PICTURE);
            }

            // The camera request is built and started on the UI thread, whatever thread execute
            // was called on.
            container.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // allowEdit and correctOrientation arrive as ints and become true only for
                    // exactly 1; a value of 2, for example, gives false. Compression is switched
                    // on for every request.
                    CameraManager.Builder cameraBuilder = new CameraManager.Builder(container.getActivity(), CameraPlugin.this)
                            //是否允许编辑
                            .setAllowEdit(cameraParameters.getAllowEdit() == 1)
                            //拍摄照片旋转角度
                            .setCorrectOrientation(cameraParameters.getCorrectOrientation() == 1)
                            //压缩质量
                            .setQuality(cameraParameters.getmQuality())
                            //目标图片宽
                            .setTargetWidth(cameraParameters.getTargetWidth())
                            //目标图片高
                            .setTargetHeight(cameraParameters.getTargetHeight())
                            //设置类型图片类型
                            .setMediaType(cameraParameters.getMediaType())
                            //图片的来源：相机，相册
                            .setSrcType(cameraParameters.getSrcType())
                            //设置是否压缩
                            .setCompressor(true);
                    // Results come back through onSuccess or onError on this plugin, because the
                    // builder was given CameraPlugin.this as its listener.
                    CameraManager.getInstance().execute(cameraBuilder);
                }
            });
        } else {
            FtLogger.e(TAG, "execute, params is null");
        }
    }

    private void setUploadParams(Map<String, Object> params) {
        Object headerMap = params.get("headers");
        if (headerMap != null) {
            // Gson turns the headers map into JSON and fastjson parses it back, which lets the
            // timestamp be read as a BigDecimal. A timestamp that serialises as 1.7E12 is stored
            // as the string "1700000000000" instead of in exponent form.
            JSONObject headerObject = JSONObject.parseObject(new Gson().toJson(headerMap));
            //时间戳精度问题，需要解析成Map
            BigDecimal timestamp = headerObject.getBigDecimal("timestamp");
            if (timestamp != null) {
                headerObject.remove("timestamp");
                headerObject.put("timestamp", timestamp.toPlainString());
            }
            header = JSONObject.parseObject(headerObject.toJSONString(), Map.class);
        }

        Object bodyMap = params.get("body");
        if (bodyMap != null) {
            body = JSONObject.parseObject(new Gson().toJson(bodyMap), Map.class);
        }

        // uploadPath is appended to the domain URL for an immediate upload and is stored in the
        // extra of a queued record.
        Object updateImageUrl = params.get("uploadPath");
        if (updateImageUrl != null) {
            this.updateImageUrl = updateImageUrl.toString();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A SecurityException from CameraManager is reported as code 40 and a NullPointerException
        // as code 30, each with the exception message. Other exceptions are not caught here.
        try {
            // Pass the result to the Camera Manager
            CameraManager.getInstance().onActivityResult(requestCode, resultCode, intent);
        } catch (SecurityException se) {
            onError(40, se.getMessage());
        } catch (NullPointerException e) {
            onError(30, e.getMessage());
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CameraManager.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSuccess(final String path) {
        // Records the returned path as a Sentry step before either upload path runs.
        SentryMetrics.addStepMetricsInfo("path:" + path, TAG);
        //后台上传：先记录到数据库，稍后再提交
        if (cameraParameters != null
                && TextUtils.equals(cameraParameters.getBackgroundUpload(), IS_BACKGROUND_UPLOAD)
                && !TextUtils.isEmpty(path)) {
            // Queued uploads need a non-empty sn and a businessType other than -1. Otherwise
            // onError replies -1 and sends a Sentry event.
            if (TextUtils.isEmpty(cameraParameters.getSn())
                    || (cameraParameters.getBusinessType() == -1)) {
                onError(-1, "IllegalArgumentException sn || businessType");
                return;
            }
            // In background mode the page gets success with an empty JSON object before the record
            // is inserted; the file is only recorded here and is not uploaded.
            sendMessageByJson(new JSONObject());
            UploadFileManager.getInstance().insertSnDB(cameraParameters.getSn(), getUploadFileBean(cameraParameters.getSn()
                    , path
                    , cameraParameters.getBusinessType()));
        } else {
            // The content or file URI is resolved to a real path. When no file exists there,
            // nothing is uploaded and no reply is sent.
            File file = new File(ImageUploadHelper.getRealFilePath(getContainer().getActivity(), Uri.parse(path)));
            if (file.exists()) {
                SentryMetricsUtils.setCommonParams(header);
                // The URL is the configured domain with uploadPath appended directly; no separator
                // is added.
                String url = PlugUtilConfigManager.getInstance().getDomainUrl() + updateImageUrl;
                ImageUploadHelper.getInstance().singleImageUpload(getContainer().getActivity(), file, url, body, header, new UploadResultListener() {
                    @Override
                    public void uploadSuccess(JSONObject imageUrl) {
                        // A null server result is treated as a failure. On both success and
                        // failure the local file is deleted after the reply is sent.
                        if (imageUrl != null) {
                            FtLogger.d("imageUrl", imageUrl.toJSONString());
                            sendMessageByJson(imageUrl);
                        } else {
                            sendErrorMessage(-1, getContainer().getActivity().getResources().getString(R.string.upload_image_error_tips));
                        }
                        deleteCacheFile(path);
                    }

                    @Override
                    public void uploadFail(String errorMessage) {
                        sendErrorMessage(-1, getContainer().getActivity().getResources().getString(R.string.upload_image_error_tips));
                        deleteCacheFile(path);
                    }
                });

            }
        }
    }

    /**
     * Builds a fresh queue record: zero submit time, zero retries and state 0. The extra keeps the
     * upload path and body as JSON. If building that JSON throws, the record is returned without
     * an extra.
     */
    private UploadFileBean getUploadFileBean(String sn, String path, Integer businessType) {
        UploadFileBean bean = new UploadFileBean();
        bean.setFilePath(path);
        bean.setUserId(ConfigManager.getInstance().getUserId());
        bean.setCreateTime(System.currentTimeMillis());
        bean.setSubmitTime(0L);
        bean.setRetryCount(0);
        bean.setBusinessType(businessType);
        bean.setStates(0);
        bean.setSn(sn);
        org.json.JSONObject extra = new org.json.JSONObject();
        try {
            extra.put("uploadPath", updateImageUrl);
            extra.put("body", JSON.toJSON(body));
            bean.setExtra(extra.toString());
        } catch (JSONException e) {
            FtLogger.e(TAG, "getUploadFileBean", e);
        }
        return bean;
    }

    public void deleteCacheFile(String path) {
        // Resolves the path the same way onSuccess does, so it removes the same file that was
        // uploaded.
        File file = new File(ImageUploadHelper.getRealFilePath(getContainer().getActivity(), Uri.parse(path)));
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Called when the camera reports an error.
     */
    @Override
    public void onError(int code) {
        // The deliverer id is added to the event only when it is set. The reply then carries
        // status -1 and the text "error code: N", for example "error code: 5".
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(ConfigManager.getInstance().getDelivererId())) {
            map.put("deliverId",ConfigManager.getInstance().getDelivererId());
        }
        map.put("msg",String.valueOf(code));
        SentryMetrics.catchEvent("WebActivity", "cameraGetError", "cameraGetError",map);
        sendErrorMessage(code);
    }

    @Override
    public void onError(int code, String message) {
        // Code -400 is passed to the page as status -400 with no message and no Sentry event.
        // Every other code replies -1 with the message and reports "message code : N".
        if (-400 == code) {
            sendMessage("CallPhotoAndCamera", -400);
        } else {
            sendErrorMessage(code, message);
            Map<String,Object> map = new HashMap<>();
            String deliverId = ConfigManager.getInstance().getDelivererId();
            if (!TextUtils.isEmpty(deliverId)) {
                map.put("deliverId",deliverId);
            }
            map.put("msg",message+ " code : "+String.valueOf(code));
            SentryMetrics.catchEvent("WebActivity", "cameraGetError", "cameraGetError",map);
        }

    }

    private void sendErrorMessage(int code) {
        sendErrorMessage(code, "error code: " + code);
    }

    /**
     * The reply status is -1 for every code; the code parameter is not used, so callers put it
     * into the message when it is needed.
     */
    private void sendErrorMessage(int code, String message) {
        sendMessage("CallPhotoAndCamera", -1, message);
    }

    private void sendMessageByJson(JSONObject jsonObject) {
        // Converts the fastjson object into a plain Map through a JSON string so that sendMessage
        // receives map data.
        sendMessage("CallPhotoAndCamera", 0, JSONObject.parseObject(jsonObject.toJSONString(), Map.class));
    }


    private HybridResultEntity getCancelMessage(int code) {
        return new HybridResultEntity(code);
    }

    private HybridResultEntity getTimeoutMessage(String path) {
        // Wraps the path in a result entity with code 3001.
        return new HybridResultEntity(3001, path);
    }

    private CameraParamsBean getCameraParameters(Map<String, Object> params) {
        if (params == null) {
            return null;
        }
        //动态记录操作类型
        Object operationTypeObject = params.get(PARAM_KEY_OPERATION_TYPE);
        // Records operationType as a side effect; a missing key gives "".
        operationType = operationTypeObject == null ? "" : operationTypeObject.toString();
        //手动将Map转换成JSON，再通过Gson解析为CameraParamsBean实体
        //1.Map--->JSON
        Gson gson = new Gson();
        // Keys that match CameraParamsBean field names fill the bean. Other keys are dropped, and
        // fields missing from the params keep the bean's defaults.
        String paramsJson = gson.toJson(params);
        Type type = new TypeToken<CameraParamsBean>() {
        }.getType();
        //2.json-->CameraParamsBean
        CameraParamsBean cameraParams = gson.fromJson(paramsJson, type);
        return cameraParams;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        FtLogger.d(TAG, "onSaveInstanceState");
        // CameraManager saves its own state before the base class saves the plugin's.
        CameraManager.getInstance().onSaveInstanceState(state);
        super.onSaveInstanceState(state);
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        FtLogger.d(TAG, "onRestoreInstanceState");
        // Passing this plugin lets a result that arrives after the activity is recreated still
        // reach onSuccess or onError here.
        CameraManager.getInstance().onRestoreStateForActivityResult(state, this);
        super.onRestoreInstanceState(state);
    }
}
