/*
 * Opens the debug activities by intent and walks from one screen to the next by reading the intent
 * each one starts, because Robolectric records started activities rather than launching them. The
 * first test seeds one cached location, then checks the environment list, both location viewers,
 * and the image table's add and delete buttons. The second runs the real DeliveryApplication so
 * MainActivity can start, and checks the URL its web view loads after an environment is picked or
 * a host is typed. The helpers build and set up the activity an intent names, assert which
 * activity was started next, and lay out a list to read a row's text.
 */
package com.ca.jalvabex.delivery.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.cache.sp.CacheContext;
import ca.jalvabex.android.cache.sp.CacheUtils;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.DeliveryApplication;
import com.ca.jalvabex.delivery.MainActivity;
import com.ca.jalvabex.delivery.StartTest;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.CacheLocation;
import com.ca.jalvabex.delivery.business.utils.database.DaoManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The debug screens, started by intent as adb would: the host screen fills the upload table and opens the database
 * menu and the environment list; the table viewers show the rows of the Room tables; the environment chosen on
 * them is what MainActivity loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugScreensTest {

    @Test
    public void debugScreensOpenFromIntentsAndShowTheTables() {
        CacheContext.init(RuntimeEnvironment.getApplication());
        // The seeded row uses user u1, the same id set here, and both location viewers below show
        // it.
        ConfigManager.getInstance().setUserId("u1");
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        CacheLocation location = new CacheLocation();
        location.setLat(43.65);
        location.setLng(-79.38);
        location.setTime(1000L);
        location.setUserId("u1");
        DaoManager.getInstance().getAppDatabase().getCacheLocationDao().insertAll(Collections.singletonList(location));

        Activity addUrl = open(new Intent(RuntimeEnvironment.getApplication(), AddUrlActivity.class));
        // No other step here adds upload rows, so the three rows the image viewer shows later come
        // from this click; it starts no activity, or next below would pop that intent instead.
        addUrl.findViewById(R.id.btn_path_plan).performClick();
        addUrl.findViewById(R.id.btn_sqlite).performClick();
        // Robolectric's started-activity queue is read in order, so each next call must match the
        // click made just before it.
        Activity menu = open(next(addUrl, DataBaseListActivity.class));
        addUrl.findViewById(R.id.btn_env_change).performClick();
        RecyclerView envs = open(next(addUrl, EnvChangeActivity.class)).findViewById(R.id.rv_env);
        // Twenty-two environments are listed; the text of row 0 is checked against a fixed value.
        assertEquals(22, envs.getAdapter().getItemCount());
        assertEquals("https://deliverybeta01.app.example/#", text(envs, 0, R.id.tv_env));

        menu.findViewById(R.id.tv_db_location).performClick();
        Activity locationViewer = open(next(menu, LocationDbActivity.class));
        RecyclerView locations = locationViewer.findViewById(R.id.rv_user);
        assertEquals("u1", text(locations, 0, R.id.tv_userid));
        assertEquals("43.65", text(locations, 0, R.id.tv_lat));
        // DataBaseActivity is opened directly, not from the menu, and shows the same seeded row.
        RecyclerView oldViewer = open(new Intent(RuntimeEnvironment.getApplication(), DataBaseActivity.class))
                .findViewById(R.id.rv_user);
        assertEquals(1, oldViewer.getAdapter().getItemCount());
        assertEquals("-79.38", text(oldViewer, 0, R.id.tv_lng));
        // The delete button empties the cache location table itself, not only the list.
        locationViewer.findViewById(R.id.btn_delete).performClick();
        assertEquals(0, DaoManager.getInstance().getAppDatabase().getCacheLocationDao().queryAll().size());

        menu.findViewById(R.id.tv_db_image).performClick();
        Activity images = open(next(menu, ImageDbActivity.class));
        RecyclerView uploads = images.findViewById(R.id.rv_image);
        // Three upload rows are listed; row 2's sn and submit time are checked.
        assertEquals(3, uploads.getAdapter().getItemCount());
        assertEquals("ftSn_2", text(uploads, 2, R.id.db_image_sn));
        assertEquals("2", text(uploads, 2, R.id.db_image_submitTime));
        // The add button appends a fourth row at position 3.
        images.findViewById(R.id.tv_db_add).performClick();
        assertEquals("12223232", text(uploads, 3, R.id.db_image_sn));
        // The delete button leaves the list with no rows.
        images.findViewById(R.id.tv_db_delete).performClick();
        assertEquals(0, uploads.getAdapter().getItemCount());
    }

    @Test
    @Config(application = DeliveryApplication.class)
    public void mainActivityLoadsTheEnvironmentChosenOnTheDebugScreens() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // EnvChange: a row, then the confirmation; MainActivity opens on that environment.
            Activity envChange = open(new Intent(app, EnvChangeActivity.class));
            RecyclerView envs = envChange.findViewById(R.id.rv_env);
            // Called only for its side effect: idling and laying out the list so that
            // findViewByPosition(1) returns a view to click.
            text(envs, 1, R.id.tv_env);
            envs.getLayoutManager().findViewByPosition(1).performClick();
            // The chosen row raises a confirmation dialog; tv_sure accepts it and starts
            // MainActivity.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
            // MainActivity is built from the exact intent EnvChange started.
            ActivityController<MainActivity> main =
                    Robolectric.buildActivity(MainActivity.class, next(envChange, MainActivity.class)).setup();
            assertEquals("https://deliverybeta02.app.example/#", loadedUrl(main.get()));

            // AddUrl: the typed host; the open MainActivity, brought forward, loads it.
            Activity addUrl = open(new Intent(app, AddUrlActivity.class));
            ((EditText) addUrl.findViewById(R.id.activity_add_url_et_url)).setText("localhost:8080/#/");
            addUrl.findViewById(R.id.activity_add_url_btn_ok).performClick();
            // newIntent hands the intent to the MainActivity already running instead of building a
            // second one.
            main.newIntent(next(addUrl, MainActivity.class));
            assertEquals("http://localhost:8080/#/", loadedUrl(main.get()));
        } finally {
            // The env cache entry is removed even on failure, so the chosen environment does not
            // carry into other tests.
            CacheUtils.getCache("env").remove("env");
        }
    }

    /**
     * Finds the web view under the window's decor view and reads the last URL loaded into it from
     * its shadow.
     */
    private static String loadedUrl(Activity main) {
        return shadowOf(StartTest.findWebView(main.getWindow().getDecorView())).getLastLoadedUrl();
    }

    private static Activity open(Intent intent) {
        Class<? extends Activity> type;
        try {
            // The class comes from the intent's component; a missing class fails the test as an
            // AssertionError.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity from, Class<? extends Activity> expected) {
        // Returns null if nothing was started, which assertNotNull turns into a failure.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Idling applies posted adapter updates, and the exact 1080 x 4000 measure and layout make
        // RecyclerView create row views; a position outside that height would give a null view.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }
}
