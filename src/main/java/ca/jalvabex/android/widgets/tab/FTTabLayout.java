/*
 * Wraps TabLayout with an FTTabAdapter installed at construction and exposes tab selection and
 * reminder badges by position or by tab type. Each call forwards to that adapter. Lookups by type
 * go through findTabIndexByType and do nothing when no tab matches.
 */
package ca.jalvabex.android.widgets.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/*** 自定义TABLayout,扩展性不强 ***/
public class FTTabLayout extends TabLayout {
    public FTTabLayout(Context context) {
        super(context);
    }

    public FTTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FTTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FTTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        // Runs from the TabLayout constructor, before any field of this subclass is initialized,
        // so the adapter exists as soon as the view is built.
        super.initView();
        setAdapter(new FTTabAdapter());
    }

    public FTTabAdapter getRealAdapter() {
        // Assumes the installed adapter is an FTTabAdapter; a different adapter passed to
        // setAdapter would make this cast throw ClassCastException.
        return (FTTabAdapter) mTabAdapter;
    }

    public final void bindData(List<Tab> data) {
        getRealAdapter().bindData(data);
    }


    public final void setOnTabSelectChangedListener(FTTabAdapter.OnTabSelectChangedListener listener) {
        getRealAdapter().setOnTabSelectChangeListener(listener);
    }

    public final void setCurrentIndex(String type) {
        setCurrentIndex(type, false);
    }

    public final void setCurrentIndex(String type, boolean isSmoothScroll) {
        int currentIndex = getRealAdapter().findTabIndexByType(type);
        if(currentIndex < 0){
            return;
        }
        setCurrentIndex(currentIndex, isSmoothScroll);
    }

    public final void setCurrentIndex(int index) {
        setCurrentIndex(index, false);
    }

    public final Tab getCurrentTab() {
        return getRealAdapter().getCurrentTab();
    }

    public List<Tab> getTabs() {
        return getRealAdapter().getTabs();
    }

    public final String getCurrentTabType() {
        Tab tab = getCurrentTab();
        // Returns an empty string instead of null when no tab is selected.
        return tab == null? "" : tab.getType();
    }

    public final int getCurrentIndex() {
        Tab tab = getCurrentTab();
        // Gives -1 when nothing is selected.
        return tab == null? -1 : getRealAdapter().getTabs().indexOf(tab);
    }

    public final void setCurrentIndex(int index, boolean isSmoothScroll) {
        setCurrentIndexInner(index, isSmoothScroll);
    }

    /**
     * Without the flag, the adapter selection changes directly and no listener hook runs. With it,
     * the child view is clicked, so the whole click sequence runs, including intercept and
     * onTabChanged; an index with no child view is ignored.
     */
    private void setCurrentIndexInner(int index, boolean isSmoothScroll) {
        if (!isSmoothScroll) {
            getRealAdapter().setCurrentIndex(index);
            return;
        }
        View each = getChildAt(index);
        if (each != null) {
            each.performClick();
        }
    }

    public final void setReminderItem(int index, int count) {
        getRealAdapter().setItemReminder(index, count);
    }
    public final void setReminderItem(String type, int count) {
        int index = getRealAdapter().findTabIndexByType(type);
        if(index < 0){
            return;
        }
        setReminderItem(index, count);
    }

    /**
     * 设置是否显示简单的小黑点
     */
    public final void setReminderItem(int index, boolean isReminder) {
        // Maps true to a count of 1 and false to 0, which is enough to show or hide the red point.
        setReminderItem(index, isReminder ? 1 : 0);
    }
    public final void setReminderItem(String type, boolean isReminder) {
        setReminderItem(type, isReminder ? 1 : 0);
    }
}
