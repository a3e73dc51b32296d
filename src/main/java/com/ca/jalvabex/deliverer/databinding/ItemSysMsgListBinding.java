/*
 * Gives typed access to the views of the item_sys_msg_list layout: texts for title, content and
 * time, a view-details text, and an unread marker that is an ImageFilterButton. The
 * ConstraintLayout root is exposed both through getRoot and as clItemSysMsg. Instances come from
 * inflate, which builds the layout and passes its root to bind, or from bind on an existing view.
 * bind checks five children by ID in a fixed order and throws on the first one missing, so a
 * returned instance has no null fields.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.deliverer.R;

public final class ItemSysMsgListBinding implements ViewBinding {
    /**
     * Same object as clItemSysMsg, since bind puts the one root view into both fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clItemSysMsg;

    @NonNull
    public final TextView tvMsgContent;

    @NonNull
    public final TextView tvMsgTime;

    @NonNull
    public final TextView tvMsgTitle;

    @NonNull
    public final TextView tvViewDetails;

    /**
     * Typed as ImageFilterButton, not TextView as in ItemMineMsgListBinding, so code sharing the
     * unreadCountView name across the two list items must not treat them alike.
     */
    @NonNull
    public final ImageFilterButton unreadCountView;

    private ItemSysMsgListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clItemSysMsg, @NonNull TextView tvMsgContent,
            @NonNull TextView tvMsgTime, @NonNull TextView tvMsgTitle,
            @NonNull TextView tvViewDetails, @NonNull ImageFilterButton unreadCountView) {
        this.rootView = rootView;
        this.clItemSysMsg = clItemSysMsg;
        this.tvMsgContent = tvMsgContent;
        this.tvMsgTime = tvMsgTime;
        this.tvMsgTitle = tvMsgTitle;
        this.tvViewDetails = tvViewDetails;
        this.unreadCountView = unreadCountView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSysMsgListBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates without a parent and does not attach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSysMsgListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so the layout's root comes back rather than the parent; a non-null
        // parent still gives it layout params, and addView below attaches it on request.
        View root = inflater.inflate(R.layout.item_sys_msg_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSysMsgListBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID that could not be found.
        int id;
        // Each missing view breaks out of this labeled block to the throw below, with id still
        // holding that view's ID.
        missingId: {
            // Taken from the root itself rather than looked up, so it is never reported missing; a
            // non-ConstraintLayout root fails here with ClassCastException.
            ConstraintLayout clItemSysMsg = (ConstraintLayout) rootView;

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

            id = R.id.tv_view_details;
            TextView tvViewDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvViewDetails == null) {
                break missingId;
            }

            id = R.id.unread_count_view;
            ImageFilterButton unreadCountView = ViewBindings.findChildViewById(rootView, id);
            if (unreadCountView == null) {
                break missingId;
            }

            return new ItemSysMsgListBinding((ConstraintLayout) rootView, clItemSysMsg,
                    tvMsgContent, tvMsgTime, tvMsgTitle, tvViewDetails, unreadCountView);
        }
        // The exception message carries the resource name of the first missing ID, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
