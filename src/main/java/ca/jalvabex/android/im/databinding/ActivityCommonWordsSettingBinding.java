/*
 * Looks up the views of the common-words setting layout once and keeps them as fields, so callers
 * skip repeated findViewById. inflate creates the view tree and hands it to bind, which checks the
 * required views in order and fails naming the first one missing; the title bar is wrapped in its
 * own nested binding. Instances come only from inflate or bind, since the constructor is private.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

/**
 * Holds typed references to the views of R.layout.activity_common_words_setting.
 */
public final class ActivityCommonWordsSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included title bar, built from the titleBar view by
   * FtCommonTitleBarBinding.bind.
   */
  @NonNull
  public final FtCommonTitleBarBinding titleBar;

  @NonNull
  public final LinearLayout llAddCommonWords;

  @NonNull
  public final RecyclerView rlRecycleView;

  private ActivityCommonWordsSettingBinding(@NonNull LinearLayout rootView, @NonNull FtCommonTitleBarBinding titleBar, @NonNull LinearLayout llAddCommonWords, @NonNull RecyclerView rlRecycleView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.llAddCommonWords = llAddCommonWords;
    this.rlRecycleView = rlRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWordsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWordsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for its layout params, then adds the view itself when asked;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_words_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWordsSettingBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so after a break it names the view that was missing.
    missingId: {
      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // A missing child inside the title bar makes the nested bind throw, naming that child's id
      // instead.
      FtCommonTitleBarBinding binding_titleBar = FtCommonTitleBarBinding.bind(titleBar);
      id = R.id.llAddCommonWords;
      LinearLayout llAddCommonWords = rootView.findViewById(id);
      if (llAddCommonWords == null) {
        break missingId;
      }
      id = R.id.rlRecycleView;
      RecyclerView rlRecycleView = rootView.findViewById(id);
      if (rlRecycleView == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityCommonWordsSettingBinding((LinearLayout) rootView, binding_titleBar, llAddCommonWords, rlRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
