/*
 * Exercises the IM module end to end under Robolectric. Each test starts a fresh BackendServer,
 * points ConfigManager at it, logs the rider in to NIM through ImSdkHelper and waits for LOGINED.
 * NimStandIn plays the customer side by sending, receiving and recording messages. Screens are
 * opened through open, so tearDown can end them before it logs out, resets NimStandIn and stops
 * the server. The code under test works asynchronously, so each check goes through waitFor or
 * awaitStarted, which idle PageSession and poll for up to ten seconds.
 */
package ca.jalvabex.android.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.im.api.FTIMSDKManager;
import ca.jalvabex.android.im.business.session.activity.CommonWordsSettingActivity;
import ca.jalvabex.android.im.business.session.activity.FTMessageActivity;
import ca.jalvabex.android.im.business.session.activity.FTWatchMessagePictureActivity;
import ca.jalvabex.android.im.common.util.storage.StorageUtil;
import ca.jalvabex.android.im.business.session.activity.WordsAddAndEditActivity;
import ca.jalvabex.android.im.business.session.parser.CustomAttachParser;
import ca.jalvabex.android.im.business.session.viewholder.attachment.OrderCustomerAttachment;
import ca.jalvabex.lib_net.FTRetrofitClient;

import com.ca.jalvabex.delivery.DeliveryApplication;
import com.ca.jalvabex.delivery.MainActivity;
import com.ca.jalvabex.delivery.PageSession;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.im.view.MineMsgListActivity;
import com.ca.jalvabex.delivery.im.widget.ImSdkHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.standin.NimStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/**
 * The IM kit's jobs, run as the app joins them: the page's IM actions, the chat screen against
 * the IM helper API of the stand-in server, and NIM played by its stand-in (the customer's side).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImChatJobsTest {
    /**
     * IM accounts: the rider is the logged-in user, and the two customers are peers whose messages
     * NimStandIn injects.
     */
    private static final String RIDER = "ft_rider_1001";
    private static final String CUSTOMER = "ft_customer_3001";
    private static final String CUSTOMER_2 = "ft_customer_3002";

    private BackendServer server;
    private Application app;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        ca.jalvabex.android.cache.sp.CacheContext.init(app);
        ConfigManager config = ConfigManager.getInstance();
        // The API domain points at the local server, so requests made by the code under test reach
        // BackendServer.
        config.setApi_domain(server.baseUrl());
        config.setUserId("1001");
        config.setDelivererName("Alex Chen");
        // Permissions are granted up front so the camera, audio and media paths never stop at a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ImSdkHelper.getInstance().init(app);
        ImSdkHelper.getInstance().autoLogin();
        // Every test assumes a logged-in session; setup fails through waitFor if NIM does not
        // reach LOGINED within ten seconds.
        waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Screens are destroyed first, then the session is logged out and NimStandIn reset, so the
        // next test starts with no earlier login or history.
        ImSdkHelper.getInstance().loginOut();
        NimStandIn.reset();
        server.stop();
    }

    @Test
    public void pageOpensOrderChatSendsAndReceivesAndCountsUnreadUntilRead() throws Exception {
        PageSession page = new PageSession();
        // The page passes only an order number, so an account extra equal to the customer's shows
        // the account was looked up from the order.
        page.call("CallImChatView", "{\"orderSn\":\"CA2024050100001\",\"fromPage\":\"OrderDetail\"}", "c1");
        Intent intent = awaitStarted();
        assertEquals(CUSTOMER, intent.getStringExtra("account"));
        ActivityController<FTMessageActivity> chat = open(Robolectric.buildActivity(FTMessageActivity.class, intent));
        FTMessageActivity screen = chat.get();
        TextView address = screen.findViewById(R.id.tvOrderAddress);
        // The order header is filled in asynchronously, so the test polls until the address text
        // arrives.
        waitFor(() -> "2150 W 4th Ave".equals(address.getText().toString()));

        ((TextView) screen.findViewById(R.id.editTextMessage)).setText("On my way");
        screen.findViewById(R.id.buttonSendMessage).performClick();
        RecyclerView list = screen.findViewById(R.id.messageListView);
        waitFor(() -> rows(list).contains("On my way"));
        // The peer's history shows the message really went through NIM and did not just appear on
        // the screen.
        List<IMMessage> peerHistory = NimStandIn.history(CUSTOMER, RIDER);
        assertEquals("On my way", peerHistory.get(peerHistory.size() - 1).getContent());

        NimStandIn.sendAs(CUSTOMER, RIDER, "Ring the bell");
        waitFor(() -> rows(list).contains("Ring the bell"));
        // With the chat open and in front, the incoming message counts as read, so the unread
        // count is 0.
        page.call("GetImUnreadCount", "{}", "u1");
        assertTrue(page.lastReply(), page.lastReply().contains("\"unreadCount\":0"));

        // After a pause, the next message arrives with no open chat to read it: the count goes to
        // 1, and resuming the chat reads it and brings the count back to 0.
        chat.pause();
        NimStandIn.sendAs(CUSTOMER, RIDER, "Gate code 1234");
        PageSession.idle();
        page.call("GetImUnreadCount", "{}", "u2");
        assertTrue(page.lastReply(), page.lastReply().contains("\"unreadCount\":1"));
        chat.resume();
        page.call("GetImUnreadCount", "{}", "u3");
        assertTrue(page.lastReply(), page.lastReply().contains("\"unreadCount\":0"));
    }

    @Test
    public void inboxRowsAndChatTitleShowTheCustomersNames() throws Exception {
        NimStandIn.setName(CUSTOMER, "Jordan Lee");
        NimStandIn.setName(CUSTOMER_2, "Priya Singh");
        NimStandIn.sendAs(CUSTOMER, RIDER, "Where are you?");
        NimStandIn.sendAs(CUSTOMER_2, RIDER, "Leave it at the door");
        // Both the Retrofit client and the message center domain point at the local server before
        // CallChatList opens the inbox, so anything the inbox loads over HTTP reaches
        // BackendServer.
        FTRetrofitClient.getInstance().init(app, server.baseUrl());
        ConfigManager.getInstance().setMessageCenterDomain(server.baseUrl());
        new PageSession().call("CallChatList", "{}", "l1");
        RecyclerView inbox = open(Robolectric.buildActivity(MineMsgListActivity.class, awaitStarted())).get().findViewById(R.id.recycler_view);
        // Rows appear only once the conversations and the names have loaded, so the test waits
        // until both customers' rows are laid out.
        waitFor(() -> shown(inbox, R.id.cl_root, R.id.tv_msg_title, "Jordan Lee") != null
                && shown(inbox, R.id.cl_root, R.id.tv_msg_title, "Priya Singh") != null);

        // Tapping the first customer's row must open a chat whose title bar shows that customer's
        // name.
        shown(inbox, R.id.cl_root, R.id.tv_msg_title, "Jordan Lee").performClick();
        FTMessageActivity chat = open(Robolectric.buildActivity(FTMessageActivity.class, awaitStarted())).get();
        assertEquals("Jordan Lee", ((TextView) chat.findViewById(R.id.tvBarTitle)).getText().toString());
    }

    @Test
    public void chatListTakesTheRoomUnderTheTitleBarAndShowsBothSides() throws Exception {
        NimStandIn.sendAs(CUSTOMER, RIDER, "Ring the bell");
        ImSdkHelper.getInstance().startChat(null, CUSTOMER, "InboxPage");
        FTMessageActivity chat = open(Robolectric.buildActivity(FTMessageActivity.class, awaitStarted())).get();
        ((TextView) chat.findViewById(R.id.editTextMessage)).setText("On my way");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        RecyclerView list = chat.findViewById(R.id.messageListView);
        int text = R.id.nim_message_item_text_body;
        // The peer's incoming text and the rider's own text must both be bound into the text body
        // view.
        waitFor(() -> shown(list, text, text, "Ring the bell") != null && shown(list, text, text, "On my way") != null);
        assertEquals(0, chat.findViewById(R.id.titleBar).getTop());
    }

    @Test
    @Config(application = DeliveryApplication.class)
    public void tapOnTheOrderCardOpensTheOrderOnThePageOrToastsWhyNot() throws Exception {
        PageSession page = new PageSession();
        // The page registers a LaunchOrderDetail callback under the id detail; the card tap later
        // answers through it.
        page.call("LaunchOrderDetail", "{}", "detail");
        // Two order cards arrive from the second customer: the rider still holds the first, and
        // the server refuses the second.
        NimStandIn.receive(CUSTOMER_2, RIDER, orderCard("CA2024050100002", "7002"));
        NimStandIn.receive(CUSTOMER_2, RIDER, orderCard("CA2024050100004", "7004"));
        ImSdkHelper.getInstance().startChat(null, CUSTOMER_2, "InboxPage");
        RecyclerView list = open(Robolectric.buildActivity(FTMessageActivity.class, awaitStarted())).get().findViewById(R.id.messageListView);
        waitFor(() -> shown(list, R.id.llContainer, R.id.tvOrderId, "CA2024050100002") != null);

        shown(list, R.id.llContainer, R.id.tvOrderId, "CA2024050100002").performClick();
        // awaitReply waits up to ten seconds for a reply on detail that contains delivery order id
        // 7002; the order number is then checked as well.
        String reply = String.valueOf(page.awaitReply("detail", "\"orderId\":\"7002\"", 10_000));
        assertTrue(reply, reply.contains("\"orderSn\":\"CA2024050100002\""));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the courier no longer has the other order: the server says why
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> shown(list, R.id.llContainer, R.id.tvOrderId, "CA2024050100004") != null);
        shown(list, R.id.llContainer, R.id.tvOrderId, "CA2024050100004").performClick();
        waitFor(() -> "This order is no longer assigned to you".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commonWordsAreAddedEditedAndDeletedOnTheServer() throws Exception {
        CommonWordsSettingActivity settings = open(Robolectric.buildActivity(CommonWordsSettingActivity.class)).get();
        RecyclerView list = settings.findViewById(R.id.rlRecycleView);
        // The settings list starts with the four common words the server returns.
        waitFor(() -> words(list).size() == 4);

        settings.findViewById(R.id.llAddCommonWords).performClick();
        WordsAddAndEditActivity add = open(Robolectric.buildActivity(WordsAddAndEditActivity.class,
                shadowOf(settings).getNextStartedActivity())).get();
        ((TextView) add.findViewById(R.id.edContent)).setText("Be right there");
        add.findViewById(R.id.tvRightButton).performClick();
        // A new word is expected at the top, which makes the list five long.
        waitFor(() -> words(list).size() == 5 && words(list).get(0).equals("Be right there"));

        tapFirstRow(list);
        // tvTake in the row's dialog leads to editing, and the edit intent carries the current
        // text in KEY_CONTENT.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvTake).performClick();
        Intent editIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals("Be right there", editIntent.getStringExtra("KEY_CONTENT"));
        WordsAddAndEditActivity edit = open(Robolectric.buildActivity(WordsAddAndEditActivity.class, editIntent)).get();
        ((TextView) edit.findViewById(R.id.edContent)).setText("Be right back");
        edit.findViewById(R.id.tvRightButton).performClick();
        waitFor(() -> words(list).size() == 5 && words(list).get(0).equals("Be right back"));

        tapFirstRow(list);
        // tvSelector in the row dialog asks to delete and tvRightButton in the next dialog
        // confirms; then the word must be gone from the list loaded from the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSelector).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRightButton).performClick();
        waitFor(() -> words(list).size() == 4 && !words(list).contains("Be right back"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureFromThePeerOpensInTheViewerWhichFetchesAndSavesIt() throws Exception {
        File picture = jpeg("door.jpg");
        NimStandIn.receive(CUSTOMER, RIDER, MessageBuilder.createImageMessage(RIDER, SessionTypeEnum.P2P, picture));
        ImSdkHelper.getInstance().startChat(null, CUSTOMER, "InboxPage");
        FTMessageActivity chat = open(Robolectric.buildActivity(FTMessageActivity.class, awaitStarted())).get();
        RecyclerView list = chat.findViewById(R.id.messageListView);
        waitFor(() -> rows(list).contains("[image]"));

        // The last item is bound into a new holder of view type 1 and clicked, rather than relying
        // on a laid-out child.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(row, list.getAdapter().getItemCount() - 1);
        row.itemView.performClick();
        Intent viewerIntent = shadowOf(chat).getNextStartedActivity();
        FTWatchMessagePictureActivity viewer = open(Robolectric.buildActivity(FTWatchMessagePictureActivity.class, viewerIntent)).get();
        ImageAttachment attachment = (ImageAttachment) ((IMMessage) viewerIntent.getSerializableExtra("INTENT_EXTRA_IMAGE")).getAttachment();
        // The viewer fetches the attachment; a non-null path means the file has arrived.
        waitFor(() -> attachment.getPath() != null);

        viewer.findViewById(R.id.ivDownload).performClick();
        // Confirming the dialog saves the picture to the system image folder, where its size must
        // equal that of the file that was sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSelector).performClick();
        assertTrue(new File(StorageUtil.getSystemImagePath() + "door.jpg").length() == picture.length());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pictureTheCourierPicksThroughPhotoIsSentAsAnImageRow() throws Exception {
        File picture = jpeg("porch.jpg");
        ImSdkHelper.getInstance().startChat(null, CUSTOMER, "InboxPage");
        FTMessageActivity chat = open(Robolectric.buildActivity(FTMessageActivity.class, awaitStarted())).get();
        // Opens the more-functions panel; after idle, the first item on its first page must be the
        // photo entry.
        chat.findViewById(R.id.buttonMoreFuntionInText).performClick();
        PageSession.idle();
        ViewGroup photo = (ViewGroup) ((ViewGroup) ((ViewGroup) chat.findViewById(R.id.viewPager)).getChildAt(0)).getChildAt(0);
        assertEquals(chat.getString(R.string.input_panel_photo), ((TextView) photo.findViewById(R.id.textView)).getText().toString());
        photo.performClick();
        // The gallery result is fed back through receiveResult with a file uri, as a picker would
        // return it.
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        RecyclerView list = chat.findViewById(R.id.messageListView);
        waitFor(() -> rows(list).contains("[image]"));
        List<IMMessage> peerHistory = NimStandIn.history(CUSTOMER, RIDER);
        // An ImageAttachment on the peer's last message shows the picture was sent through NIM.
        assertTrue(peerHistory.get(peerHistory.size() - 1).getAttachment() instanceof ImageAttachment);
    }

    @Test
    public void orderChatThatKeepsFailingStopsRetryingAndReportsTheLoginError() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        // A copy-on-write list, because the listener may be called on a thread other than the
        // test's.
        FTIMSDKManager.getInstance().setTrackExceptionListener((module, key, reason) -> events.add(key));
        // With the server stopped, the order lookup keeps failing until the chat reports
        // login_im_Error.
        server.stop();
        ImSdkHelper.getInstance().startChat("CA2024050100001", "", "OrderDetail");
        waitFor(() -> events.contains("login_im_Error"));
        // The listener is cleared so it does not carry over into later tests through the
        // FTIMSDKManager singleton.
        FTIMSDKManager.getInstance().setTrackExceptionListener(null);
    }

    private static void tapFirstRow(RecyclerView list) {
        // Binds position 0 into a fresh holder of view type 0 and clicks that holder, not a
        // laid-out child.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        holder.itemView.performClick();
    }

    private static List<String> words(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every position is bound into a new holder, so words reads the whole list and not
            // just the rows on screen.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(R.id.tvCommonWords)).getText().toString());
        }
        return texts;
    }

    /** The order card a customer's app sends: the order as the IM helper API gives it. */
    private static IMMessage orderCard(String orderSn, String deliverOrderId) {
        OrderCustomerAttachment card = new OrderCustomerAttachment(CustomAttachParser.MessageTypeEnum.ORDER.getCode());
        card.fromJson("{\"orderSn\":\"" + orderSn + "\",\"deliverOrderId\":\"" + deliverOrderId + "\",\"shippingType\":\"1\","
                + "\"restaurant\":{\"name\":\"Granville Sushi\"},\"products\":[{\"name\":\"Salmon roll\"}],\"deliverer\":{\"imId\":\"" + RIDER + "\"}}");
        return MessageBuilder.createCustomMessage(RIDER, SessionTypeEnum.P2P, null, card);
    }

    /** The view rowId of a row the list has laid out whose textId view shows text, or null. */
    private static View shown(RecyclerView list, int rowId, int textId, String text) {
        // Only children the RecyclerView has laid out are searched, so a row that is off screen
        // gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(rowId);
            if (row != null && text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** The texts the message list shows, header rows left out. */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binding each item into a holder of its own view type lets any kind of row be built;
            // rows without the text body view add nothing.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView body = holder.itemView.findViewById(R.id.nim_message_item_text_body);
            if (body != null) {
                texts.add(body.getText().toString());
            }
        }
        return texts;
    }

    /** A picture in the shared camera folder, where a gallery's file uri points (not the app's private storage). */
    private File jpeg(String name) throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        folder.mkdirs();
        File picture = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }

    /** Sets the screen up; tearDown ends it. */
    private <T extends android.app.Activity> ActivityController<T> open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup();
    }

    private Intent awaitStarted() throws InterruptedException {
        // Each round idles PageSession so posted work can start the activity before the
        // application's shadow is asked for it.
        long end = System.currentTimeMillis() + 10_000;
        Intent intent = null;
        while (intent == null && System.currentTimeMillis() < end) {
            PageSession.idle();
            intent = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        // On timeout this returns null instead of failing.
        return intent;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            PageSession.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last check after the deadline passes if the condition came true at the very end, and
        // otherwise fails the test with timed out.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
