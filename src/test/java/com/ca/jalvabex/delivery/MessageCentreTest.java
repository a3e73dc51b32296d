/*
 * Drives the message centre screens through the page's "router" action and checks what they show
 * against BackendServer and NimStandIn. setUp starts a BackendServer, points the network client
 * and ConfigManager at it, hosts a HostActivity and takes its "jsCallNative" interface from the
 * shadow WebView. Each test calls route(), which sends the router call, checks the reply, then
 * builds the activity the page started and keeps its controller in opened so tearDown can destroy
 * it. waitFor and layout both idle the main looper: waitFor polls for results that arrive from
 * background calls, and layout gives a RecyclerView real rows to read.
 */
package com.ca.jalvabex.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.lib_net.FTRetrofitClient;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.im.view.MineMsgListActivity;
import com.ca.jalvabex.delivery.im.view.RewardDelivererMsgDetailActivity;
import com.ca.jalvabex.delivery.im.view.SysMessageDetailsActivity;
import com.ca.jalvabex.delivery.im.view.SystemMsgListActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.standin.NimStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/**
 * The page's router action opens the message centre screens; they show what the stand-in server
 * and the NIM stand-in hold, and reading a message lowers the server's unread count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageCentreTest {
    /**
     * Started fresh for each test in setUp and stopped in tearDown, so server-side counts never
     * carry over between tests.
     */
    private BackendServer server;
    private HostActivity page;
    /**
     * Held as Object and called through reflection with getMethod("call", String), the same way
     * the page's script reaches it.
     */
    private Object jsCallNative;

    @Before
    public void setUp() throws Exception {
        // Started first, because baseUrl() feeds both the network client and the message centre
        // domain below.
        server = BackendServer.start();
        FTRetrofitClient.getInstance().init(RuntimeEnvironment.getApplication(), server.baseUrl());
        ca.jalvabex.android.cache.sp.CacheContext.init(RuntimeEnvironment.getApplication());
        ConfigManager config = ConfigManager.getInstance();
        config.setMessageCenterDomain(server.baseUrl());
        config.setIdToken(BackendServer.SEED_ID_TOKEN);
        config.setMobile(server.delivererMobile());
        // Deliverer 2001 matches the seeded deliverer that the server's id token and mobile belong
        // to.
        config.setDelivererId("2001");
        // setup() runs the full create, start and resume sequence, so the WebView and its
        // interface exist before the field below reads them.
        page = Robolectric.buildActivity(HostActivity.class).setup().get();
        jsCallNative = shadowOf(page.webView).getJavascriptInterface("jsCallNative");
    }

    @After
    public void tearDown() {
        // A resumed inbox keeps its IM session listener, which would act on later tests' messages.
        for (ActivityController<? extends Activity> screen : opened) {
            // Pause, stop and destroy run in lifecycle order for each screen that route() opened.
            screen.pause().stop().destroy();
        }
        server.stop();
        // Clears NIM logins and messages so the next test's inbox starts empty.
        NimStandIn.reset();
    }

    /**
     * Filled only by route(), in the order the screens were opened.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Test
    public void routerOpensInboxWithSystemEntryAndImSessions() throws Exception {
        // The login comes first so the message below lands in rider2001's sessions.
        NIMClient.getService(AuthService.class).login(new LoginInfo("rider2001", "pw"));
        // One IM session plus the system entry gives the inbox two rows.
        NimStandIn.sendAs("customer77", "rider2001", "Where are you?");
        Activity inbox = route("{\"page\":\"MessageListPage\"}", MineMsgListActivity.class);
        RecyclerView list = inbox.findViewById(R.id.recycler_view);
        // 2 = the system message entry at position 0 plus the customer77 session at position 1.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Without a measure and a layout pass the RecyclerView has no child views, so
        // findViewByPosition would return null.
        layout(list);
        View system = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Safety reminder", text(system, R.id.tv_msg_title));
        // "3" is the unread count the server starts with; the detail test below lowers it to 2 and
        // then 1.
        assertEquals("3", text(system, R.id.unread_count_view));
        assertEquals("Where are you?", text(list.getLayoutManager().findViewByPosition(1), R.id.tv_msg_content));
        system.findViewById(R.id.cl_root).performClick();
        assertEquals(SystemMsgListActivity.class.getName(), nextStarted(inbox).getComponent().getClassName());
    }

    @Test
    public void systemListPagesAndTapMarksReadAndOpensDetail() throws Exception {
        // The 21 added here plus what the server already holds make 25 in all, so a first page of
        // 20 leaves 5 for a second load.
        for (int i = 1; i <= 21; i++) {
            server.addSystemMessage("Notice " + i, "Body " + i);
        }
        Activity screen = route("{\"page\":\"SystemMessageListPage\"}", SystemMsgListActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Scrolling to the last row of the first page is what triggers loading the next page,
        // which raises the count from 20 to 25.
        list.scrollToPosition(19);
        layout(list);
        waitFor(() -> list.getAdapter().getItemCount() == 25);

        // The count is read after paging so that only the tap below can lower it.
        int unread = server.unreadMessageCount();
        list.scrollToPosition(0);
        layout(list);
        View first = list.getLayoutManager().findViewByPosition(0);
        // The list is newest first: "Notice 21" was added last and sits at position 0.
        assertEquals("Notice 21", text(first, R.id.tv_msg_title));
        first.findViewById(R.id.cl_item_sys_msg).performClick();
        // The tap must mark exactly one message as read on the server.
        waitFor(() -> server.unreadMessageCount() == unread - 1);
        Intent detail = nextStarted(screen);
        assertEquals(SysMessageDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the body through the "content" extra rather than fetching it
        // again.
        assertEquals("Body 21", detail.getStringExtra("content"));
    }

    @Test
    public void detailScreensShowTheirFieldsAndMarkRead() throws Exception {
        // Message 102 carries a link, so the "view more" control must be visible.
        Activity sys = route("{\"page\":\"SystemMsgDetailPage\",\"params\":{\"msgId\":\"102\",\"title\":\"Weekend surge pricing\","
                + "\"content\":\"Downtown pays more\",\"link\":\"https://delivery.example/#/notice/102\"}}", SysMessageDetailsActivity.class);
        assertEquals("Weekend surge pricing", ((TextView) sys.findViewById(R.id.detail_title_view)).getText().toString());
        assertEquals("Downtown pays more", ((TextView) sys.findViewById(R.id.message_content_view)).getText().toString());
        assertEquals(View.VISIBLE, sys.findViewById(R.id.tv_view_more).getVisibility());
        // Opening the detail marks 102 as read, taking the unread count from 3 to 2.
        waitFor(() -> server.unreadMessageCount() == 2);

        // order is a JSON object sent as a string inside the params: each \\\" becomes \" in the
        // Java string, so the outer JSON holds it as a string value that the screen parses a
        // second time.
        String order = "{\\\"rewardMsgTitle\\\":\\\"A customer tipped you\\\",\\\"moneyCode\\\":\\\"CAD\\\",\\\"customerRewardAmount\\\":3.5,"
                + "\\\"rewardOrderNote\\\":\\\"Order CA2024050400009\\\",\\\"doneAt\\\":\\\"2024-05-04 19:40\\\"}";
        Activity reward = route("{\"page\":\"RewardDelivererMsgDetailPage\",\"params\":{\"msgId\":\"103\",\"order\":\"" + order
                + "\",\"createAt\":\"2024-05-04 20:15\"}}", RewardDelivererMsgDetailActivity.class);
        // The views are looked up from the window's decor view, which holds the whole inflated
        // screen.
        View root = reward.getWindow().getDecorView();
        assertTrue(root.findViewById(R.id.reward_title) instanceof TextView);
        assertEquals("A customer tipped you", ((TextView) root.findViewById(R.id.reward_title)).getText().toString());
        assertEquals("Order CA2024050400009", ((TextView) root.findViewById(R.id.reward_order_note)).getText().toString());
        assertEquals("2024-05-04 20:15", ((TextView) root.findViewById(R.id.reward_time_text)).getText().toString());
        // contains() rather than equals, because the amount appears with other formatting around
        // 3.5.
        assertTrue(((TextView) root.findViewById(R.id.reward_amount_tv)).getText().toString().contains("3.5"));
        // Opening reward message 103 marks it read too, so the count goes from 2 to 1.
        waitFor(() -> server.unreadMessageCount() == 1);
    }

    /** Calls the router action as the page does, checks the reply and builds the screen it started. */
    private Activity route(String params, Class<? extends Activity> expected) throws Exception {
        // Every call uses the handle "r1"; the reply is matched against that handle.
        jsCallNative.getClass().getMethod("call", String.class).invoke(jsCallNative,
                "{\"method\":\"router\",\"params\":" + params + ",\"jsHandleStatement\":\"r1\"}");
        // The action posts its work to the main looper, so nothing is started and no reply is
        // written until it idles.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWebView web = shadowOf(page.webView);
        String reply = web.getLastEvaluatedJavascript();
        // "status":0 is the success code that every action's reply carries.
        assertTrue(reply, reply.startsWith("nativeToJs('r1',{") && reply.contains("\"status\":0"));
        Intent intent = nextStarted(page);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent the page started, so its extras reach it just
        // as on a device.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(expected, intent).setup();
        // Recorded so tearDown can destroy the screen and drop its listeners.
        opened.add(screen);
        return screen.get();
    }

    private static Intent nextStarted(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start, and null once none remain.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void layout(RecyclerView list) {
        // A fixed 1080×1920 size with EXACTLY specs gives enough room for every row the tests
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Idles after layout so that callbacks posted by the adapter during layout, such as
        // load-more, run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 10 s wall-clock deadline, because the results come from real background threads
        // talking to the server.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails the test once the deadline passes while the condition is still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background network threads time to run between idles.
            Thread.sleep(20);
        }
    }
}
