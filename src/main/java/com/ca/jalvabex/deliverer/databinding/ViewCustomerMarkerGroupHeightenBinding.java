/*
 * Gives typed access to the view_customer_marker_group_heighten layout: a ConstraintLayout root
 * with a bottom point image, a content background image, a content text and a hint text. Instances
 * come from inflate, which builds the layout and passes its root to bind, or from bind on an
 * existing view. bind looks up the four children in a fixed order and throws on the first one
 * missing, so every field of a returned instance is non-null.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class ViewCustomerMarkerGroupHeightenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomPoint;

    /**
     * contentBg sets this layout apart from ViewCustomerMarkerGroupCommonBinding, which has the
     * other three children but no background image.
     */
    @NonNull
    public final ImageView contentBg;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvContentHint;

    private ViewCustomerMarkerGroupHeightenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bottomPoint, @NonNull ImageView contentBg,
            @NonNull TextView tvContent, @NonNull TextView tvContentHint) {
        this.rootView = rootView;
        this.bottomPoint = bottomPoint;
        this.contentBg = contentBg;
        this.tvContent = tvContent;
        this.tvContentHint = tvContentHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomerMarkerGroupHeightenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomerMarkerGroupHeightenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the ConstraintLayout root rather than the parent; a given parent still
        // supplies layout params, and addView below attaches the root on request.
        View root = inflater.inflate(R.layout.view_customer_marker_group_heighten, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomerMarkerGroupHeightenBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that could not be found.
        int id;
        // A null lookup breaks out of this labeled block to the throw below, with id holding the
        // missing view's ID; the lookups run bottom_point, content_bg, tv_content,
        // tv_content_hint, so only the first missing one is reported.
        missingId: {
            id = R.id.bottom_point;
            ImageView bottomPoint = ViewBindings.findChildViewById(rootView, id);
            if (bottomPoint == null) {
                break missingId;
            }

            id = R.id.content_bg;
            ImageView contentBg = ViewBindings.findChildViewById(rootView, id);
            if (contentBg == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_content_hint;
            TextView tvContentHint = ViewBindings.findChildViewById(rootView, id);
            if (tvContentHint == null) {
                break missingId;
            }

            return new ViewCustomerMarkerGroupHeightenBinding((ConstraintLayout) rootView,
                    bottomPoint, contentBg, tvContent, tvContentHint);
        }
        // The numeric ID is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
