package ca.jalvabex.android.widgets.selectcountry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.widgets.selectcountry.model.CountryCodeBean;

import jalvabex.app.android.widgets.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The country picker as a library caller starts it: the country list is loaded and grouped off the main thread, a
 * letter of the index bar scrolls to its group, group starts get a header and group ends a divider, and a tapped
 * row comes back as the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectCountryTest {

    @Test
    public void letterScrollsToItsGroupAndTheTappedCountryIsTheResult() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FTSelectCountryActivity.startCountryCodeActivity(caller, 7);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        FTSelectCountryActivity screen = Robolectric.buildActivity(FTSelectCountryActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(21, list.getAdapter().getItemCount());

        QuickIndexBar bar = screen.findViewById(R.id.quick_index_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        float cell = bar.getMeasuredHeight() / 15f; // A B C F G H I J M N P S T U V
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, cell * 2.5f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(3, layout.findFirstVisibleItemPosition());

        View canada = layout.findViewByPosition(3);
        View china = layout.findViewByPosition(4);
        assertTrue(layout.getTopDecorationHeight(canada) > 0);
        assertEquals(0, layout.getBottomDecorationHeight(canada));
        assertEquals(0, layout.getTopDecorationHeight(china));
        assertEquals(1, layout.getBottomDecorationHeight(china));

        canada.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        CountryCodeBean chosen = shadowOf(screen).getResultIntent()
                .getParcelableExtra(FTSelectCountryActivity.FT_INTENT_COUNTRY_DATA);
        assertEquals("CA", chosen.getCountry_name());
        assertEquals("1", chosen.getAreaCode());
        assertTrue(screen.isFinishing());
    }
}
