/*
 * Checks, under Robolectric, that requests sent through a NetUseCase2 to a local BackendServer
 * reach the BizResultObserver callback their answer code selects, and that hand-built answers with
 * login and business codes do the same. setUp starts the server before each test and points the
 * FTRetrofitClient singleton at it; tearDown stops it. run wraps a request function in a throwaway
 * use case and turns the main looper until the observer reports onFinish. recorder writes each
 * callback as a short string into an Outcome, so every assertion compares the exact sequence of
 * callbacks, toasts included.
 */
package com.jalvabex.hybrid.android.library.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.delivery.business.plugins.ibeacon.AutoArrivedStoreApi;
import com.ca.jalvabex.delivery.business.plugins.ibeacon.ReportIBeaconRequest;
import com.ca.jalvabex.delivery.business.plugins.jsload.usecase.JsLoadingConfigBean;
import com.ca.jalvabex.delivery.business.plugins.jsload.usecase.JsResourceLoadService;
import com.jalvabex.hybrid.android.library.net.request.BaseRequest;
import com.jalvabex.hybrid.android.library.net.usecase.NetUseCase2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.BackendServer;

/**
 * A request through a NetUseCase2, FTRetrofitClient and lib_net's worker, call adapter and
 * converter to the backend server; the answer's code picks the observer's branch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetRequestRulesTest {

    private BackendServer server;
    /**
     * setUp moves this registry to RESUMED before each test; the cast there works only because
     * getLifecycle returns this LifecycleRegistry.
     */
    private final LifecycleOwner owner = new LifecycleOwner() {
        private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // The client is a shared singleton, so it is given the base URL of the server that has
        // just started, before any request is built from it.
        FTRetrofitClient.getInstance().init(RuntimeEnvironment.getApplication(), server.baseUrl());
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp, so each test gets its own.
        server.stop();
    }

    @Test
    public void answerCodesReachTheirBranches() {
        // 0: the data arrives in success()
        Outcome loading = run(s -> s.getAnyService(server.baseUrl(), JsResourceLoadService.class)
                .getConfigInfo(JsResourceLoadService.DATA_ID_LADING_INFO));
        // A list of exactly one entry also proves that no toast came before success.
        assertEquals(List.of("success 0"), loading.calls);
        // The cast assumes the server answers the loading-config request with a
        // JsLoadingConfigBean whose Android loading time is 60.
        assertEquals(60, ((JsLoadingConfigBean) loading.response.getData()).getAndroidLoadingTime());

        // 1: only the message is toasted, no callback
        Outcome toast = run(s -> s.getAnyService(server.baseUrl(), JsResourceLoadService.class).getConfigInfo(""));
        // An empty dataId makes the server answer with code 1 and the message "dataId is
        // required", which is toasted, and neither success nor onBusinessError is called.
        assertEquals(List.of("toast dataId is required"), toast.calls);

        // 1200 (an unknown id token): the login path, which ends in onBusinessError without a toast
        Outcome login = run(s -> s.getAnyService(server.baseUrl(), AutoArrivedStoreApi.class)
                .reportArrivedStore(new ReportIBeaconRequest(new ArrayList<>()),
                        Collections.singletonMap("idToken", "expired-token")));
        assertEquals(List.of("businessError 1200"), login.calls);
        // onBusinessError also stores the response, so it is set here; its data is null.
        assertNull(login.response.getData());
    }

    @Test
    public void rubyLoginCodeTakesTheLoginPathWithoutToast() {
        // 401 is a login code here: no toast, unlike an ordinary business error
        Outcome login = new Outcome();
        // onSuccess is called directly with a hand-built answer, so neither the server nor the
        // looper takes part, and onFinish is not checked.
        recorder(login).onSuccess(answer(401, "login again"));
        assertEquals(List.of("businessError 401"), login.calls);

        Outcome business = new Outcome();
        recorder(business).onSuccess(answer(3001, "order taken"));
        // The toast comes before onBusinessError, and only for a code that does not take the login
        // path.
        assertEquals(List.of("toast order taken", "businessError 3001"), business.calls);
    }

    /**
     * Only the code and message are set; the data stays unset.
     */
    private static BaseResponse2<Object, ExtraData> answer(int code, String message) {
        BaseResponse2<Object, ExtraData> response = new BaseResponse2<>();
        response.setCode(code);
        response.setMessage(message);
        return response;
    }

    /** Runs one request through a NetUseCase2 and waits for its callbacks on the main looper. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Outcome run(Function<FTRetrofitClient, Observable> request) {
        Outcome outcome = new Outcome();
        // getObserver ignores its request argument and returns whatever Observable the function
        // builds from the singleton client.
        NetUseCase2<BaseRequest, Object, ExtraData> useCase = new NetUseCase2<BaseRequest, Object, ExtraData>(owner) {
            @Override
            protected Observable<BaseResponse2<Object, ExtraData>> getObserver(BaseRequest r) {
                return request.apply(FTRetrofitClient.getInstance());
            }
        };
        // The BaseRequest is empty because getObserver never reads it.
        useCase.execute(new BaseRequest(), recorder(outcome));
        // Robolectric runs main-looper work only when the looper is idled, so the loop idles it
        // again and again until onFinish sets finished or 10 seconds pass; Thread.yield gives the
        // network thread time between idles.
        long end = System.currentTimeMillis() + 10_000;
        while (!outcome.finished && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        // A timeout fails here with "request finished" instead of returning an incomplete outcome.
        assertTrue("request finished", outcome.finished);
        return outcome;
    }

    /** An observer that writes each callback it gets into the outcome. */
    private static BizResultObserver<Object, ExtraData> recorder(Outcome outcome) {
        return new BizResultObserver<Object, ExtraData>() {
            @Override
            protected void success(BaseResponse2<Object, ExtraData> response) {
                outcome.response = response;
                outcome.calls.add("success " + response.getCode());
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<Object, ExtraData> response) {
                outcome.response = response;
                outcome.calls.add("businessError " + code);
            }

            @Override
            protected void onApiError(int code, String message, Throwable throwable) {
                // The throwable's text is recorded, so an unexpected transport failure shows up in
                // the failed assertion's message; no response is stored in this case.
                outcome.calls.add("apiError " + code + " " + throwable);
            }

            @Override
            protected void showToast(String hint) {
                outcome.calls.add("toast " + hint);
            }

            @Override
            protected void onFinish() {
                // Only this callback ends the wait loop in run.
                outcome.finished = true;
            }
        };
    }

    /**
     * Mutable holder shared by run and the recorder's callbacks; calls keeps the callbacks in the
     * order they arrived.
     */
    private static final class Outcome {
        final List<String> calls = new ArrayList<>();
        BaseResponse2<Object, ExtraData> response;
        boolean finished;
    }
}
