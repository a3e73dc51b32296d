/*
 * Runs a camera or picker request described by H5 parameters, then uploads the resulting image and
 * reports the outcome. executeCamera must come first: it stores the picture listener, builds the
 * upload parameters that onSuccess later reads, adjusts the camera bean and starts CameraManager
 * on the UI thread with this object as callback. onSuccess resolves the image to a file, posts it
 * to the configured domain plus upload path, and relays the result to the upload listener, while
 * errors go to the picture listener. Each outcome clears the camera temp path, and onDestroy drops
 * the activity and upload listener references.
 */
package com.jalvabex.hybrid.android.library.plugin.camera;

import android.app.Activity;
import android.net.Uri;

import ca.jalvabex.android.logger.FtLogger;

import com.alibaba.fastjson.JSONObject;
import ca.jalvabex.android.camera.CameraManager;
import ca.jalvabex.android.camera.bean.CameraParametersBean;
import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;
import com.jalvabex.hybrid.android.library.monitor.HRSentryMonitor;
import com.jalvabex.hybrid.android.library.utils.bean.UploadFileRequestParams;
import com.ca.jalvabex.delivery.business.utils.uploadimage.ImageUploadHelper;
import com.ca.jalvabex.delivery.business.utils.uploadimage.UploadResultListener;

import java.io.File;
import java.util.Map;

/**
 * <p>
 * CameraManager operator.
 */

public class CameraPluginOperator implements CameraManager.OnTakePictureListener {

  /**
   * Value written into allowEdit when no target size is given; the builder enables editing only
   * when allowEdit equals 1.
   */
  private final int NOT_ALLOW_EDIT = 0;

  private final int MEDIA_PICTURE = 0;

  /**
   * A requested media type of 2 is rewritten to 0 before the builder is made, so CameraManager
   * never receives 2 from this class.
   */
  private final int MEDIA_ALL_FILE = 2;

  private String TAG = "CameraPluginOperator";

  private Activity activity;

  /**
   * Replaced on each executeCamera call; only the two onError callbacks forward to it, while
   * onSuccess reports through uploadResultListener instead.
   */
  private CameraManager.OnTakePictureListener takePictureListener;

  private UploadResultListener uploadResultListener;

  /**
   * Built by executeCamera and read by onSuccess; if onSuccess runs while it is still null, the
   * upload is skipped and a failure is reported.
   */
  private UploadFileRequestParams requestParams;

  public CameraPluginOperator(Activity activity) {
    this.activity = activity;
  }

  public void setUploadResultListener(UploadResultListener uploadResultListener) {
    this.uploadResultListener = uploadResultListener;
  }

  public void executeCamera(Map<String, Object> params, CameraManager.OnTakePictureListener takePictureListener) {
    this.takePictureListener = takePictureListener;
    requestParams = CameraPluginUtil.setUploadParams(params);
    CameraParametersBean cameraParametersBean = CameraPluginUtil.getCameraParameters(params);
    // A null bean, which getCameraParameters returns for null params, only logs an error, and
    // neither listener is called.
    if (cameraParametersBean != null) {
      if (cameraParametersBean.getTargetWidth() <= 0 || cameraParametersBean.getTargetHeight() <= 0) {// no target size, so editing is disabled
        cameraParametersBean.setAllowEdit(NOT_ALLOW_EDIT);
      }

      if (cameraParametersBean.getMediaType() == MEDIA_ALL_FILE) {// all-files media type falls back to pictures
        cameraParametersBean.setMediaType(MEDIA_PICTURE);
      }
      // This check comes after the bean adjustments, so a missing activity ends the call without
      // starting the camera or notifying anyone.
      if (activity == null) {
        return;
      }
      // The builder and execute run on the UI thread with this object as callback; for example
      // target 0x0, allowEdit 1 and mediaType 2 reach the builder as allowEdit false and mediaType
      // 0.
      activity.runOnUiThread(() -> {
        CameraManager.Builder builder = new CameraManager
            .Builder(activity, this)
            .setAllowEdit(cameraParametersBean.getAllowEdit() == 1)
            .setCorrectOrientation(cameraParametersBean.getCorrectOrientation() == 1)
            .setQuality(cameraParametersBean.getmQuality())
            .setTargetWidth(cameraParametersBean.getTargetWidth())
            .setTargetHeight(cameraParametersBean.getTargetHeight())
            .setMediaType(cameraParametersBean.getMediaType())
            .setSrcType(cameraParametersBean.getSrcType())
            .setCompressor(true);
        CameraManager.getInstance().execute(builder);
      });
    } else {
      FtLogger.e(TAG, "execute, params is null");
    }
  }

  @Override
  public void onSuccess(String imageUrl) {
    // imageUrl is parsed as a Uri and resolved to a real file path through ImageUploadHelper
    // before the existence check.
    File file = new File(ImageUploadHelper.getRealFilePath(activity, Uri.parse(imageUrl)));
    // On this early return the temp path is cleared and the upload listener is told of the failure.
    if (!file.exists() || requestParams == null) {
      FtLogger.e("imageUrl", "file | requestParams  is null ");
      CameraManager.getInstance().clearTempPath();
      if (uploadResultListener != null) {
        uploadResultListener.uploadFail("file | requestParams  is null");
      }
      return;
    }
    // The upload URL is plain string concatenation of the configured domain and the upload path,
    // with no separator added or removed.
    String uploadUrl = PlugUtilConfigManager
        .getInstance().getDomainUrl() + requestParams.getUploadPath();
    ImageUploadHelper.getInstance()
        .singleImageUpload(activity, file, uploadUrl, requestParams.getBody(), requestParams.getHeader(), new UploadResultListener() {
          @Override
          public void uploadSuccess(JSONObject jsonObject) {
            if (uploadResultListener != null) {
              uploadResultListener.uploadSuccess(jsonObject);
            }
            CameraManager.getInstance().clearTempPath();
            // Success and failure both clear the temp path and unregister the monitor entry keyed
            // by the upload path, so either result leaves the same cleanup done.
            HRSentryMonitor.getInstance().unregisterMonitor(requestParams.getUploadPath());
          }

          @Override
          public void uploadFail(String err) {
            if (uploadResultListener != null) {
              uploadResultListener.uploadFail(err);
            }
            CameraManager.getInstance().clearTempPath();
            HRSentryMonitor.getInstance().unregisterMonitor(requestParams.getUploadPath());
          }
        });
  }

  @Override
  public void onError(int resultCode) {
    CameraManager.getInstance().clearTempPath();
    if (takePictureListener != null) {
      takePictureListener.onError(resultCode);
    }
  }

  @Override
  public void onError(int resultCode, String errMsg) {
    CameraManager.getInstance().clearTempPath();
    if (takePictureListener != null) {
      takePictureListener.onError(resultCode, errMsg);
    }
  }

  /**
   * After this, executeCamera returns without starting the camera because activity is null;
   * takePictureListener and requestParams are kept.
   */
  public void onDestroy() {
    if (activity != null) {
      activity = null;
    }
    if (uploadResultListener != null) {
      uploadResultListener = null;
    }
  }
}
