/*
 * Gives typed access to the layout_mapbox_view layout, whose only view is its AppCompatImageView
 * root. Because the root has no children to look up, bind only checks for null, casts the view and
 * stores it twice, as the root and as mapview. inflate builds the layout and passes its root to
 * bind.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.ca.jalvabex.deliverer.R;

public final class LayoutMapboxViewBinding implements ViewBinding {
    /**
     * Same object as mapview; bind stores the one view in both fields.
     */
    @NonNull
    private final AppCompatImageView rootView;

    @NonNull
    public final AppCompatImageView mapview;

    private LayoutMapboxViewBinding(@NonNull AppCompatImageView rootView,
            @NonNull AppCompatImageView mapview) {
        this.rootView = rootView;
        this.mapview = mapview;
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMapboxViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMapboxViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated image view as the returned root; attaching is left to addView
        // below.
        View root = inflater.inflate(R.layout.layout_mapbox_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMapboxViewBinding bind(@NonNull View rootView) {
        // Null throws NullPointerException with message rootView; no other check is needed because
        // the layout has no children to look up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an AppCompatImageView fails here with ClassCastException.
        AppCompatImageView mapview = (AppCompatImageView) rootView;

        return new LayoutMapboxViewBinding((AppCompatImageView) rootView, mapview);
    }
}
