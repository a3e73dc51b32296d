/*
 * Gives typed access to the view_customer_marker layout, a FrameLayout root with one text view,
 * tvContent. Instances come from inflate, which builds the layout and passes its root to bind, or
 * from bind on an existing view. bind looks up the one child by ID and throws if it is missing.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class ViewCustomerMarkerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvContent;

    /**
     * Only bind calls this, after the lookup has succeeded, so neither argument is null.
     */
    private ViewCustomerMarkerBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomerMarkerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomerMarkerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the FrameLayout root rather than the parent; addView below attaches it
        // only when asked.
        View root = inflater.inflate(R.layout.view_customer_marker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomerMarkerBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that could not be found.
        int id;
        // If tv_content is absent the block is left early and the throw below names it.
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with ClassCastException.
            return new ViewCustomerMarkerBinding((FrameLayout) rootView, tvContent);
        }
        // The exception message carries the resource name of the missing ID, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
