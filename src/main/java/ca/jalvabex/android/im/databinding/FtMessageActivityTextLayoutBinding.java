/*
 * Holds typed references to the views of the ft_message_activity_text_layout layout, so callers
 * can use them without repeated id lookups. Callers either go through inflate, whose two forms
 * both end in bind, or pass an already inflated tree straight to bind. bind resolves each child id
 * in a fixed order and throws at the first one that is absent. Otherwise it hands every found view
 * to the private constructor, so a returned instance never holds a null view. The root must be a
 * RelativeLayout and is stored twice, as rootView and as textMessageLayout.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

public final class FtMessageActivityTextLayoutBinding implements ViewBinding {
  /**
   * Exactly the view given to bind, cast to RelativeLayout, and the value getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button audioRecord;

  @NonNull
  public final FrameLayout audioTextSwitchLayout;

  @NonNull
  public final ImageView buttonAudioMessage;

  @NonNull
  public final ImageView buttonMoreFuntionInText;

  @NonNull
  public final TextView buttonSendMessage;

  @NonNull
  public final ImageView buttonTextMessage;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final ImageView ivCommonDes;

  @NonNull
  public final FrameLayout sendLayout;

  @NonNull
  public final FrameLayout switchLayout;

  /**
   * Not found by id: bind fills this with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout textMessageLayout;

  @NonNull
  public final View vSizeBox;

  /**
   * Private, so instances come only from bind, and bind only calls this after every lookup has
   * succeeded.
   */
  private FtMessageActivityTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button audioRecord, @NonNull FrameLayout audioTextSwitchLayout,
      @NonNull ImageView buttonAudioMessage, @NonNull ImageView buttonMoreFuntionInText,
      @NonNull TextView buttonSendMessage, @NonNull ImageView buttonTextMessage,
      @NonNull EditText editTextMessage, @NonNull ImageView emojiButton,
      @NonNull ImageView ivCommonDes, @NonNull FrameLayout sendLayout,
      @NonNull FrameLayout switchLayout, @NonNull RelativeLayout textMessageLayout,
      @NonNull View vSizeBox) {
    this.rootView = rootView;
    this.audioRecord = audioRecord;
    this.audioTextSwitchLayout = audioTextSwitchLayout;
    this.buttonAudioMessage = buttonAudioMessage;
    this.buttonMoreFuntionInText = buttonMoreFuntionInText;
    this.buttonSendMessage = buttonSendMessage;
    this.buttonTextMessage = buttonTextMessage;
    this.editTextMessage = editTextMessage;
    this.emojiButton = emojiButton;
    this.ivCommonDes = ivCommonDes;
    this.sendLayout = sendLayout;
    this.switchLayout = switchLayout;
    this.textMessageLayout = textMessageLayout;
    this.vSizeBox = vSizeBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent means the root's layout_ attributes are not turned into
   * LayoutParams until some caller adds the root to a container.
   */
  @NonNull
  public static FtMessageActivityTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtMessageActivityTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent is only used to build the root's
    // LayoutParams, and any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.ft_message_activity_text_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtMessageActivityTextLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.audioRecord;
      Button audioRecord = rootView.findViewById(id);
      if (audioRecord == null) {
        break missingId;
      }

      id = R.id.audioTextSwitchLayout;
      FrameLayout audioTextSwitchLayout = rootView.findViewById(id);
      if (audioTextSwitchLayout == null) {
        break missingId;
      }

      id = R.id.buttonAudioMessage;
      ImageView buttonAudioMessage = rootView.findViewById(id);
      if (buttonAudioMessage == null) {
        break missingId;
      }

      id = R.id.buttonMoreFuntionInText;
      ImageView buttonMoreFuntionInText = rootView.findViewById(id);
      if (buttonMoreFuntionInText == null) {
        break missingId;
      }

      id = R.id.buttonSendMessage;
      TextView buttonSendMessage = rootView.findViewById(id);
      if (buttonSendMessage == null) {
        break missingId;
      }

      id = R.id.buttonTextMessage;
      ImageView buttonTextMessage = rootView.findViewById(id);
      if (buttonTextMessage == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = rootView.findViewById(id);
      if (editTextMessage == null) {
        break missingId;
      }

      // The resource id is emoji_button while the field is emojiButton, so a missing view is
      // reported under the name emoji_button.
      id = R.id.emoji_button;
      ImageView emojiButton = rootView.findViewById(id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.ivCommonDes;
      ImageView ivCommonDes = rootView.findViewById(id);
      if (ivCommonDes == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      FrameLayout sendLayout = rootView.findViewById(id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      FrameLayout switchLayout = rootView.findViewById(id);
      if (switchLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the inflated root is not a RelativeLayout, this
      // throws ClassCastException before vSizeBox is even checked.
      RelativeLayout textMessageLayout = (RelativeLayout) rootView;

      id = R.id.vSizeBox;
      View vSizeBox = rootView.findViewById(id);
      if (vSizeBox == null) {
        break missingId;
      }

      return new FtMessageActivityTextLayoutBinding((RelativeLayout) rootView, audioRecord,
          audioTextSwitchLayout, buttonAudioMessage, buttonMoreFuntionInText, buttonSendMessage,
          buttonTextMessage, editTextMessage, emojiButton, ivCommonDes, sendLayout, switchLayout,
          textMessageLayout, vSizeBox);
    }
    // Reached only through a break, with id holding the first missing id. For example, if
    // sendLayout is absent, the nine lookups before it succeeded and the message ends with the
    // resource name for sendLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
