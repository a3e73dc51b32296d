/*
 * Gives typed access to the view_customer_marker_group layout: a ConstraintLayout root with a
 * bottom point image and a content text. Instances come from inflate, which builds the layout and
 * passes its root to bind, or from bind on an existing view. bind finds bottom_point and then
 * tv_content, stopping at the first one missing, so both fields of a returned instance are
 * non-null.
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

public final class ViewCustomerMarkerGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottomPoint;

    @NonNull
    public final TextView tvContent;

    private ViewCustomerMarkerGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bottomPoint, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.bottomPoint = bottomPoint;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomerMarkerGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomerMarkerGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout's own root; a given parent still supplies layout params, and
        // addView attaches the root only when attachToParent is true.
        View root = inflater.inflate(R.layout.view_customer_marker_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomerMarkerGroupBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that could not be found.
        int id;
        // A null lookup breaks out of this labeled block with id set to that view's ID; for
        // example, if bottom_point exists but tv_content does not, id ends as tv_content's ID and
        // the throw names it.
        missingId: {
            id = R.id.bottom_point;
            ImageView bottomPoint = ViewBindings.findChildViewById(rootView, id);
            if (bottomPoint == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout.
            return new ViewCustomerMarkerGroupBinding((ConstraintLayout) rootView, bottomPoint,
                    tvContent);
        }
        // getResourceName turns the missing ID into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
