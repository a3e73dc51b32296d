/*
 * Gives typed access to the views of the item_mine_msg_list layout: a header image and texts for
 * the message title, content and time, plus an unread count. The layout's ConstraintLayout root is
 * also exposed as clRoot. Instances come from inflate, which builds the layout and passes its root
 * to bind, or from bind on an existing view. bind finds five children by ID in a fixed order and
 * throws on the first one missing, so no field of a returned instance is null.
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

public final class ItemMineMsgListBinding implements ViewBinding {
    /**
     * Same object as clRoot, because bind stores the one root view in both fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final TextView tvMsgContent;

    @NonNull
    public final TextView tvMsgTime;

    @NonNull
    public final TextView tvMsgTitle;

    @NonNull
    public final TextView unreadCountView;

    private ItemMineMsgListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ImageView ivHeader,
            @NonNull TextView tvMsgContent, @NonNull TextView tvMsgTime,
            @NonNull TextView tvMsgTitle, @NonNull TextView unreadCountView) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivHeader = ivHeader;
        this.tvMsgContent = tvMsgContent;
        this.tvMsgTime = tvMsgTime;
        this.tvMsgTitle = tvMsgTitle;
        this.unreadCountView = unreadCountView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMineMsgListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is left unattached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineMsgListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here so that the root of this layout is returned; attaching to
        // parent is done afterwards by addView when attachToParent is true.
        View root = inflater.inflate(R.layout.item_mine_msg_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMineMsgListBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that could not be found.
        int id;
        // Each null lookup breaks out of this labeled block to the throw below, with id naming the
        // view that was not found.
        missingId: {
            // clRoot is the root itself, not a child lookup, so it can never be missing; the cast
            // fails with ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.iv_header;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.tv_msg_content;
            TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgContent == null) {
                break missingId;
            }

            id = R.id.tv_msg_time;
            TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTime == null) {
                break missingId;
            }

            id = R.id.tv_msg_title;
            TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgTitle == null) {
                break missingId;
            }

            // Unlike in the system message item, unreadCountView is a TextView here, so it can
            // show text directly.
            id = R.id.unread_count_view;
            TextView unreadCountView = ViewBindings.findChildViewById(rootView, id);
            if (unreadCountView == null) {
                break missingId;
            }

            return new ItemMineMsgListBinding((ConstraintLayout) rootView, clRoot, ivHeader,
                    tvMsgContent, tvMsgTime, tvMsgTitle, unreadCountView);
        }
        // The numeric ID is turned into its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
