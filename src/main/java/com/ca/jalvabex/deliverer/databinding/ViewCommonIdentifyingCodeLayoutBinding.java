/*
 * Gives typed access to the view_common_identifying_code_layout layout: a RelativeLayout root
 * holding a LinearLayout container and a PwdEditText input. Instances come from inflate, which
 * builds the layout and passes its root to bind, or from bind on an existing view. bind finds the
 * container first and then the input, throwing on the first one missing, so both fields are
 * non-null in a returned instance.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.widget.passwords.PwdEditText;

public final class ViewCommonIdentifyingCodeLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout containerEt;

    /**
     * PwdEditText comes from the delivery widget package, not Android, so its behaviour is defined
     * there.
     */
    @NonNull
    public final PwdEditText et;

    private ViewCommonIdentifyingCodeLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout containerEt, @NonNull PwdEditText et) {
        this.rootView = rootView;
        this.containerEt = containerEt;
        this.et = et;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCommonIdentifyingCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCommonIdentifyingCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the RelativeLayout root itself; when attachToParent is true it is attached
        // afterwards with addView.
        View root = inflater.inflate(R.layout.view_common_identifying_code_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCommonIdentifyingCodeLayoutBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that could not be found.
        int id;
        // A null lookup breaks out of this labeled block to the throw below, with id naming the
        // view not found; both lookups must succeed to reach the return.
        missingId: {
            id = R.id.container_et;
            LinearLayout containerEt = ViewBindings.findChildViewById(rootView, id);
            if (containerEt == null) {
                break missingId;
            }

            id = R.id.et;
            PwdEditText et = ViewBindings.findChildViewById(rootView, id);
            if (et == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the view passed in is not a
            // RelativeLayout.
            return new ViewCommonIdentifyingCodeLayoutBinding((RelativeLayout) rootView,
                    containerEt, et);
        }
        // The numeric ID is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
