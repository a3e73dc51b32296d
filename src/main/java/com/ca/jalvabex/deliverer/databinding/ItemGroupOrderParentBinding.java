/*
 * Gives typed access to the views of the item_group_order_parent layout, whose root is a
 * ConstraintLayout: a divider, an arrow image, a name text and a label image. Callers get an
 * instance from inflate, which builds the layout and passes the new root to bind, or by calling
 * bind on a view they already hold. bind looks up each child by ID in a fixed order and throws on
 * the first one it cannot find, so every field of a returned instance is non-null.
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

public final class ItemGroupOrderParentBinding implements ViewBinding {
    /**
     * Root passed to bind and returned by getRoot; bind casts it to ConstraintLayout, so a root of
     * another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final ImageView itemArrowIv;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final ImageView labelIv;

    private ItemGroupOrderParentBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerLine, @NonNull ImageView itemArrowIv,
            @NonNull TextView itemName, @NonNull ImageView labelIv) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.itemArrowIv = itemArrowIv;
        this.itemName = itemName;
        this.labelIv = labelIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGroupOrderParentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupOrderParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false so that it returns the layout's own root rather than the
        // parent; a non-null parent still supplies layout params. Attaching, when asked for, is
        // done separately by addView.
        View root = inflater.inflate(R.layout.item_group_order_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupOrderParentBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that could not be found.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, with id still
        // set to that view's ID; reaching the return means all four children were found.
        missingId: {
            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.item_arrow_iv;
            ImageView itemArrowIv = ViewBindings.findChildViewById(rootView, id);
            if (itemArrowIv == null) {
                break missingId;
            }

            id = R.id.item_name;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.label_iv;
            ImageView labelIv = ViewBindings.findChildViewById(rootView, id);
            if (labelIv == null) {
                break missingId;
            }

            return new ItemGroupOrderParentBinding((ConstraintLayout) rootView, dividerLine,
                    itemArrowIv, itemName, labelIv);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
