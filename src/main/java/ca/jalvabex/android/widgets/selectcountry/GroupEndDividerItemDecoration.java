/*
 * getItemOffsets reserves the divider's intrinsic height beneath each row that ends a group, and
 * onDraw paints the drawable into that gap. Both call endsGroup, so the rows given space are
 * always the rows that get drawn.
 */
package ca.jalvabex.android.widgets.selectcountry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider below each row that ends a group, as the adapter (a GroupDividerAdapterProvider) tells.
 */
public class GroupEndDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    /**
     * The divider must be non-null because both callbacks call its methods. Its intrinsic height
     * sets both the reserved gap and the drawn height.
     */
    public GroupEndDividerItemDecoration(Context context, Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom inset is set: a 2px divider adds 2px under the last row of a group and
        // nothing under any other row.
        outRect.set(0, 0, 0, endsGroup(parent, view) ? divider.getIntrinsicHeight() : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so rows scrolled off screen cost nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (endsGroup(parent, child)) {
                // The decoration inset lies outside the child's bottom margin, so starting at
                // bottom plus bottomMargin lands the divider exactly in the reserved gap.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                // The divider spans the width between the parent's left and right padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + divider.getIntrinsicHeight());
                divider.draw(canvas);
            }
        }
    }

    private boolean endsGroup(RecyclerView parent, View child) {
        // A child with no adapter position gets no divider, and neither does any row when the
        // adapter is not a GroupDividerAdapterProvider.
        int position = parent.getChildAdapterPosition(child);
        return position != RecyclerView.NO_POSITION && parent.getAdapter() instanceof GroupDividerAdapterProvider
                && ((GroupDividerAdapterProvider) parent.getAdapter()).isGroupEndIndex(position);
    }
}
