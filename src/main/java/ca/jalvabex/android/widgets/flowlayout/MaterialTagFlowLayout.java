/*
 * Builds a flow of tag views from an adapter and gives them click behaviour chosen by a mode
 * constant. setTagFlowAdapter clears the layout and wraps the caller's adapter through sFactory in
 * a mode-specific wrapper. It then creates, binds and adds one view per position through that
 * wrapper. Each wrapper forwards creation and binding to the wrapped adapter and attaches its own
 * click handling: multi-choice with a cap, single choice that can or cannot be cleared, a plain
 * click callback, or disabled views with no clicks. Selection lives in each view's selected state,
 * and changes are reported through OnTagSelectedChangeListener.
 */
package ca.jalvabex.android.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialTagFlowLayout extends MaterialFlowLayout {

    /**
     * MODE_SINGLE_CHOOSE and any unknown mode get the single-choice wrapper. The field is static
     * and not final, so assigning another factory changes the wrapping for every later
     * setTagFlowAdapter call on any instance.
     */
    protected static Factory sFactory = (adapter, model) -> {
        TagFlowAdapter temp = new SingleChooseTagAdapterWrapper(adapter);
        if (model == MaterialTagFlowLayout.MODE_DISABLE) {
            temp = new DisableChooseTagAdapterWrapper(adapter);
        } else if (model == MaterialTagFlowLayout.MODE_MULTI_CHOOSE) {
            temp = new MultiChooseTagFlowAdapterWrapper(adapter);
        } else if (model == MaterialTagFlowLayout.MODE_SINGLE_CLICK) {
            temp = new SingleClickTagAdapterWrapper(adapter);
        } else if (model == MaterialTagFlowLayout.MODE_SINGLE_CHOOSE_CAN_NOT_REVERSED) {
            temp = new SingleChooseCanNotReversedTagAdapterWrapper(adapter);
        }
        return temp;
    };

    public static final int MODE_DISABLE = -1;
    public static final int MODE_SINGLE_CHOOSE = 0;
    public static final int MODE_MULTI_CHOOSE = 1;
    public static final int MODE_SINGLE_CLICK = 2;
    public static final int MODE_SINGLE_CHOOSE_CAN_NOT_REVERSED = 3;

    private OnTagSelectedChangeListener mSelectedChangeListener;
    /**
     * Read only by the multi-choice wrapper, when a click would select another tag; other modes
     * ignore it.
     */
    private int maxSelected = Integer.MAX_VALUE;

    /**
     * Holds the wrapper, not the adapter the caller passed in.
     */
    private TagFlowAdapter mAdapter;

    public MaterialTagFlowLayout(Context context) {
        super(context);
    }

    public MaterialTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MaterialTagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnTagSelectedChangeListener(OnTagSelectedChangeListener listener) {
        mSelectedChangeListener = listener;
    }

    public OnTagSelectedChangeListener getSelectedChangeListener() {
        return mSelectedChangeListener;
    }

    public void setTagFlowAdapter(TagFlowAdapter adapter, int model) {
        // Views are removed before the null check, so passing null empties the layout while
        // mAdapter keeps the previous wrapper.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        mAdapter = sFactory.create(adapter, model);
        requestFlowLayouts(mAdapter);
    }

    /**
     * Positions are child indices turned into strings; they match adapter positions only when no
     * position was skipped for a null view, since a skipped position adds no child.
     */
    public List<String> getSelectedViewPositions() {
        List<String> selectPositions = new ArrayList<>();
        final int childCount = getChildCount();
        if (childCount <= 0 )return selectPositions;
        for (int i = 0;i < childCount;i++){
            View tagView = getChildAt(i);
            if (tagView != null && tagView.isSelected()){
                selectPositions.add(String.valueOf(i));
            }
        }
        return selectPositions;
    }

    /**
     * Changing the cap does not deselect tags that are already selected beyond it.
     */
    public void setMaxSelected(int selected){
        this.maxSelected = selected;
    }

    public int getMaxSelected() {
        return maxSelected;
    }

    /**
     * Creation and binding both go through the wrapper, so click handlers are attached and any
     * selection left by binding is reported before the view is added.
     */
    private void requestFlowLayouts(TagFlowAdapter adapter) {
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View convertView = adapter.onCreateView(getContext(), this, i);
            if (convertView == null) {
                continue;
            }
            adapter.onBindView(convertView, i);
            // These are plain ViewGroup.LayoutParams, not MarginLayoutParams, so
            // MaterialFlowLayout's measure and layout treat every tag's margins as zero, and any
            // params the adapter set on the view are replaced.
            convertView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            addView(convertView);
        }
    }

    /**
     * onCreateView may return null to skip a position; the empty callbacks are invoked by the mode
     * wrappers on selection, deselection, disabling or click.
     */
    public abstract static class TagFlowAdapter {
        public abstract View onCreateView(android.content.Context context, MaterialTagFlowLayout parent, int position);

        public abstract void onBindView(View convertView, int position);

        public void onViewSelected(View convertView, int position) {
        }

        public void onViewUnSelected(View convertView, int position) {
        }

        public void onViewDisable(View convertView, int position) {
        }

        public void onViewClicked(View convertView, int position) {
        }

        public abstract int getCount();
    }

    private static class MultiChooseTagFlowAdapterWrapper extends TagFlowAdapter {
        private final TagFlowAdapter mAdapter;
        /**
         * Counts selections made through this wrapper's onViewSelected and onViewUnSelected,
         * including views found selected at bind time, and is compared with maxSelected on each
         * click.
         */
        private int selectedCount = 0;

        public MultiChooseTagFlowAdapterWrapper(TagFlowAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View onCreateView(android.content.Context context, MaterialTagFlowLayout parent, int position) {
            View temp = mAdapter.onCreateView(context, parent, position);
            if (temp != null) {
                // The lambda captures position, so callbacks report the adapter position, not the
                // child index.
                temp.setOnClickListener(v -> {
                    if (temp.isSelected()) {
                        //cancel
                        temp.setSelected(false);
                        onViewUnSelected(temp, position);
                        if (parent.getSelectedChangeListener() != null) {
                            parent.getSelectedChangeListener().onSelectedChanged(parent, temp, position);
                        }
                    } else if (selectedCount >= parent.getMaxSelected()) {
                        if (parent.getSelectedChangeListener() != null) {
                            parent.getSelectedChangeListener().onSelectedError(parent, temp, position);
                        }
                    } else {
                        temp.setSelected(true);
                        onViewSelected(temp, position);
                        if (parent.getSelectedChangeListener() != null) {
                            parent.getSelectedChangeListener().onSelectedChanged(parent, temp, position);
                        }
                    }
                });
            }
            return temp;
        }

        @Override
        public void onBindView(View convertView, int position) {
            mAdapter.onBindView(convertView, position);
            // A view left selected by the wrapped adapter's onBindView is counted here, so
            // preselected tags use up part of the cap.
            if (convertView.isSelected()) {
                onViewSelected(convertView, position);
            } else {
                onViewDisable(convertView, position);
            }
        }

        @Override
        public void onViewSelected(View convertView, int position) {
            super.onViewSelected(convertView, position);
            selectedCount += 1;
            mAdapter.onViewSelected(convertView, position);
        }

        @Override
        public void onViewUnSelected(View convertView, int position) {
            super.onViewUnSelected(convertView, position);
            selectedCount -= 1;
            mAdapter.onViewUnSelected(convertView, position);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }
    }

    protected static class SingleChooseTagAdapterWrapper extends TagFlowAdapter {
        private final TagFlowAdapter mAdapter;

        public SingleChooseTagAdapterWrapper(TagFlowAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View onCreateView(android.content.Context context, MaterialTagFlowLayout parent, int position) {
            View temp = mAdapter.onCreateView(context, parent, position);
            if (temp != null) {
                // Clicking the selected tag clears every selection, and clicking any other tag
                // selects it and deselects the rest; the listener is told in both cases.
                temp.setOnClickListener(v -> {
                    if (temp.isSelected()) {
                        //cancel
                        singleSelectedItemView(parent, null);
                    } else {
                        singleSelectedItemView(parent, temp);
                    }
                    if (parent.getSelectedChangeListener() != null) {
                        parent.getSelectedChangeListener().onSelectedChanged(parent, temp, position);
                    }
                });
            }
            return temp;
        }

        /**
         * Walks every child: the child equal to v is selected and gets onViewSelected, and each
         * other child gets onViewUnSelected even if it was not selected. A null v deselects all,
         * and callbacks go straight to the wrapped adapter with the child index as position.
         */
        private void singleSelectedItemView(MaterialFlowLayout container, View v) {
            final int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = container.getChildAt(i);
                boolean selected = v == child;
                child.setSelected(selected);
                if (selected) {
                    mAdapter.onViewSelected(child, i);
                } else {
                    mAdapter.onViewUnSelected(child, i);
                }
            }
        }

        @Override
        public void onBindView(View convertView, int position) {
            mAdapter.onBindView(convertView, position);
            // Only forwards the state the wrapped adapter left on this view; other views are not
            // changed here.
            if (convertView.isSelected()) {
                onViewSelected(convertView, position);
            } else {
                onViewUnSelected(convertView, position);
            }
        }

        @Override
        public void onViewSelected(View convertView, int position) {
            super.onViewSelected(convertView, position);
            mAdapter.onViewSelected(convertView, position);
        }

        @Override
        public void onViewUnSelected(View convertView, int position) {
            super.onViewUnSelected(convertView, position);
            mAdapter.onViewUnSelected(convertView, position);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }
    }

    protected static class SingleChooseCanNotReversedTagAdapterWrapper extends TagFlowAdapter {
        private final TagFlowAdapter mAdapter;

        public SingleChooseCanNotReversedTagAdapterWrapper(TagFlowAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View onCreateView(android.content.Context context, MaterialTagFlowLayout parent, int position) {
            View temp = mAdapter.onCreateView(context, parent, position);
            if (temp != null) {
                temp.setOnClickListener(v -> {
                    // A click on the already selected tag is ignored and not reported, so once a
                    // tag is chosen one stays selected until another is clicked.
                    if (!temp.isSelected()) {
                        singleSelectedItemView(parent, temp);
                        if (parent.getSelectedChangeListener() != null) {
                            parent.getSelectedChangeListener().onSelectedChanged(parent, temp, position);
                        }
                    }
                });
            }
            return temp;
        }

        /**
         * Same walk as in the single-choice wrapper: selects the child equal to v, sends
         * onViewUnSelected to every other child and uses child indices as positions.
         */
        private void singleSelectedItemView(MaterialFlowLayout container, View v) {
            final int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = container.getChildAt(i);
                boolean selected = v == child;
                child.setSelected(selected);
                if (selected) {
                    mAdapter.onViewSelected(child, i);
                } else {
                    mAdapter.onViewUnSelected(child, i);
                }
            }
        }

        @Override
        public void onBindView(View convertView, int position) {
            mAdapter.onBindView(convertView, position);
            if (convertView.isSelected()) {
                onViewSelected(convertView, position);
            } else {
                onViewUnSelected(convertView, position);
            }
        }

        @Override
        public void onViewSelected(View convertView, int position) {
            super.onViewSelected(convertView, position);
            mAdapter.onViewSelected(convertView, position);
        }

        @Override
        public void onViewUnSelected(View convertView, int position) {
            super.onViewUnSelected(convertView, position);
            mAdapter.onViewUnSelected(convertView, position);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }
    }


    protected static class DisableChooseTagAdapterWrapper extends TagFlowAdapter {
        private final TagFlowAdapter mAdapter;

        public DisableChooseTagAdapterWrapper(TagFlowAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View onCreateView(android.content.Context context, MaterialTagFlowLayout parent, int position) {
            View temp = mAdapter.onCreateView(context, parent, position);
            if (temp != null) {
                // Disabling happens at creation, before onBindView, and no click listener is
                // attached in this mode.
                temp.setEnabled(false);
                onViewDisable(temp, position);
            }
            return temp;
        }

        @Override
        public void onBindView(View convertView, int position) {
            // onViewDisable is not repeated here; it ran once at creation.
            mAdapter.onBindView(convertView, position);
        }

        @Override
        public void onViewDisable(View convertView, int position){
            super.onViewDisable(convertView, position);
            mAdapter.onViewDisable(convertView,position);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }
    }


    protected static class SingleClickTagAdapterWrapper extends TagFlowAdapter {
        private final TagFlowAdapter mAdapter;

        public SingleClickTagAdapterWrapper(TagFlowAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View onCreateView(android.content.Context context, MaterialTagFlowLayout parent, int position) {
            View temp = mAdapter.onCreateView(context, parent, position);
            if (temp != null) {
                // Clicks only forward onViewClicked with the adapter position; selection state and
                // the selection listener are not touched.
                temp.setEnabled(true);
                temp.setOnClickListener(v -> onViewClicked(v,position));
            }
            return temp;
        }

        @Override
        public void onBindView(View convertView, int position) {
            mAdapter.onBindView(convertView, position);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public void onViewClicked(View convertView, int position) {
            super.onViewClicked(convertView, position);
            mAdapter.onViewClicked(convertView,position);
        }
    }

    /**
     * onSelectedChanged follows each selection change in the choice modes; onSelectedError comes
     * only from multi-choice mode when the cap blocks a selection.
     */
    public interface OnTagSelectedChangeListener {
        void onSelectedChanged(MaterialTagFlowLayout parent, View child, int position);
        void onSelectedError(MaterialTagFlowLayout parent, View child, int position);
    }

    /**
     * Turns a caller's adapter and mode into the adapter that setTagFlowAdapter uses.
     */
    protected interface Factory {
        TagFlowAdapter create(TagFlowAdapter adapter, int model);
    }
}
