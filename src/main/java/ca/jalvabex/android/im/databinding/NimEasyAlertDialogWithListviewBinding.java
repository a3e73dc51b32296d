/*
 * Binds the list-style alert dialog layout: a LinearLayout root holding a ListView and the shared
 * title section. The single-argument inflate delegates with no parent. The three-argument form
 * inflates R.layout.nim_easy_alert_dialog_with_listview and calls bind, which finds the list and
 * title views, binds the title through NimEasyAlertDialogTitleBinding, and stores everything in
 * final fields.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

public final class NimEasyAlertDialogWithListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout easyAlertDialogLayout;

  @NonNull
  public final ListView easyDialogListView;

  @NonNull
  public final NimEasyAlertDialogTitleBinding easyDialogTitleView;

  private NimEasyAlertDialogWithListviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout easyAlertDialogLayout, @NonNull ListView easyDialogListView,
      @NonNull NimEasyAlertDialogTitleBinding easyDialogTitleView) {
    this.rootView = rootView;
    this.easyAlertDialogLayout = easyAlertDialogLayout;
    this.easyDialogListView = easyDialogListView;
    this.easyDialogTitleView = easyDialogTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimEasyAlertDialogWithListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimEasyAlertDialogWithListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take the parent's layout parameters without being
    // added twice when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.nim_easy_alert_dialog_with_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimEasyAlertDialogWithListviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is reused as easyAlertDialogLayout; the cast happens first, so a non-LinearLayout
      // root fails before any lookup.
      LinearLayout easyAlertDialogLayout = (LinearLayout) rootView;
      id = R.id.easy_dialog_list_view;
      ListView easyDialogListView = rootView.findViewById(id);
      if (easyDialogListView == null) {
        break missingId;
      }
      // The title id is the same one the default dialog layout uses, so both dialogs reuse
      // NimEasyAlertDialogTitleBinding for that section.
      id = R.id.easy_dialog_title_view;
      View easyDialogTitleView = rootView.findViewById(id);
      if (easyDialogTitleView == null) {
        break missingId;
      }
      NimEasyAlertDialogTitleBinding binding_easyDialogTitleView = NimEasyAlertDialogTitleBinding.bind(easyDialogTitleView);

      return new NimEasyAlertDialogWithListviewBinding((LinearLayout) rootView,
          easyAlertDialogLayout, easyDialogListView, binding_easyDialogTitleView);
    }
    // id still holds the id whose lookup returned null, for example easy_dialog_title_view when
    // the list is present but the title is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
