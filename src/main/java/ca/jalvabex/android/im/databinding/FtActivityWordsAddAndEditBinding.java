/*
 * Looks up the five views of the add-and-edit words layout once and keeps them as fields. inflate
 * builds the view tree and passes it to bind, which checks edContent, tvCount, tvLeftButton,
 * tvRightButton and tvTotal in that order and throws naming the first one absent. The constructor
 * is private, so a binding only exists once every view has been found.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

/**
 * Holds typed references to the views of R.layout.ft_activity_words_add_and_edit.
 */
public final class FtActivityWordsAddAndEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLeftButton;

  @NonNull
  public final TextView tvRightButton;

  @NonNull
  public final TextView tvTotal;

  /**
   * Reached only from bind, after every view has been found, so no field is ever null.
   */
  private FtActivityWordsAddAndEditBinding(@NonNull LinearLayout rootView, @NonNull EditText edContent, @NonNull TextView tvCount, @NonNull TextView tvLeftButton, @NonNull TextView tvRightButton, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.edContent = edContent;
    this.tvCount = tvCount;
    this.tvLeftButton = tvLeftButton;
    this.tvRightButton = tvRightButton;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtActivityWordsAddAndEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtActivityWordsAddAndEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; the view is added afterwards only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ft_activity_words_add_and_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtActivityWordsAddAndEditBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the block with id still set to the view just sought.
    missingId: {
      id = R.id.edContent;
      EditText edContent = rootView.findViewById(id);
      if (edContent == null) {
        break missingId;
      }
      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.tvLeftButton;
      TextView tvLeftButton = rootView.findViewById(id);
      if (tvLeftButton == null) {
        break missingId;
      }
      id = R.id.tvRightButton;
      TextView tvRightButton = rootView.findViewById(id);
      if (tvRightButton == null) {
        break missingId;
      }
      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new FtActivityWordsAddAndEditBinding((LinearLayout) rootView, edContent, tvCount, tvLeftButton, tvRightButton, tvTotal);
    }
    // Turns the missing id into its resource name, such as package:id/tvTotal, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
