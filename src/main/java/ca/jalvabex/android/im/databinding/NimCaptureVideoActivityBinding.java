/*
 * Binds the video capture screen: record button, elapsed-time label, recording indicator, camera
 * switch and the surface used for the video view. inflate builds the screen and hands it to bind.
 * bind checks the five ids in order and throws on the first one not found.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

public final class NimCaptureVideoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView recordBtn;

  @NonNull
  public final TextView recordTimes;

  @NonNull
  public final ImageView recordingId;

  @NonNull
  public final ImageView switchCameras;

  @NonNull
  public final SurfaceView videoView;

  private NimCaptureVideoActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView recordBtn, @NonNull TextView recordTimes, @NonNull ImageView recordingId,
      @NonNull ImageView switchCameras, @NonNull SurfaceView videoView) {
    this.rootView = rootView;
    this.recordBtn = recordBtn;
    this.recordTimes = recordTimes;
    this.recordingId = recordingId;
    this.switchCameras = switchCameras;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimCaptureVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimCaptureVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only shapes the layout params, and addView attaches it later,
    // needing a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_capture_video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimCaptureVideoActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // With five lookups, id ends on the first failure; for example, if switch_cameras is absent,
    // record_btn, record_times and recording_id succeed and the message names R.id.switch_cameras.
    missingId: {
      id = R.id.record_btn;
      ImageView recordBtn = rootView.findViewById(id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.record_times;
      TextView recordTimes = rootView.findViewById(id);
      if (recordTimes == null) {
        break missingId;
      }

      id = R.id.recording_id;
      ImageView recordingId = rootView.findViewById(id);
      if (recordingId == null) {
        break missingId;
      }

      id = R.id.switch_cameras;
      ImageView switchCameras = rootView.findViewById(id);
      if (switchCameras == null) {
        break missingId;
      }

      // This id is written in camelCase, unlike the others, so renaming it in the layout means
      // changing R.id.videoView here.
      id = R.id.videoView;
      SurfaceView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new NimCaptureVideoActivityBinding((RelativeLayout) rootView, recordBtn, recordTimes,
          recordingId, switchCameras, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
