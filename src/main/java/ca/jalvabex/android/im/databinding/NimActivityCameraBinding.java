/*
 * Binds the twelve views of the nim_activity_camera layout under a RelativeLayout root: five
 * ImageViews, three RelativeLayouts, a FrameLayout, two TextViews and a CircleProgressView. The
 * inflate overloads inflate the layout and pass it to bind. bind looks up each ID in turn and,
 * when all twelve are found, passes them with the cast root to the private constructor. The first
 * lookup that returns null stops the search, and bind throws a NullPointerException carrying that
 * ID's resource name, so no binding is built from a partial tree.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.common.media.imagepicker.camera.CircleProgressView;

public final class NimActivityCameraBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the passed view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonCapture;

  @NonNull
  public final ImageView buttonCaptureBg;

  @NonNull
  public final RelativeLayout buttonCaptureWrapper;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final TextView cameraTip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLightOn;

  @NonNull
  public final ImageView ivSwitchCamera;

  /**
   * The layout must declare a CircleProgressView under this ID; bind's typed lookup throws
   * ClassCastException if the view there is of another class.
   */
  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final RelativeLayout rlTakePhoto;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvBalanceTime;

  /**
   * Private, so instances come only from bind after every view has been found, which keeps each
   * field non-null.
   */
  private NimActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonCapture, @NonNull ImageView buttonCaptureBg,
      @NonNull RelativeLayout buttonCaptureWrapper, @NonNull FrameLayout cameraPreview,
      @NonNull TextView cameraTip, @NonNull ImageView ivClose, @NonNull ImageView ivLightOn,
      @NonNull ImageView ivSwitchCamera, @NonNull CircleProgressView progressView,
      @NonNull RelativeLayout rlTakePhoto, @NonNull RelativeLayout rlTime,
      @NonNull TextView tvBalanceTime) {
    this.rootView = rootView;
    this.buttonCapture = buttonCapture;
    this.buttonCaptureBg = buttonCaptureBg;
    this.buttonCaptureWrapper = buttonCaptureWrapper;
    this.cameraPreview = cameraPreview;
    this.cameraTip = cameraTip;
    this.ivClose = ivClose;
    this.ivLightOn = ivLightOn;
    this.ivSwitchCamera = ivSwitchCamera;
    this.progressView = progressView;
    this.rlTakePhoto = rlTakePhoto;
    this.rlTime = rlTime;
    this.tvBalanceTime = tvBalanceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the return value is the layout's own root rather than
    // parent; addView below then attaches it, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.nim_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order; e.g. if both iv_close and rl_time are absent, the block
    // breaks at iv_close and the message names only it.
    missingId: {
      id = R.id.button_capture;
      ImageView buttonCapture = rootView.findViewById(id);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.button_capture_bg;
      ImageView buttonCaptureBg = rootView.findViewById(id);
      if (buttonCaptureBg == null) {
        break missingId;
      }

      id = R.id.button_capture_wrapper;
      RelativeLayout buttonCaptureWrapper = rootView.findViewById(id);
      if (buttonCaptureWrapper == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      FrameLayout cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.camera_tip;
      TextView cameraTip = rootView.findViewById(id);
      if (cameraTip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // These IDs mix underscores and camel case, so each lookup must use the exact spelling of
      // the layout's ID rather than the field name.
      id = R.id.iv_lightOn;
      ImageView ivLightOn = rootView.findViewById(id);
      if (ivLightOn == null) {
        break missingId;
      }

      id = R.id.iv_switchCamera;
      ImageView ivSwitchCamera = rootView.findViewById(id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.progressView;
      CircleProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rl_takePhoto;
      RelativeLayout rlTakePhoto = rootView.findViewById(id);
      if (rlTakePhoto == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = rootView.findViewById(id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.tv_balanceTime;
      TextView tvBalanceTime = rootView.findViewById(id);
      if (tvBalanceTime == null) {
        break missingId;
      }

      // The root cast happens only after all twelve lookups succeed, so a wrong root type surfaces
      // here as ClassCastException rather than as the missing-ID exception.
      return new NimActivityCameraBinding((RelativeLayout) rootView, buttonCapture, buttonCaptureBg,
          buttonCaptureWrapper, cameraPreview, cameraTip, ivClose, ivLightOn, ivSwitchCamera,
          progressView, rlTakePhoto, rlTime, tvBalanceTime);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
