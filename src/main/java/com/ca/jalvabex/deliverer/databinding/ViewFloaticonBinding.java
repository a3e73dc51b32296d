/*
 * Gives typed access to the view_floaticon layout, whose views are added straight into a parent
 * that then serves as the root. inflate therefore needs a parent: it inflates the layout into it
 * and binds the parent, so getRoot returns that parent, not a view from the layout. bind looks up
 * the one image view, iv_float, and throws if it is missing.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class ViewFloaticonBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever parent inflate or bind was given.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivFloat;

    private ViewFloaticonBinding(@NonNull View rootView, @NonNull ImageView ivFloat) {
        this.rootView = rootView;
        this.ivFloat = ivFloat;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFloaticonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Null throws NullPointerException with message parent, since the layout can only be
        // inflated into an existing parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the layout's views to parent at once, so there is no
        // attachToParent choice and no form without a parent.
        inflater.inflate(R.layout.view_floaticon, parent);
        // The parent is bound, not the result of inflate, so iv_float is found among the parent's
        // descendants.
        return bind(parent);
    }

    @NonNull
    public static ViewFloaticonBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that could not be found.
        int id;
        // If iv_float is absent, the block is left early and the throw below names that ID.
        missingId: {
            id = R.id.iv_float;
            ImageView ivFloat = ViewBindings.findChildViewById(rootView, id);
            if (ivFloat == null) {
                break missingId;
            }

            return new ViewFloaticonBinding(rootView, ivFloat);
        }
        // The message uses the resource name of the missing ID rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
