/*
 * Splits the actions into pages of eight for a ViewPager; each page is a LinearLayout, horizontal
 * by default, filled with inflated icon-and-title items whose tap calls the action's onClick.
 */
package ca.jalvabex.android.im.business.session.module.input;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ca.jalvabex.android.im.business.session.actions.BaseAction;
import ca.jalvabex.android.im.databinding.NimActionsItemLayoutBinding;

import java.util.List;

/**
 * The "+" actions in pages of up to ITEM_COUNT_PER_PAGE; a tap runs the action.
 */
public class ActionsPagerAdapter extends PagerAdapter {
    private static final int ITEM_COUNT_PER_PAGE = 8;

    private final ViewPager viewPager;
    private final List<BaseAction> actions;

    public ActionsPagerAdapter(ViewPager viewPager, List<BaseAction> actions) {
        this.viewPager = viewPager;
        this.actions = actions;
    }

    @Override
    public int getCount() {
        // Ceiling division: 9 actions give (9 + 7) / 8 = 2 pages, 8 give 1, and 0 give none.
        return (actions.size() + ITEM_COUNT_PER_PAGE - 1) / ITEM_COUNT_PER_PAGE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(container.getContext());
        // Page 1 of 9 actions runs i from 8 to min(9, 16) = 9, so it holds only the last action.
        int end = Math.min(actions.size(), (position + 1) * ITEM_COUNT_PER_PAGE);
        for (int i = position * ITEM_COUNT_PER_PAGE; i < end; i++) {
            BaseAction action = actions.get(i);
            // attachToRoot true adds each item straight to the page.
            NimActionsItemLayoutBinding item = NimActionsItemLayoutBinding.inflate(LayoutInflater.from(container.getContext()), page, true);
            item.imageView.setBackgroundResource(action.getIconResId());
            item.textView.setText(action.getTitleId());
            item.getRoot().setOnClickListener(v -> action.onClick());
        }
        // The adapter must add the page to the container itself; destroyItem removes the same
        // view, and isViewFromObject matches because the page is also the key.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
