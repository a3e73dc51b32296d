/*
 * Keeps the location container and the address, address-unit and arrival-time texts of the
 * location layout as fields. inflate builds the view tree and hands it to bind; bind looks the
 * four views up in order and throws naming the first one absent, so a returned binding always has
 * every field set. The constructor is private, leaving inflate and bind as the only ways in.
 */
package ca.jalvabex.android.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;

/**
 * Holds typed references to the views of R.layout.ft_location_horse_man.
 */
public final class FtLocationHorseManBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlLocationContainer;

  @NonNull
  public final TextView tvOrderAddress;

  @NonNull
  public final TextView tvAddressUnit;

  @NonNull
  public final TextView tvArriveTime;

  /**
   * Called only by bind after all four lookups succeed.
   */
  private FtLocationHorseManBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout rlLocationContainer, @NonNull TextView tvOrderAddress, @NonNull TextView tvAddressUnit, @NonNull TextView tvArriveTime) {
    this.rootView = rootView;
    this.rlLocationContainer = rlLocationContainer;
    this.tvOrderAddress = tvOrderAddress;
    this.tvAddressUnit = tvAddressUnit;
    this.tvArriveTime = tvArriveTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtLocationHorseManBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtLocationHorseManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params, then adds the root
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ft_location_horse_man, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtLocationHorseManBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the lookup that failed, so the message names exactly that view.
    missingId: {
      id = R.id.rlLocationContainer;
      RelativeLayout rlLocationContainer = rootView.findViewById(id);
      if (rlLocationContainer == null) {
        break missingId;
      }
      id = R.id.tvOrderAddress;
      TextView tvOrderAddress = rootView.findViewById(id);
      if (tvOrderAddress == null) {
        break missingId;
      }
      id = R.id.tvAddressUnit;
      TextView tvAddressUnit = rootView.findViewById(id);
      if (tvAddressUnit == null) {
        break missingId;
      }
      id = R.id.tvArriveTime;
      TextView tvArriveTime = rootView.findViewById(id);
      if (tvArriveTime == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout.
      return new FtLocationHorseManBinding((FrameLayout) rootView, rlLocationContainer, tvOrderAddress, tvAddressUnit, tvArriveTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
