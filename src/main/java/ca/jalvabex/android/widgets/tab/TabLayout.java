/*
 * Lays out one child view per adapter item in a horizontal row, all of equal width, and keeps the
 * row in step with the adapter through an observer. A full change removes and recreates every
 * child, while item and range changes rebind existing children in place by position. The adapter
 * owns an Observable of observers. setAdapter moves this layout's single observer from the old
 * adapter to the new one and then builds the row.
 */
package ca.jalvabex.android.widgets.tab;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/*** 横向的TABLayout,扩展性强 ***/
public class TabLayout extends LinearLayout {
    /**
     * One observer per layout, reused across adapters so that setAdapterInternal can unregister it
     * from the old adapter.
     */
    protected final AdapterDataObserver observer = new TabAdapterObserver();
    protected Adapter mTabAdapter;

    private class TabAdapterObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            invalidateLayout();
        }

        @Override
        public void onItemDataChanged(int position) {
            super.onItemDataChanged(position);
            invalidateLayoutItem(position);
        }

        @Override
        public void onItemRangeChanged(int start, int end) {
            super.onItemRangeChanged(start, end);
            invalidateLayoutItemRanged(start,end);
        }
    }

    public TabLayout(Context context) {
        super(context);
        // initView is overridable and runs inside the constructor; a subclass override runs before
        // that subclass's own fields are set.
        initView();
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    protected void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        setAdapterInternal(adapter);
        invalidateLayout();
    }

    /**
     * Unregistering first stops the old adapter from driving this layout after the swap; a null
     * adapter leaves the layout unbound.
     */
    private void setAdapterInternal(Adapter adapter) {
        if (mTabAdapter != null) {
            mTabAdapter.unregisterDataObserver(observer);
        }
        mTabAdapter = adapter;
        if (mTabAdapter != null) {
            mTabAdapter.registerDataObserver(observer);
        }
    }

    public Adapter getAdapter() {
        return mTabAdapter;
    }

    private void invalidateLayout() {
        if (mTabAdapter == null) {
            return;
        }
        // Every child is recreated, so views from earlier binds, along with their click handlers,
        // are dropped.
        this.removeAllViews();
        int count = mTabAdapter.getItemCount();
        LayoutParams layoutParams = getItemLayoutParams();
        for (int i = 0; i < count; i++) {
            // The loop index is passed both as the type to onCreateView and as the position to
            // onBindView.
            View view = mTabAdapter.onCreateView(this, i);
            mTabAdapter.onBindView(this, view, i);
            if (view != null) {
                addView(view, layoutParams);
            }
        }
    }

    private void invalidateLayoutItem(int index) {
        int count = getChildCount();
        // Positions outside the current children are ignored; this covers -1 and any rebind
        // request that arrives before the row is built.
        if (count == 0 || index < 0 || index >= count){
            return;
        }
        View view = getChildAt(index);
        getAdapter().onBindView(this, view,index);
    }

    private void invalidateLayoutItemRanged(int start, int end) {
        // Only the two given positions are rebound, not the ones between them; the adapter passes
        // the newly and the previously selected tabs.
        invalidateLayoutItem(start);
        invalidateLayoutItem(end);
    }

    private LayoutParams getItemLayoutParams() {
        int height = LayoutParams.WRAP_CONTENT;
        // Width 0 with weight 1 splits the row's width evenly; e.g. four tabs each get a quarter.
        LayoutParams params = new LayoutParams(0, height);
        params.weight = 1.0f;
        return params;
    }

    /**
     * A non-static inner class, so each observer belongs to a TabLayout instance; the default
     * methods do nothing, so subclasses override only what they need.
     */
    abstract class AdapterDataObserver {
        public void onChanged() {
            // Do nothing
        }

        public void onItemDataChanged(int position) {
            // do nothing
        }

        public void onItemRangeChanged(int start, int end) {

        }
    }

    /**
     * Walks the observer list held by Android's Observable and forwards each kind of change to
     * every non-null observer.
     */
    static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        public boolean hasObserver() {
            return !mObservers.isEmpty();
        }

        public void notifyDataSetChanged() {
            int count = mObservers.size();
            for (int i = 0; i < count; i++) {
                AdapterDataObserver each = mObservers.get(i);
                if (each != null) {
                    each.onChanged();
                }
            }
        }

        public void notifyItemDataSetChanged(int position) {
            int count = mObservers.size();
            for (int i = 0; i < count; i++) {
                AdapterDataObserver each = mObservers.get(i);
                if (each != null) {
                    each.onItemDataChanged(position);
                }
            }
        }

        public void notifyItemRangeSetChanged(int start, int end) {
            int count = mObservers.size();
            for (int i = 0; i < count; i++) {
                AdapterDataObserver each = mObservers.get(i);
                if (each != null) {
                    each.onItemRangeChanged(start,end);
                }
            }
        }

        public boolean contain(AdapterDataObserver obj) {
            return mObservers.contains(obj);
        }
    }

    public static abstract class Adapter {
        final AdapterDataObservable mObservable = new AdapterDataObservable();

        public void registerDataObserver(AdapterDataObserver observer) {
            // The contains check avoids the exception Observable.registerObserver throws for an
            // observer that is already registered, so registering twice does nothing.
            if (observer == null || mObservable.contain(observer)) {
                return;
            }
            mObservable.registerObserver(observer);
        }

        public void unregisterDataObserver(AdapterDataObserver observer) {
            // Likewise avoids the exception unregisterObserver throws for an observer that is not
            // registered.
            if (observer == null || !mObservable.contain(observer)) {
                return;
            }
            mObservable.unregisterObserver(observer);
        }

        public void notifyDataSetChanged() {
            mObservable.notifyDataSetChanged();
        }

        public void notifyItemDataSetChanged(int position) {
            mObservable.notifyItemDataSetChanged(position);
        }

        public void notifyItemRangeSetChanged(int start, int end) {
            mObservable.notifyItemRangeSetChanged(start,end);
        }

        /**
         * Decides how many children invalidateLayout creates.
         */
        public abstract int getItemCount();

        protected abstract View onCreateView(TabLayout parent, int type);

        protected abstract void onBindView(TabLayout parent, View convertView, int position);
    }

}
