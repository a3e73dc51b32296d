/*
 * Binds the voice transcription layout to typed fields. The layout is a RelativeLayout holding a
 * cancel text, a progress indicator, a failure icon and the transcription text. bind finds the
 * four children by ID and uses the root itself as voiceTransLayout, so that field and getRoot
 * refer to the same view. inflate builds R.layout.nim_voice_trans_layout and then calls bind.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

public final class NimVoiceTransLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ProgressBar refreshingIndicator;

  @NonNull
  public final ImageView transFailIcon;

  @NonNull
  public final RelativeLayout voiceTransLayout;

  @NonNull
  public final TextView voiceTransText;

  private NimVoiceTransLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelBtn, @NonNull ProgressBar refreshingIndicator,
      @NonNull ImageView transFailIcon, @NonNull RelativeLayout voiceTransLayout,
      @NonNull TextView voiceTransText) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.refreshingIndicator = refreshingIndicator;
    this.transFailIcon = transFailIcon;
    this.voiceTransLayout = voiceTransLayout;
    this.voiceTransText = voiceTransText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimVoiceTransLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimVoiceTransLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root detached, because attachToRoot is always false.
    View root = inflater.inflate(R.layout.nim_voice_trans_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimVoiceTransLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cancel_btn is checked first, so it is reported whenever it is missing, whatever else is
      // absent.
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.refreshing_indicator;
      ProgressBar refreshingIndicator = rootView.findViewById(id);
      if (refreshingIndicator == null) {
        break missingId;
      }

      id = R.id.trans_fail_icon;
      ImageView transFailIcon = rootView.findViewById(id);
      if (transFailIcon == null) {
        break missingId;
      }

      // The root view itself is the voice translation layout
      RelativeLayout voiceTransLayout = (RelativeLayout) rootView;

      // The root cast above runs before this lookup, so a wrong root type fails with
      // ClassCastException even if voice_trans_text is also missing.
      id = R.id.voice_trans_text;
      TextView voiceTransText = rootView.findViewById(id);
      if (voiceTransText == null) {
        break missingId;
      }

      // voiceTransLayout and the root argument are the same object, so changes to one show on the
      // other.
      return new NimVoiceTransLayoutBinding((RelativeLayout) rootView, cancelBtn,
          refreshingIndicator, transFailIcon, voiceTransLayout, voiceTransText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
