/*
 * Shows the remaining route distance and the primary text of the current banner instruction side
 * by side. The page pushes route progress into updateDistanceWith and each new banner into
 * updateBannerInstructionsWith. The view keeps no route state of its own.
 */
package com.ca.jalvabex.delivery.pathplan.navigation.view.instruction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.navigation.base.trip.model.RouteProgress;

import java.util.Locale;

/**
 * 导航指示: the distance left and the current banner instruction.
 */
public class FTInstructionView extends LinearLayout {

    private final TextView distanceText;
    private final TextView instructionText;
    private InstructionCallback instructionCallback;

    public FTInstructionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        distanceText = new TextView(context);
        instructionText = new TextView(context);
        instructionText.setPadding(24, 0, 0, 0);
        addView(distanceText);
        addView(instructionText);
    }

    public void setInstructionCallback(InstructionCallback instructionCallback) {
        this.instructionCallback = instructionCallback;
    }

    public void updateDistanceWith(RouteProgress routeProgress) {
        // The distance left comes from the route progress in metres and is shown through
        // formatDistance.
        distanceText.setText(formatDistance(routeProgress.getDistanceRemaining()));
    }

    public void updateBannerInstructionsWith(BannerInstructions bannerInstructions) {
        instructionText.setText(bannerInstructions.primary().text());
    }

    /** Metres under 1 km, else km with one decimal: 850 m, 1.2 km. */
    static String formatDistance(double meters) {
        // The unit is chosen from the unrounded value, and Locale.US keeps a dot decimal. 849.6
        // gives "850 m", 999.6 gives "1000 m" and 1234 gives "1.2 km".
        return meters < 1000 ? String.format(Locale.US, "%d m", Math.round(meters))
                : String.format(Locale.US, "%.1f km", meters / 1000);
    }

    /** 导航指示视图的回调 (the page that holds the view). */
    public interface InstructionCallback {
    }
}
