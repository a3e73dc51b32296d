/*
 * Binds the date header row of a media list: a LinearLayout root with one TextView, date_tip.
 * inflate expands R.layout.nim_media_item_date, and bind requires date_tip before wrapping both
 * views.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

public final class NimMediaItemDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTip;

  private NimMediaItemDateBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTip) {
    this.rootView = rootView;
    this.dateTip = dateTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimMediaItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimMediaItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching; the addView below does it on request, so a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.nim_media_item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimMediaItemDateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump straight to the exception code with id already
    // set.
    missingId: {
      id = R.id.date_tip;
      TextView dateTip = rootView.findViewById(id);
      if (dateTip == null) {
        break missingId;
      }

      return new NimMediaItemDateBinding((LinearLayout) rootView, dateTip);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
