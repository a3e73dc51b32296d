/*
 * Binds one item of the image preview grid: a RelativeLayout root with a choose ImageView and a
 * mask View. inflate expands R.layout.nim_image_preview_item. bind checks choose_item, casts the
 * root, checks mask_item, and stores the root twice, as rootView and as the public content field.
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

public final class NimImagePreviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseItem;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final View maskItem;

  private NimImagePreviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chooseItem, @NonNull RelativeLayout content, @NonNull View maskItem) {
    this.rootView = rootView;
    this.chooseItem = chooseItem;
    this.content = content;
    this.maskItem = maskItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflated root is added at most once; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nim_image_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimImagePreviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choose_item;
      ImageView chooseItem = rootView.findViewById(id);
      if (chooseItem == null) {
        break missingId;
      }

      // content is the root itself, so changes through content and through getRoot affect the same
      // view.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.mask_item;
      // Checked after choose_item, so when both are missing the message names choose_item.
      View maskItem = rootView.findViewById(id);
      if (maskItem == null) {
        break missingId;
      }

      return new NimImagePreviewItemBinding((RelativeLayout) rootView, chooseItem, content,
          maskItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
