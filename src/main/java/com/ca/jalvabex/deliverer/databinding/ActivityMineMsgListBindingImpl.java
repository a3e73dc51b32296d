/*
 * Binds a message-list screen: a nullable Boolean noData switches between an empty-state text
 * (mboundView2) and the RecyclerView, and a click listener plus a fixed title string are passed to
 * the included title layout binding. Setters set dirty bits and request a rebind; executeBindings
 * takes and clears the bits, applies only the changed parts, then runs the included binding's
 * pending work. invalidateAll, hasPendingBindings and setLifecycleOwner also reach the included
 * binding, so the two stay in step.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.deliverer.R;

public class ActivityMineMsgListBindingImpl extends ActivityMineMsgListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included title layout's root is placed at slot 3 of the bindings array, within the
        // outer layout at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"d_cus_title_layout"},
            new int[] {3},
            new int[] {com.ca.jalvabex.deliverer.R.layout.d_cus_title_layout});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    /**
     * 0x1 marks a change of the included title binding, 0x2 noData, 0x4 onClick and 0x8 a full
     * rebind.
     */
    private long mDirtyFlags = -1L;
    public ActivityMineMsgListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMineMsgListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.ca.jalvabex.deliverer.databinding.DCusTitleLayoutBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included title binding also counts as pending here.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9 is noData and 10 is onClick; any other id returns false.
        if (9 == variableId) {
            setNoData((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoData(java.lang.Boolean NoData) {
        // noData and onClick are plain values that are not observed, so only their setters trigger
        // a rebind.
        this.mNoData = NoData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setOnClick(android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.ca.jalvabex.deliverer.databinding.DCusTitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.ca.jalvabex.deliverer.databinding.DCusTitleLayoutBinding includeTitle, int fieldId) {
        // Only a whole-object change of the included binding is handled; other property ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean noData = mNoData;
        android.view.View.OnClickListener onClick = mOnClick;
        int noDataViewGONEViewVISIBLE = 0;
        boolean noDataAndroidBooleanFalse = false;
        int noDataViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xaL) != 0) {

                    // safeUnbox turns a null noData into false, so a null value shows the
                    // RecyclerView and hides the empty-state text.
                    noDataAndroidBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(noData);
            if((dirtyFlags & 0xaL) != 0) {
                if(noDataAndroidBooleanFalse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(!noDataAndroidBooleanFalse) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                    // read noData ? View.VISIBLE : View.GONE
                    noDataViewVISIBLEViewGONE = ((noDataAndroidBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read noData ? View.GONE : View.VISIBLE
                    noDataViewGONEViewVISIBLE = ((noDataAndroidBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The title string is set only on a full rebind, since it does not depend on any variable.
        if ((dirtyFlags & 0x8L) != 0) {

            this.includeTitle.setTitle(getRoot().getResources().getString(R.string.title_mine_msg_list));
        }
        // 0xc: onClick changed or a full rebind; a null listener is passed on as it is.
        if ((dirtyFlags & 0xcL) != 0) {

            this.includeTitle.setOnClick(onClick);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView2.setVisibility(noDataViewVISIBLEViewGONE);
            this.recyclerView.setVisibility(noDataViewGONEViewVISIBLE);
        }
        // Runs after setTitle and setOnClick, so the included binding applies those values in this
        // same pass.
        executeBindingsOn(includeTitle);
    }
}
