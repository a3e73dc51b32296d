/*
 * Builds the bottom summary in code: a prompt line, a combined-order count line, a remaining
 * distance and time line, and two text buttons. update formats the route progress itself. The
 * prompt's text and colour and the count come from callbacks the page installs. Each setter and
 * each update runs refresh, which asks every installed callback again. So the setters can be
 * called in any order, and one not yet set is skipped.
 */
package com.ca.jalvabex.delivery.pathplan.navigation.view.summary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ca.jalvabex.deliverer.R;
import com.mapbox.navigation.base.trip.model.RouteProgress;

import java.util.Locale;

/**
 * 底部摘要: the stop's time prompt (in the stop's colour) and combined-order count, the distance and
 * time left, and the buttons to the route-plan map and to the order detail. The page's callbacks are
 * read again on each update, so they always show the current stop.
 */
public class FTSummaryBottomSheet extends LinearLayout {

    private final TextView promptText;
    private final TextView combineNumText;
    private final TextView remainingText;
    private final TextView locateButton;
    private final TextView menuButton;
    private TextColorCallback textColorCallback;
    private PromptTextCallback promptTextCallback;
    private CombineNumCallback combineNumCallback;

    public FTSummaryBottomSheet(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        promptText = new TextView(context);
        combineNumText = new TextView(context);
        remainingText = new TextView(context);
        locateButton = new TextView(context);
        locateButton.setText(R.string.nav_route_plan);
        menuButton = new TextView(context);
        menuButton.setText(R.string.nav_order_detail);
        addView(promptText);
        addView(combineNumText);
        addView(remainingText);
        addView(locateButton);
        addView(menuButton);
    }

    public void update(RouteProgress routeProgress) {
        // Metres become km with one decimal and seconds become whole minutes, so 2300 m and 610 s
        // show "2.3 km · 10 min". Locale.US keeps the dot.
        remainingText.setText(String.format(Locale.US, "%.1f km · %d min",
                routeProgress.getDistanceRemaining() / 1000, Math.round(routeProgress.getDurationRemaining() / 60)));
        refresh();
    }

    public void applyTextColor(TextColorCallback callback) {
        textColorCallback = callback;
        refresh();
    }

    public void setPromptText(PromptTextCallback callback) {
        promptTextCallback = callback;
        refresh();
    }

    public void setCombineNum(CombineNumCallback callback) {
        combineNumCallback = callback;
        refresh();
    }

    private void refresh() {
        if (textColorCallback != null) {
            // The callback's result is treated as a colour resource id and resolved against the
            // view's context.
            promptText.setTextColor(ContextCompat.getColor(getContext(), textColorCallback.getTextColor()));
        }
        if (promptTextCallback != null) {
            promptText.setText(promptTextCallback.getPromptText());
        }
        if (combineNumCallback != null) {
            // The callback fills the count view itself, so what it shows is up to the page.
            combineNumCallback.showCombineNum(combineNumText);
        }
    }

    public void setNavLocateOnClickListener(NavLocateCallback callback) {
        // Each of these two setters replaces the button's earlier listener, and the callback runs
        // on every tap.
        locateButton.setOnClickListener(v -> callback.navLocateOnCLick());
    }

    public void setMenuOnClickListener(MenuOnClickCallback callback) {
        menuButton.setOnClickListener(v -> callback.menuOnCLick());
    }

    /** 跳转地图页面 */
    public interface NavLocateCallback {
        void navLocateOnCLick();
    }

    /** 点击更多 (订单详情) */
    public interface MenuOnClickCallback {
        void menuOnCLick();
    }

    /** The prompt's colour resource. */
    public interface TextColorCallback {
        /**
         * Must return a colour resource id, not a colour value, since refresh passes it to
         * ContextCompat.getColor.
         */
        int getTextColor();
    }

    public interface PromptTextCallback {
        String getPromptText();
    }

    public interface CombineNumCallback {
        void showCombineNum(TextView textView);
    }
}
