/*
 * Binds a MapModel to the map screen's views: setModel and model property notifications set bits
 * in mDirtyFlags and request a rebind, and executeBindings later takes and clears those bits,
 * recomputes only the values whose dependency mask overlaps them, and writes them to the views.
 * Four click listeners go through _internalCallbackOnClick, which changes flags on the same model;
 * the views update only when that change comes back through onFieldChange and onChangeModel and a
 * new pass runs. Bit 0x100 stands for a full rebind, set by invalidateAll during construction.
 * After construction mDirtyFlags is only read or written inside synchronized(this), so setters and
 * the bind pass exchange it atomically.
 */
package com.ca.jalvabex.deliverer.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.deliverer.generated.callback.OnClickListener;
import com.ca.jalvabex.delivery.pathplan.map.mapview.MapboxView;
import com.ca.jalvabex.delivery.pathplan.map.model.MapModel;
import com.ca.jalvabex.delivery.widget.BindingAdapters;
import com.ca.jalvabex.delivery.widget.LoadingView;

public class ActivityMapBindingImpl extends ActivityMapBinding implements OnClickListener.Listener {

    /**
     * No included layouts; sViewsWithIds places the views that have ids but no bound expressions
     * at slots 15 to 20 of the bindings array built by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapboxview, 15);
        sViewsWithIds.put(R.id.iv_close, 16);
        sViewsWithIds.put(R.id.iv_reset, 17);
        sViewsWithIds.put(R.id.ll_menu, 18);
        sViewsWithIds.put(R.id.tv_orderdetail, 19);
        sViewsWithIds.put(R.id.loadingLayout, 20);
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * mboundView9 and mboundView10 form a pair styled in opposite ways by groupOrder, and
     * mboundView3 and mboundView4 are images whose visibility depends on both groupOrder and
     * iconHintSelected.
     */
    private final TextView mboundView10;
    private final ImageView mboundView3;
    private final ImageView mboundView4;
    private final LinearLayout mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView9;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Each listener carries the source id (1 to 4) that _internalCallbackOnClick switches on: 1
     * for ivIconHint, 2 for mboundView5, 3 for mboundView9, 4 for mboundView10.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    /**
     * Bits 0x1 to 0x80 mark the model or one of its properties, and 0x100 marks a full rebind; the
     * constructor's invalidateAll replaces this all-ones start value with 0x100.
     */
    private long mDirtyFlags = -1L;
    public ActivityMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 21 is the size of the bindings array and covers slots 0 to 20 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the model is registered as local field 0
        // in setModel.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[16]
            , (ImageView) bindings[2]
            , (ImageView) bindings[14]
            , (ImageView) bindings[17]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[18]
            , (LoadingView) bindings[20]
            , (ExpandableListView) bindings[12]
            , (ListView) bindings[11]
            , (MapboxView) bindings[15]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[19]
            );
        // Clearing the tags that mapBindings used to locate these views leaves the views without
        // tags once they are bound.
        this.bottomMenuLl.setTag(null);
        this.ivIconHint.setTag(null);
        this.ivNavigate.setTag(null);
        this.ivSwitch.setTag(null);
        this.llBottom.setTag(null);
        this.lvGroup.setTag(null);
        this.lvTalkOut.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tabLl.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // Schedules the first pass with every value computed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because every mask tested in
                // executeBindings includes 0x100, so any older pending bits are already covered.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a model notification that no pass has consumed
            // yet, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the model variable and is also passed to notifyPropertyChanged in
        // setModel; any other id returns false so the caller knows this layout has no such
        // variable.
        if (8 == variableId) {
            setModel((MapModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(MapModel Model) {
        // Moves observation from the previous model to the new one under local field id 0, so its
        // property notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 overlaps every property mask in executeBindings, so a new model makes every
            // model-derived value recompute.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is registered, so other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((MapModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own bit, and executeBindings recomputes only what depends on
     * that bit. For example, fieldId 4 sets 0x10, which hits masks 0x111 and 0x115: the tab
     * styling and the hint-image visibilities recompute, but 0x105 is missed, so the ivIconHint
     * drawable is left alone. Id 0 means the whole model changed.
     */
    private boolean onChangeModel(MapModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Returning false for any other property id means no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and clearing them under the lock means a change that arrives during
        // this pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one model even if setModel runs meanwhile.
        MapModel Model = mModel;
        String modelIsShowMenuTitle = null;
        int modelIsShowMenuVisibility = 0;
        int modelIsShowTabVisibility = 0;
        Drawable modelIsEnglishLanguageIconDisplay = null;
        Drawable modelIsEnglishLanguageOrderIconDisplay = null;
        Drawable modelIsIconHintSelectedDrawable = null;
        boolean modelIsGroupOrder = false;
        boolean modelIsGroupOrderNot = false;
        Drawable mboundView9Background = null;
        int mboundView9TextColor = 0;
        float mboundView9TextSize = 0;
        int modelIsGroupOrderViewGONEViewVISIBLE = 0;
        Drawable mboundView10Background = null;
        int mboundView10TextColor = 0;
        float mboundView10TextSize = 0;
        int modelIsGroupOrderNotViewGONEViewVISIBLE = 0;
        int groupOrderHintViewVISIBLEViewGONE = 0;
        int notGroupOrderHintViewVISIBLEViewGONE = 0;
        int modelIsShowBottomVisibility = 0;
        int modelIsShowH5PathPlanVisibility = 0;

        // 0x1ff is the union of all input bits and 0x100; if none is set, all reads are skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if ((dirtyFlags & 0x121L) != 0) {
                // With a null model the flag stays false, so bottomMenuLl becomes GONE and
                // mboundView6 shows path_menu_title_up.
                boolean modelIsShowMenu = false;
                if (Model != null) {
                    // read model.showMenu
                    modelIsShowMenu = Model.isShowMenu();
                }
                if(modelIsShowMenu) {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000000L;
                }
                // read model.showMenu ? @string/path_menu_title_down : @string/path_menu_title_up
                modelIsShowMenuTitle = mboundView6.getResources().getString((modelIsShowMenu) ? (R.string.path_menu_title_down) : (R.string.path_menu_title_up));
                // read model.showMenu ? View.VISIBLE : View.GONE
                modelIsShowMenuVisibility = ((modelIsShowMenu) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x141: the model, showTab or a full rebind; only tabLl depends on it.
            if ((dirtyFlags & 0x141L) != 0) {
                boolean modelIsShowTab = false;
                if (Model != null) {
                    // read model.showTab
                    modelIsShowTab = Model.isShowTab();
                }
                if(modelIsShowTab) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
                // read model.showTab ? View.VISIBLE : View.GONE
                modelIsShowTabVisibility = ((modelIsShowTab) ? (View.VISIBLE) : (View.GONE));
            }
            // englishLanguage only picks which artwork mboundView3 and mboundView4 show; whether
            // they are visible is decided under mask 0x115.
            if ((dirtyFlags & 0x109L) != 0) {
                boolean modelIsEnglishLanguage = false;
                if (Model != null) {
                    // read model.englishLanguage
                    modelIsEnglishLanguage = Model.isEnglishLanguage();
                }
                if(modelIsEnglishLanguage) {
                        dirtyFlags |= 0x10000000000L;
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x80000000000L;
                }
                // read model.englishLanguage ? @drawable/route_plan_icon_display_en : @drawable/route_plan_icon_display
                modelIsEnglishLanguageIconDisplay = AppCompatResources.getDrawable(mboundView3.getContext(), (modelIsEnglishLanguage) ? (R.drawable.route_plan_icon_display_en) : (R.drawable.route_plan_icon_display));
                // read model.englishLanguage ? @drawable/route_plan_order_icon_display_en : @drawable/route_plan_order_icon_display
                modelIsEnglishLanguageOrderIconDisplay = AppCompatResources.getDrawable(mboundView4.getContext(), (modelIsEnglishLanguage) ? (R.drawable.route_plan_order_icon_display_en) : (R.drawable.route_plan_order_icon_display));
            }
            // Both flags are read together because the hint-image visibilities depend on their
            // combination. The inner 0x105 and 0x111 checks narrow the work, so if only
            // iconHintSelected changed (0x4), the tab styling below is neither recomputed nor
            // applied.
            if ((dirtyFlags & 0x115L) != 0) {
                boolean modelIsIconHintSelected = false;
                if (Model != null) {
                    // read model.iconHintSelected
                    modelIsIconHintSelected = Model.isIconHintSelected();
                    // read model.groupOrder
                    modelIsGroupOrder = Model.isGroupOrder();
                }
                // 0x105 is the model, iconHintSelected or a full rebind, which are the inputs of
                // the ivIconHint drawable.
                if((dirtyFlags & 0x105L) != 0) {
                    if(modelIsIconHintSelected) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                if((dirtyFlags & 0x111L) != 0) {
                    if(modelIsGroupOrder) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                if((dirtyFlags & 0x105L) != 0) {
                        // read model.iconHintSelected ? @drawable/route_plan_pop_hint_selected : @drawable/route_plan_pop_hint_default
                        modelIsIconHintSelectedDrawable = AppCompatResources.getDrawable(ivIconHint.getContext(), (modelIsIconHintSelected) ? (R.drawable.route_plan_pop_hint_selected) : (R.drawable.route_plan_pop_hint_default));
                }
                // When groupOrder is false, mboundView9 gets the selected color and size and the
                // tab_order_white_bg background, and ivNavigate and lvTalkOut become VISIBLE; when
                // it is true, mboundView9 gets the default look with no background.
                if((dirtyFlags & 0x111L) != 0) {
                        // read model.groupOrder ? @color/route_plan_default_text_color : @color/route_plan_selected_text_color
                        mboundView9TextColor = ((modelIsGroupOrder) ? (getColorFromResource(mboundView9, R.color.route_plan_default_text_color)) : (getColorFromResource(mboundView9, R.color.route_plan_selected_text_color)));
                        // read model.groupOrder ? null : @drawable/tab_order_white_bg
                        mboundView9Background = ((modelIsGroupOrder) ? (null) : (AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.tab_order_white_bg)));
                        // read model.groupOrder ? @dimen/route_plan_default_text_size : @dimen/route_plan_selected_text_size
                        mboundView9TextSize = mboundView9.getResources().getDimension((modelIsGroupOrder) ? (R.dimen.route_plan_default_text_size) : (R.dimen.route_plan_selected_text_size));
                        // read model.groupOrder ? View.GONE : View.VISIBLE
                        modelIsGroupOrderViewGONEViewVISIBLE = ((modelIsGroupOrder) ? (View.GONE) : (View.VISIBLE));
                }

                // read !model.groupOrder
                modelIsGroupOrderNot = !modelIsGroupOrder;
                // read model.groupOrder && model.iconHintSelected
                boolean modelIsGroupOrderModelIsIconHintSelected = modelIsGroupOrder & modelIsIconHintSelected;
                if((dirtyFlags & 0x111L) != 0) {
                    if(modelIsGroupOrderNot) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                }
                if((dirtyFlags & 0x115L) != 0) {
                    if(modelIsGroupOrderModelIsIconHintSelected) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // mboundView10 mirrors mboundView9 with the flag inverted. For example, groupOrder
                // true gives mboundView10 the selected color, size and white background, makes
                // lvGroup VISIBLE, and makes ivNavigate and lvTalkOut GONE.
                if((dirtyFlags & 0x111L) != 0) {
                        // read !model.groupOrder ? @dimen/route_plan_default_text_size : @dimen/route_plan_selected_text_size
                        mboundView10TextSize = ((modelIsGroupOrderNot) ? (mboundView10.getResources().getDimension(R.dimen.route_plan_default_text_size)) : (mboundView10.getResources().getDimension(R.dimen.route_plan_selected_text_size)));
                        // read !model.groupOrder ? @color/route_plan_default_text_color : @color/route_plan_selected_text_color
                        mboundView10TextColor = getColorFromResource(mboundView10, (modelIsGroupOrderNot) ? (R.color.route_plan_default_text_color) : (R.color.route_plan_selected_text_color));
                        // read !model.groupOrder ? null : @drawable/tab_order_white_bg
                        if (!modelIsGroupOrderNot) {
                            mboundView10Background = AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.tab_order_white_bg);
                        }
                        // read !model.groupOrder ? View.GONE : View.VISIBLE
                        modelIsGroupOrderNotViewGONEViewVISIBLE = ((modelIsGroupOrderNot) ? (View.GONE) : (View.VISIBLE));
                }

                // read !model.groupOrder && model.iconHintSelected
                boolean modelIsGroupOrderNotModelIsIconHintSelected = modelIsGroupOrderNot & modelIsIconHintSelected;
                // read model.groupOrder && model.iconHintSelected ? View.VISIBLE : View.GONE
                groupOrderHintViewVISIBLEViewGONE = ((modelIsGroupOrderModelIsIconHintSelected) ? (View.VISIBLE) : (View.GONE));
                // mboundView3 shows only for groupOrder and iconHintSelected both true, and
                // mboundView4 only for groupOrder false with iconHintSelected true; with
                // iconHintSelected false both are GONE.
                if((dirtyFlags & 0x115L) != 0) {
                    if(modelIsGroupOrderNotModelIsIconHintSelected) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                // read !model.groupOrder && model.iconHintSelected ? View.VISIBLE : View.GONE
                notGroupOrderHintViewVISIBLEViewGONE = ((modelIsGroupOrderNotModelIsIconHintSelected) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x181L) != 0) {
                boolean modelIsShowBottom = false;
                if (Model != null) {
                    // read model.showBottom
                    modelIsShowBottom = Model.isShowBottom();
                }
                if(modelIsShowBottom) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
                // read model.showBottom ? View.VISIBLE : View.GONE
                modelIsShowBottomVisibility = ((modelIsShowBottom) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x103: the model, showH5PathPlan or a full rebind; only ivSwitch depends on it.
            if ((dirtyFlags & 0x103L) != 0) {
                boolean modelIsShowH5PathPlan = false;
                if (Model != null) {
                    // read model.showH5PathPlan
                    modelIsShowH5PathPlan = Model.isShowH5PathPlan();
                }
                if(modelIsShowH5PathPlan) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                // read model.showH5PathPlan ? View.VISIBLE : View.GONE
                modelIsShowH5PathPlanVisibility = ((modelIsShowH5PathPlan) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each view is written only when its mask overlaps the taken flags, so the default locals
        // (null or 0) of groups that were not recomputed are never pushed to views.
        if ((dirtyFlags & 0x121L) != 0) {
            this.bottomMenuLl.setVisibility(modelIsShowMenuVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, modelIsShowMenuTitle);
        }
        // The listeners are final and do not depend on the model, so they are attached only on a
        // full rebind.
        if ((dirtyFlags & 0x100L) != 0) {
            this.ivIconHint.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView9.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivIconHint, modelIsIconHintSelectedDrawable);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.ivNavigate.setVisibility(modelIsGroupOrderViewGONEViewVISIBLE);
            this.lvGroup.setVisibility(modelIsGroupOrderNotViewGONEViewVISIBLE);
            this.lvTalkOut.setVisibility(modelIsGroupOrderViewGONEViewVISIBLE);
            ViewBindingAdapter.setBackground(this.mboundView10, mboundView10Background);
            // Each label receives true when it is the one styled as selected: mboundView10 when
            // groupOrder is set, mboundView9 otherwise.
            BindingAdapters.setTextType(this.mboundView10, modelIsGroupOrder);
            this.mboundView10.setTextColor(mboundView10TextColor);
            TextViewBindingAdapter.setTextSize(this.mboundView10, mboundView10TextSize);
            ViewBindingAdapter.setBackground(this.mboundView9, mboundView9Background);
            BindingAdapters.setTextType(this.mboundView9, modelIsGroupOrderNot);
            this.mboundView9.setTextColor(mboundView9TextColor);
            TextViewBindingAdapter.setTextSize(this.mboundView9, mboundView9TextSize);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            this.ivSwitch.setVisibility(modelIsShowH5PathPlanVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.llBottom.setVisibility(modelIsShowBottomVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, modelIsEnglishLanguageIconDisplay);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, modelIsEnglishLanguageOrderIconDisplay);
        }
        // Uses the combined visibilities computed under 0x115, so a change to either groupOrder or
        // iconHintSelected updates both images.
        if ((dirtyFlags & 0x115L) != 0) {
            this.mboundView3.setVisibility(groupOrderHintViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(notGroupOrderHintViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.tabLl.setVisibility(modelIsShowTabVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case changes the model through its setters and does not touch the dirty bits; the
        // views change only once the model reports the change through onChangeModel.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                MapModel Model = mModel;
                if (Model != null) {
                    Model.setShowMenu(!Model.isShowMenu());
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                MapModel Model = mModel;
                if (Model != null) {
                    Model.setIconHintSelected(!Model.isIconHintSelected());
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                MapModel Model = mModel;
                // Selecting the group tab while it is already selected does nothing, so the setter
                // runs only on a real switch; case 3 is the mirror for the other tab.
                if (Model != null && !Model.isGroupOrder()) {
                    Model.setGroupOrder(Boolean.TRUE);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                MapModel Model = mModel;
                if (Model != null && Model.isGroupOrder()) {
                    Model.setGroupOrder(Boolean.FALSE);
                }
                break;
            }
        }
    }
}
