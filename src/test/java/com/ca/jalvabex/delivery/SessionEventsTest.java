/*
 * Drives session-level bridge calls the way a web page would, then checks the nativeToJs reply and
 * the state the call left behind. Each test reaches the native side either through the WebView's
 * jsCallNative interface (callMain) or through a PageSession. callMain builds the JSON envelope,
 * invokes call reflectively, idles the loop and returns the last evaluated script, so each
 * assertion reads the reply to the call just made. ConfigManager, NIMClient and the default
 * EventBus are process-wide singletons, so several tests undo what they register or log in before
 * finishing.
 */
package com.ca.jalvabex.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.lib_net.FTRetrofitClient;

import com.ca.jalvabex.delivery.business.event.JsLoadStateEvent;
import com.ca.jalvabex.delivery.business.event.RefreshTokenFailedEvent;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.im.view.MineMsgListActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/**
 * Logout, SwitchLanguage's reload, ClosePlugin, the token events and JsResourceLoadState, called
 * through jsCallNative.call(json) (Logout and SwitchLanguage from MainActivity's own page).
 */
@RunWith(RobolectricTestRunner.class)
public class SessionEventsTest {

    /** Plays the page of MainActivity's WebView. */
    private static String callMain(WebView webView, String method, String params) throws Exception {
        // The interface object's type isn't referenced here, so call is looked up by reflection
        // with its single String parameter.
        Object js = shadowOf(webView).getJavascriptInterface("jsCallNative");
        // params is spliced in raw, so it must already be valid JSON such as "{}"; m1 is the
        // handle the reply is addressed to.
        js.getClass().getMethod("call", String.class).invoke(js,
                "{\"method\":\"" + method + "\",\"params\":" + params + ",\"jsHandleStatement\":\"m1\"}");
        // Idling lets posted main-thread work run, so the reply has been evaluated before it is
        // read.
        PageSession.idle();
        // Only the most recent script is returned, so any evaluation after the reply would hide
        // it.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void logoutUnderANativePageClearsTheSessionAndReloadsMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = StartTest.findWebView(main.getWindow().getDecorView());
        // Kept so the last assertion can show that Logout reloaded this same host page and not
        // some other URL.
        String host = shadowOf(webView).getLastLoadedUrl();
        // A user id and an IM login are seeded so Logout has session state to clear.
        ConfigManager.getInstance().setUserId("u-9");
        NIMClient.getService(AuthService.class).login(new LoginInfo("rider2001", "pw"));
        // A native screen is opened on top, so Logout runs while MainActivity isn't the front
        // screen.
        Robolectric.buildActivity(ConfigInfoActionTest.NativePage.class).setup();
        // After the blank page, the host URL can only reappear if Logout reloads it.
        webView.loadUrl("about:blank");

        assertTrue(callMain(webView, "Logout", "{}").contains("\"status\":0"));
        // A cleared user id reads back as an empty string, not null.
        assertEquals("", ConfigManager.getInstance().getUserId());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertEquals(host, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void switchLanguageFromTheCentreChangesTheLocaleAndReloads() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = StartTest.findWebView(main.getWindow().getDecorView());
        String host = shadowOf(webView).getLastLoadedUrl();
        // As in the logout test, the blank page makes the final URL check prove a reload.
        webView.loadUrl("about:blank");

        // With flag centerChange the call is expected both to cache the locale and to reload the
        // host page.
        String reply = callMain(webView, "SwitchLanguage", "{\"language\":\"LANG_EN_US\",\"flag\":\"centerChange\"}");
        assertTrue(reply, reply.contains("\"status\":0"));
        // LANG_EN_US is expected to be cached as Locale.ENGLISH for this context.
        assertEquals(Locale.ENGLISH, InternationalLanguageManager.Companion.getInstance().getCachedLocale(main));
        assertEquals(host, shadowOf(webView).getLastLoadedUrl());

        // A native screen and a new main screen created afterwards take the cached locale in attachBaseContext;
        // their resources follow (the main screen's first back press toasts its exit hint).
        callMain(webView, "SwitchLanguage", "{\"language\":\"LANG_ZH_CN\"}");
        // The splash screen is created after the switch to LANG_ZH_CN, so its string comes from
        // the Chinese resources.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("再按一次退出程序", splash.getString(com.ca.jalvabex.deliverer.R.string.main_exitProgram));
        assertEquals("再按一次退出程序", firstBackToastOfANewMainScreen());
        // Switching back to English shows that each new screen follows the latest change rather
        // than keeping the first one.
        callMain(webView, "SwitchLanguage", "{\"language\":\"LANG_EN_US\"}");
        assertEquals("Press back again to exit", firstBackToastOfANewMainScreen());
    }

    /**
     * A fresh MainActivity is built for each call, so the back press is always its first and shows
     * the exit hint.
     */
    private static String firstBackToastOfANewMainScreen() {
        Robolectric.buildActivity(MainActivity.class).setup().get().getOnBackPressedDispatcher().onBackPressed();
        // Idle so the toast posted by the back handler exists before its text is read.
        PageSession.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checkIdTokenUnavailableAnswersWhenTheServerRejectsTheToken() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            // The HTTP client and the message-center domain both point at this server, whose base
            // URL is new on each start.
            FTRetrofitClient.getInstance().init(RuntimeEnvironment.getApplication(), server.baseUrl());
            ConfigManager.getInstance().setMessageCenterDomain(server.baseUrl());
            ConfigManager.getInstance().setMobile(server.delivererMobile());
            // The server rejects this token, which is the condition CheckIdTokenUnavailable
            // answers on.
            ConfigManager.getInstance().setIdToken("expired-token");
            NIMClient.getService(AuthService.class).login(new LoginInfo("rider2001", "pw"));
            PageSession page = new PageSession();
            // No reply is read yet; it is awaited only after the inbox screen below has been set
            // up.
            page.call("CheckIdTokenUnavailable", "{}", "tok");
            page.call("router", "{\"page\":\"MessageListPage\"}", "r1");
            // router with MessageListPage is expected to start the inbox screen; Robolectric only
            // records the start, so the intent is taken from the shadow.
            Intent inbox = shadowOf(page.activity).getNextStartedActivity();
            assertEquals(MineMsgListActivity.class.getName(), inbox.getComponent().getClassName());
            // Robolectric doesn't launch started activities, so the inbox is built and set up here
            // from the captured intent.
            ActivityController<MineMsgListActivity> screen = Robolectric.buildActivity(MineMsgListActivity.class, inbox).setup();

            // Waits up to 5000 ms for a reply to handle tok that contains status 0.
            String reply = page.awaitReply("tok", "\"status\":0", 5000);
            assertTrue(reply, reply.startsWith("nativeToJs('tok',{") && reply.contains("\"status\":0"));
            // A resumed inbox keeps its IM session listener, which would act on later tests' messages.
            screen.pause().stop().destroy();
        } finally {
            // Runs in finally so the server and the IM state are reset even when an assertion
            // fails.
            server.stop();
            com.netease.nimlib.standin.NimStandIn.reset();
        }
    }

    @Test
    public void refreshTokenFailedAnswersOnItsEvent() throws Exception {
        PageSession page = new PageSession();
        // Registers handle rt; the answer is expected only once RefreshTokenFailedEvent is posted
        // below.
        page.call("RefreshTokenFailed", "{}", "rt");
        EventBus.getDefault().post(new RefreshTokenFailedEvent());
        PageSession.idle();
        // The prefix is checked whole: empty msg, empty data, then status 0, in that order.
        assertTrue(page.lastReply(), page.lastReply().startsWith("nativeToJs('rt',{\"msg\":\"\",\"data\":{},\"status\":0"));
    }

    @Test
    public void closePluginStopsPushMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PageSession page = new PageSession();
        // PushMessage is opened under push1 so ClosePlugin has a receiver to stop.
        page.call("PushMessage", "{}", "push1");
        // The key names the plugin to close; its empty value isn't checked.
        page.call("ClosePlugin", "{\"PushMessage\":\"\"}", "c1");
        assertTrue(page.lastReply(), page.lastReply().startsWith("nativeToJs('c1',{") && page.lastReply().contains("\"status\":0"));

        JPushInterface.deliverNotification(app, new NotificationMessage("m1", 7, "New order", "Order SN-2002",
                "{\"bizType\":\"order\",\"type\":\"newOrder\",\"content\":{\"orderSn\":\"SN-2002\"}}"));
        // When nothing for push1 arrives within 1000 ms, awaitReply returns the latest reply; a c1
        // reply shows the notification never reached the page.
        assertTrue(page.awaitReply("push1", "New order", 1000).startsWith("nativeToJs('c1'"));

        // An unknown plugin name and an empty params object each get their own error text.
        page.call("ClosePlugin", "{\"NoSuchAction\":\"\"}", "c2");
        assertTrue(page.lastReply(), page.lastReply().contains("not found these plugins"));
        page.call("ClosePlugin", "{}", "c3");
        assertTrue(page.lastReply(), page.lastReply().contains("params is empty"));
    }

    /**
     * EventBus subscriber that records each JsLoadStateEvent's state in arrival order; it and its
     * method are public because EventBus finds subscriber methods by reflection.
     */
    public static class LoadStates {
        final List<String> states = new ArrayList<>();

        @Subscribe
        public void on(JsLoadStateEvent event) {
            states.add(event.getJsLoadState());
        }
    }

    @Test
    public void jsResourceLoadStatePostsTheState() throws Exception {
        LoadStates events = new LoadStates();
        EventBus.getDefault().register(events);
        PageSession page = new PageSession();
        // resourceState "1" is the value the event must carry.
        page.call("JsResourceLoadState", "{\"resourceState\":\"1\"}", "j1");
        assertTrue(page.lastReply(), page.lastReply().contains("\"status\":0"));
        // No state: answered, nothing posted.
        page.call("JsResourceLoadState", "{}", "j2");
        assertTrue(page.lastReply(), page.lastReply().startsWith("nativeToJs('j2',{") && page.lastReply().contains("\"status\":0"));
        // Unregistered before the final check; List.of("1") shows the j2 call with empty params
        // posted nothing.
        EventBus.getDefault().unregister(events);
        assertEquals(List.of("1"), events.states);
    }
}
