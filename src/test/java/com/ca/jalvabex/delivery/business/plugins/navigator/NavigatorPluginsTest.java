/*
 * Calls the navigator plugins through a page session, with the installed navigation apps set up
 * via Robolectric's package manager shadow. With one matching package installed, CallNavigation is
 * expected to launch it directly; with two, it offers a picker and can remember the choice.
 * GetNavigatorCache is expected to report "1" after a remembered choice and "0" after
 * ClearNavigatorCache, and NavigationSettings to store its fields in NavigationConfigManager.
 * Results are read from the next started activity intent and from the last reply string sent back
 * to the page.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.PageSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** CallNavigation, GetNavigatorCache, ClearNavigatorCache and NavigationSettings as the page calls them. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorPluginsTest {

    /**
     * Registers a bare PackageInfo so the package manager lists the package as installed; no
     * activities or intent filters are added.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void singleInstalledAppIsLaunched() throws Exception {
        install("com.google.android.apps.maps");
        PageSession page = new PageSession();

        // The address is empty and latlng is given, so the launched URI is expected to be built
        // from the coordinates.
        page.call("CallNavigation", "{\"address\":\"\",\"latlng\":\"43.6453,-79.3806\"}", "nav1");

        Intent launched = shadowOf(page.activity).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", launched.getPackage());
        // The data URI begins with the navigation scheme followed by the latitude from latlng.
        assertTrue(launched.getDataString(), launched.getDataString().startsWith("google.navigation:q=43.6453"));
        assertTrue(page.lastReply(), page.lastReply().startsWith("nativeToJs('nav1',") && page.lastReply().contains("\"status\":0"));
    }

    @Test
    public void pickerRemembersTheChoiceAndCacheIsReadAndCleared() throws Exception {
        install("com.google.android.apps.maps");
        install("com.waze");
        PageSession page = new PageSession();

        // Only an address is given this time, with two candidate packages installed.
        page.call("CallNavigation", "{\"address\":\"Union Station\"}", "nav2");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker lists exactly two entries, one per installed package.
        assertEquals(2, picker.getListView().getAdapter().getCount());
        shadowOf(picker).clickOnItem(1); // Waze
        PageSession.idle();
        // After the pick, a second dialog asks whether to remember it; confirming with tv_sure is
        // what makes GetNavigatorCache report "1" below.
        Dialog remember = ShadowDialog.getLatestDialog();
        remember.findViewById(R.id.tv_sure).performClick();
        PageSession.idle();
        Intent launched = shadowOf(page.activity).getNextStartedActivity();
        assertEquals("com.waze", launched.getPackage());

        page.call("GetNavigatorCache", "{}", "cache1");
        assertTrue(page.lastReply(), page.lastReply().contains("\"cacheValue\":\"1\""));
        // Clearing then reading again checks that the remembered choice is gone, giving "0".
        page.call("ClearNavigatorCache", "{}", "cache2");
        page.call("GetNavigatorCache", "{}", "cache3");
        assertTrue(page.lastReply(), page.lastReply().startsWith("nativeToJs('cache3',") && page.lastReply().contains("\"cacheValue\":\"0\""));
    }

    @Test
    public void navigationSettingsKeepTollAndHighwayApart() throws Exception {
        PageSession page = new PageSession();

        // Highway and toll get different values, 0 and 1, so a mix-up between the two fields would
        // fail the asserts below.
        page.call("NavigationSettings", "{\"language\":\"en\",\"navigationType\":\"d\",\"avoidHighway\":\"0\",\"avoidToll\":\"1\"}", "set1");

        assertTrue(page.lastReply(), page.lastReply().contains("\"status\":0"));
        // The getters return Integer, so the expected values are boxed for assertEquals(Object,
        // Object).
        assertEquals(Integer.valueOf(0), NavigationConfigManager.getInstance().getAvoidHighway());
        assertEquals(Integer.valueOf(1), NavigationConfigManager.getInstance().getAvoidToll());
        assertEquals("d", NavigationConfigManager.getInstance().getNavigationType());
    }
}
