/*
 * Sets up a paged panel of actions with a row of dot indicators. init looks up the pager and
 * indicator container by id inside the given view and attaches an ActionsPagerAdapter over the
 * actions. It then wires a page-change listener that redraws the dots whenever a page is selected.
 * The page count is read once from the adapter, so the dots reflect the action list as it was at
 * init.
 */
package ca.jalvabex.android.im.business.session.module.input;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.session.actions.BaseAction;

import java.util.List;

public class ActionsPanel {
    public static void init(View view, List<BaseAction> actions) {
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        ViewGroup pageIndicators = view.findViewById(R.id.actions_page_indicator);

        ActionsPagerAdapter pagerAdapter = new ActionsPagerAdapter(viewPager, actions);
        viewPager.setAdapter(pagerAdapter);

        // The count must come from the adapter after it is built, since it decides how many dots
        // are drawn and is captured by the listener.
        initPageListener(pageIndicators, pagerAdapter.getCount(), viewPager);
    }

    private static void initPageListener(final ViewGroup pageIndicators, final int count, final ViewPager viewPager) {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int index) {
                setIndicator(pageIndicators, count, index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The listener only fires on later selections, so the first page's dots are drawn here
        // directly.
        setIndicator(pageIndicators, count, 0);
    }

    private static void setIndicator(ViewGroup pageIndicators, int count,
                              int index) {
        // With zero or one page the container is just emptied, so no lone dot is shown.
        if (count <= 1) {
            pageIndicators.removeAllViews();
            return;
        }

        // Dots are rebuilt from scratch on every call rather than toggled, so the old set is
        // cleared first.
        pageIndicators.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(pageIndicators.getContext());
            // Ids run 0 to count-1, matching page indexes.
            indicator.setId(i);

            if (i == index) {
                indicator.setBackgroundResource(R.drawable.nim_moon_page_selected);
            } else {
                indicator.setBackgroundResource(R.drawable.nim_moon_page_unselected);
            }

            pageIndicators.addView(indicator);
        }
    }
}
