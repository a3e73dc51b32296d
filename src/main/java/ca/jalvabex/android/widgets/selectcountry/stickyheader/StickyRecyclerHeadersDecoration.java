/*
 * getItemOffsets reserves, above each row that starts a header id, the height of that id's header,
 * and onDrawOver paints the headers into that space after the rows are drawn. startsHeader decides
 * where a header begins. getHeader builds and caches the header views in headers, keyed by id, so
 * both passes share one measured view per id.
 */
package ca.jalvabex.android.widgets.selectcountry.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the adapter's header above the first row of each header id, and keeps the header of the top row pinned to
 * the top of the list until the next header pushes it out.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> adapter;

    /**
     * Cached header views by id; an entry is replaced when the width changes and is never removed.
     */
    private final LongSparseArray<View> headers = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A detached row, a row past the item count, or a row that is not the first of its id gets
        // no space.
        outRect.set(0, startsHeader(position) ? getHeader(parent, position).getHeight() : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter.getHeaderId(position) < 0
                    || (i > 0 && !startsHeader(position))) {
                continue;
            }
            View header = getHeader(parent, position);
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                // Example: a top row at 10 with a 40 px header gives -30, which is raised to a
                // padding of 0. If the next header row sits at 60 under another 40 px header, that
                // header starts at 20, so top becomes min(0, 20 - 40) = -20 and the pinned header
                // slides up by 20.
                top = Math.max(parent.getPaddingTop(), top);
                View next = nextHeaderRow(parent);
                if (next != null) {
                    int nextTop = next.getTop() - getHeader(parent, parent.getChildAdapterPosition(next)).getHeight();
                    top = Math.min(top, nextTop - header.getHeight());
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private View nextHeaderRow(RecyclerView parent) {
        for (int i = 1; i < parent.getChildCount(); i++) {
            if (startsHeader(parent.getChildAdapterPosition(parent.getChildAt(i)))) {
                return parent.getChildAt(i);
            }
        }
        return null;
    }

    private boolean startsHeader(int position) {
        if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) {
            return false;
        }
        long id = adapter.getHeaderId(position);
        // Example: ids 0, 0, 1 start headers at positions 0 and 2.
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    /** The header view of the row's id, bound and laid out at the list's width (made once per id and width). */
    private View getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        int width = parent.getLayoutManager().getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        View header = headers.get(id);
        // The cached view keeps the binding of the row that first asked for its id.
        if (header == null || header.getWidth() != width) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            ViewGroup.LayoutParams params = header.getLayoutParams();
            // The width is forced exactly; the height comes from the view's own layout height, or
            // its natural height under WRAP_CONTENT.
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0,
                            params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height));
            // Laid out at the origin, so onDrawOver places it by translating the canvas.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, header);
        }
        return header;
    }
}
