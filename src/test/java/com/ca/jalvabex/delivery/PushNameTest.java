package com.ca.jalvabex.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity acts on pushName: a location push of level 1 asks an online courier for location, with no close. */
@RunWith(RobolectricTestRunner.class)
public class PushNameTest {

    @Test
    public void locationPushOfLevelOneAsksForLocationWithoutClose() {
        ConfigManager.getInstance().setOnlineStatus("1");
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location off in the device's setting, which every LocationManager reads (MainActivity's language-adjusted
        // context has its own).
        shadowOf(locations).setLocationEnabled(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("pushName", "location").putExtra("level", "1");
        Robolectric.buildActivity(MainActivity.class, intent).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
    }
}
