/*
 * Sends requests through FTRetrofitClient to a local backend server and feeds each response to a
 * BizResultObserver subclass that records which callback fired. The test registers itself on the
 * default EventBus so that posted IdTokenRefreshEvents collect in tokenEvents. Registration
 * happens in setUp before any request, and tearDown unregisters so the instance stops receiving
 * later posts. A helper starts each request, pumps the main looper until onFinish runs or 10 s
 * pass, and returns the recorded calls in order.
 */
package com.ca.jalvabex.delivery.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.business.event.IdTokenRefreshEvent;
import com.ca.jalvabex.delivery.business.plugins.ibeacon.AutoArrivedStoreApi;
import com.ca.jalvabex.delivery.business.plugins.ibeacon.ReportIBeaconRequest;
import com.ca.jalvabex.delivery.business.plugins.jsload.usecase.JsLoadingConfigBean;
import com.ca.jalvabex.delivery.business.plugins.jsload.usecase.JsResourceLoadService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/**
 * The delivery BizResultObserver on answers of the backend server, sent through FTRetrofitClient
 * as the app's view models do: 0 gives the data, 1 toasts its message, 1200 and 401 post the id-token
 * refresh event. The app's own DeliveryApplication runs, since ResultObserver toasts on its
 * context.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryResultObserverTest {

    private BackendServer server;
    /**
     * JUnit creates a new instance per test, so this list starts empty for each one.
     */
    private final List<IdTokenRefreshEvent> tokenEvents = new ArrayList<>();

    /**
     * With the default posting thread mode, the event is delivered on the thread that posts it.
     */
    @Subscribe
    public void onTokenEvent(IdTokenRefreshEvent event) {
        tokenEvents.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // The client is pointed at this server before any service is created from it.
        FTRetrofitClient.getInstance().init(RuntimeEnvironment.getApplication(), server.baseUrl());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Test
    public void answerCodesGiveDataToastOrTokenEvent() {
        // A valid data id is answered with code 0, and the success callback gets a
        // JsLoadingConfigBean, recorded as its android loading time, 60.
        List<String> calls = run(FTRetrofitClient.getInstance().getAnyService(server.baseUrl(), JsResourceLoadService.class)
                .getConfigInfo(JsResourceLoadService.DATA_ID_LADING_INFO));
        assertEquals(List.of("success 60"), calls);

        // An empty dataId records nothing, so neither success nor onBusinessError fires for that
        // answer.
        calls = run(FTRetrofitClient.getInstance().getAnyService(server.baseUrl(), JsResourceLoadService.class).getConfigInfo(""));
        assertEquals(List.of(), calls);
        assertEquals("dataId is required", ShadowToast.getTextOfLatestToast());

        // An expired token is answered with 1200, which reaches onBusinessError and posts one
        // refresh event.
        calls = run(FTRetrofitClient.getInstance().getAnyService(server.baseUrl(), AutoArrivedStoreApi.class)
                .reportArrivedStore(new ReportIBeaconRequest(new ArrayList<>()), Collections.singletonMap("idToken", "expired-token")));
        assertEquals(List.of("businessError 1200"), calls);
        assertEquals(1, tokenEvents.size());

        // 401, the ruby backend's login code, takes the same path
        BaseResponse2<Object, ExtraData> rubyLogin = new BaseResponse2<>();
        // Observable.just skips the network, so the 401 code alone drives the path, and the event
        // count rises to 2.
        rubyLogin.setCode(401);
        assertEquals(List.of("businessError 401"), run(Observable.just(rubyLogin)));
        assertEquals(2, tokenEvents.size());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<String> run(Observable request) {
        List<String> calls = new ArrayList<>();
        // A one-element array, because the anonymous observer can only capture effectively final
        // locals yet must flip the flag in onFinish.
        boolean[] finished = {false};
        FTRetrofitClient.getInstance().doRequest2(request, new BizResultObserver<Object, ExtraData>() {
            @Override
            protected void success(BaseResponse2<Object, ExtraData> response) {
                Object data = response.getData();
                // Data that is not a JsLoadingConfigBean is appended by string conversion, so null
                // shows as "null".
                calls.add("success " + (data instanceof JsLoadingConfigBean ? ((JsLoadingConfigBean) data).getAndroidLoadingTime() : data));
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<Object, ExtraData> response) {
                calls.add("businessError " + code);
            }

            @Override
            protected void onApiError(int code, String message, Throwable throwable) {
                calls.add("apiError " + code + " " + throwable);
            }

            @Override
            protected void onFinish() {
                // super.onFinish is called first so the base observer's finishing work still runs
                // before the flag is set.
                super.onFinish();
                finished[0] = true;
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        // Idling runs any callbacks posted to the main looper and yield gives the network thread a
        // turn; the loop stops at 10 s.
        while (!finished[0] && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        // Fails if the 10 s ran out before onFinish was called.
        assertTrue("request finished", finished[0]);
        return calls;
    }
}
