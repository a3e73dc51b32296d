/*
 * Binds the image grid screen's layout to typed fields. inflate turns the layout resource into a
 * view tree and hands it to bind, which looks up each required child by ID and fails fast if any
 * is absent. The root LinearLayout doubles as the content field. The top bar is wrapped by its own
 * nested binding, so its children are reached through topBar.
 */
package ca.jalvabex.android.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.camera.R;

public final class CameraImagepickerActivityImageGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout footerBar;

  @NonNull
  public final RelativeLayout llDir;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final CameraImagepickerIncludeTopBarBinding topBar;

  @NonNull
  public final TextView tvDir;

  private CameraImagepickerActivityImageGridBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPreview, @NonNull LinearLayout content,
      @NonNull RelativeLayout footerBar, @NonNull RelativeLayout llDir,
      @NonNull RecyclerView recycler, @NonNull CameraImagepickerIncludeTopBarBinding topBar,
      @NonNull TextView tvDir) {
    this.rootView = rootView;
    this.btnPreview = btnPreview;
    this.content = content;
    this.footerBar = footerBar;
    this.llDir = llDir;
    this.recycler = recycler;
    this.topBar = topBar;
    this.tvDir = tvDir;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraImagepickerActivityImageGridBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraImagepickerActivityImageGridBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so layout params come from parent without adding the
    // view. The view is added explicitly only when asked, and bind runs in both cases.
    View root = inflater.inflate(R.layout.camera_imagepicker_activity_image_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraImagepickerActivityImageGridBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on break, it holds the ID that was not found
    // and the exception can name it.
    int id;
    missingId: {
      id = R.id.btn_preview;
      TextView btnPreview = rootView.findViewById(id);
      if (btnPreview == null) {
        break missingId;
      }

      // content needs no lookup: it is the root itself, cast to LinearLayout, so the same object
      // is stored in both rootView and content.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.footer_bar;
      RelativeLayout footerBar = rootView.findViewById(id);
      if (footerBar == null) {
        break missingId;
      }

      id = R.id.ll_dir;
      RelativeLayout llDir = rootView.findViewById(id);
      if (llDir == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The included top bar is bound through its own bind, which throws in turn if any of its
      // children is missing.
      CameraImagepickerIncludeTopBarBinding binding_topBar = CameraImagepickerIncludeTopBarBinding.bind(topBar);

      id = R.id.tv_dir;
      TextView tvDir = rootView.findViewById(id);
      if (tvDir == null) {
        break missingId;
      }

      return new CameraImagepickerActivityImageGridBinding((LinearLayout) rootView, btnPreview,
          content, footerBar, llDir, recycler, binding_topBar, tvDir);
    }
    // Reached only by a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
