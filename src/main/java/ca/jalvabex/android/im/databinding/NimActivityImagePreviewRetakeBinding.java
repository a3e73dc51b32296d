/*
 * Binds the layout of the image preview screen that has a retake button, giving final typed fields
 * for its views. inflate builds the tree from the layout resource and delegates to bind. bind
 * resolves each child in a fixed order, nests a binding for the included top bar, and throws on
 * the first missing id.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.common.media.imagepicker.view.ViewPagerFixed;

public final class NimActivityImagePreviewRetakeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnOk;

  /**
   * Always the root view itself, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView retake;

  @NonNull
  public final NimIncludeTopBarSelectBinding topBar;

  @NonNull
  public final ViewPagerFixed viewpager;

  private NimActivityImagePreviewRetakeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnOk, @NonNull RelativeLayout content, @NonNull ImageView retake,
      @NonNull NimIncludeTopBarSelectBinding topBar, @NonNull ViewPagerFixed viewpager) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.content = content;
    this.retake = retake;
    this.topBar = topBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimActivityImagePreviewRetakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimActivityImagePreviewRetakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent is used only for layout params;
    // addView then attaches it, which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_activity_image_preview_retake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimActivityImagePreviewRetakeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups run in order btn_ok, retake, top_bar, viewpager; if both retake and viewpager are
    // missing, the break at retake means only R.id.retake is reported.
    missingId: {
      id = R.id.btn_ok;
      ImageView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // The cast runs before the later lookups, so a root of another type fails with
      // ClassCastException, not the missing-view message.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.retake;
      ImageView retake = rootView.findViewById(id);
      if (retake == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // This nested bind can throw on its own for views inside the top bar.
      NimIncludeTopBarSelectBinding binding_topBar = NimIncludeTopBarSelectBinding.bind(topBar);

      id = R.id.viewpager;
      ViewPagerFixed viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new NimActivityImagePreviewRetakeBinding((RelativeLayout) rootView, btnOk, content,
          retake, binding_topBar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
