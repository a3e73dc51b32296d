/*
 * Keeps typed references to the image preview screen's views so callers read fields instead of
 * repeating lookups. Either inflate method builds the view tree from the layout resource and
 * passes it to bind. bind finds each required child by id, wraps the included top bar in its own
 * binding, and throws an exception naming the first id it cannot find. A binding is only built
 * once every view has been found.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.camera.widgets.SuperCheckBox;
import ca.jalvabex.android.im.common.media.imagepicker.view.ViewPagerFixed;

public final class NimActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final SuperCheckBox cbOrigin;

  @NonNull
  public final RecyclerView chooseList;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child with this
   * id.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final NimIncludeTopBarSelectBinding topBar;

  @NonNull
  public final ViewPagerFixed viewpager;

  private NimActivityImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull TextView btnOk, @NonNull SuperCheckBox cbOrigin,
      @NonNull RecyclerView chooseList, @NonNull RelativeLayout content,
      @NonNull NimIncludeTopBarSelectBinding topBar, @NonNull ViewPagerFixed viewpager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnOk = btnOk;
    this.cbOrigin = cbOrigin;
    this.chooseList = chooseList;
    this.content = content;
    this.topBar = topBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params here; attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.nim_activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A break skips the return and lands on the throw with id still holding the failed lookup; for
    // example, if choose_list is absent, the first three lookups succeed and the message names
    // R.id.choose_list.
    missingId: {
      id = R.id.bottom_bar;
      RelativeLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_origin;
      SuperCheckBox cbOrigin = rootView.findViewById(id);
      if (cbOrigin == null) {
        break missingId;
      }

      id = R.id.choose_list;
      RecyclerView chooseList = rootView.findViewById(id);
      if (chooseList == null) {
        break missingId;
      }

      // If the layout root is not a RelativeLayout, this cast throws ClassCastException before the
      // remaining lookups run.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // A view missing inside the included top bar makes this nested bind throw, naming that inner
      // id.
      NimIncludeTopBarSelectBinding binding_topBar = NimIncludeTopBarSelectBinding.bind(topBar);

      id = R.id.viewpager;
      ViewPagerFixed viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new NimActivityImagePreviewBinding((RelativeLayout) rootView, bottomBar, btnOk,
          cbOrigin, chooseList, content, binding_topBar, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
