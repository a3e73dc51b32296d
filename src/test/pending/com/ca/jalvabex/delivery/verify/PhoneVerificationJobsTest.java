package com.ca.jalvabex.delivery.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.BridgeRoundTripTest;
import com.ca.jalvabex.delivery.base.ActivityTaskManager;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.BackendServer;

/**
 * Pending until the verify and captcha screens compile (they need KTXBaseActivity, RequestUtils,
 * DeliveryApplication, the IM ToastUtils and the BizResultCallback chain from other branches) and
 * the mobile register is listed in META-INF/services.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneVerificationJobsTest {
    private BackendServer server;
    private HostActivity host;
    private ShadowWebView webView;
    private Object jsCallNative;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        ConfigManager.getInstance().setBizDomain(server.baseUrl());
        ConfigManager.getInstance().setIdToken(BackendServer.SEED_ID_TOKEN);
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        webView = shadowOf(host.webView);
        jsCallNative = webView.getJavascriptInterface("jsCallNative");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** CallVerifyPhoneNumber with the code the server issued answers success with the four fields. */
    @Test
    public void verifyingWithTheIssuedCodeAnswersSuccess() throws Exception {
        String mobile = server.delivererMobile();
        call("{\"method\":\"CallVerifyPhoneNumber\",\"jsHandleStatement\":\"v1\",\"params\":{\"mobile\":\"" + mobile
                + "\",\"phoneNumber\":\"" + mobile + "\",\"countryCode\":\"+1\",\"countryName\":\"CA\"}}");
        ShadowActivity.IntentForResult toAccount = shadowOf(host).getNextStartedActivityForResult();
        AccountVerifyActivity account = Robolectric.buildActivity(AccountVerifyActivity.class, toAccount.intent).setup().get();
        account.findViewById(R.id.submit_btn).performClick();
        ShadowActivity.IntentForResult toCode = await(() -> shadowOf(account).getNextStartedActivityForResult());
        VerifyCodeInputActivity code = Robolectric.buildActivity(VerifyCodeInputActivity.class, toCode.intent).setup().get();
        ((EditText) code.findViewById(R.id.et)).setText(server.lastSmsCode(mobile));
        await(() -> code.isFinishing() ? Boolean.TRUE : null);
        shadowOf(account).receiveResult(toCode.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        assertEquals(2001, shadowOf(account).getResultCode());
        shadowOf(host).receiveResult(toAccount.intent, 2001, shadowOf(account).getResultIntent());
        String reply = awaitReply("v1");
        assertTrue(reply, reply.contains("\"status\":0") && reply.contains("\"phoneNumber\"") && reply.contains("\"flag\":\"1\"")
                && reply.contains("\"countryCode\":\"+1\"") && reply.contains("\"countryName\":\"CA\""));
    }

    /** A wrong code shows the server's refusal and the code screen stays open. */
    @Test
    public void wrongCodeShowsTheRefusal() throws Exception {
        String mobile = server.delivererMobile();
        call("{\"method\":\"CallVerifyPhoneNumber\",\"jsHandleStatement\":\"v2\",\"params\":{\"mobile\":\"" + mobile
                + "\",\"phoneNumber\":\"" + mobile + "\",\"countryCode\":\"+1\",\"countryName\":\"CA\"}}");
        AccountVerifyActivity account = Robolectric.buildActivity(AccountVerifyActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        account.findViewById(R.id.submit_btn).performClick();
        ShadowActivity.IntentForResult toCode = await(() -> shadowOf(account).getNextStartedActivityForResult());
        VerifyCodeInputActivity code = Robolectric.buildActivity(VerifyCodeInputActivity.class, toCode.intent).setup().get();
        String wrong = server.lastSmsCode(mobile).equals("000000") ? "111111" : "000000";
        ((EditText) code.findViewById(R.id.et)).setText(wrong);
        String toast = await(() -> ShadowToast.getTextOfLatestToast());
        assertTrue(toast, toast.contains("The verification code is wrong"));
        assertTrue(!code.isFinishing());
    }

    /** CallChangePhoneNumber binds the new number on the server and answers success. */
    @Test
    public void changingThePhoneBindsTheNewNumber() throws Exception {
        String newMobile = "4165550199";
        assertNotEquals(newMobile, server.delivererMobile());
        call("{\"method\":\"CallChangePhoneNumber\",\"jsHandleStatement\":\"c1\",\"params\":{\"countryCode\":\"+1\",\"countryName\":\"CA\"}}");
        ShadowActivity.IntentForResult toBind = shadowOf(host).getNextStartedActivityForResult();
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, toBind.intent).setup().get();
        ((EditText) bind.findViewById(R.id.user_mobile_et)).setText(newMobile);
        bind.findViewById(R.id.submit_btn).performClick();
        ShadowActivity.IntentForResult toCode = await(() -> shadowOf(bind).getNextStartedActivityForResult());
        VerifyCodeInputActivity code = Robolectric.buildActivity(VerifyCodeInputActivity.class, toCode.intent).setup().get();
        ((EditText) code.findViewById(R.id.et)).setText(server.lastSmsCode(newMobile));
        await(() -> code.isFinishing() ? Boolean.TRUE : null);
        shadowOf(bind).receiveResult(toCode.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        assertEquals(1001, shadowOf(bind).getResultCode());
        shadowOf(host).receiveResult(toBind.intent, 1001, shadowOf(bind).getResultIntent());
        assertTrue(awaitReply("c1").contains("\"status\":0"));
        assertEquals(newMobile, server.delivererMobile());
    }

    /** A second SMS within the resend window gets 2110: the captcha dialog appears and, once solved, the request goes through. */
    @Test
    public void captchaAppearsOn2110AndTheRequestGoesThrough() throws Exception {
        String mobile = server.delivererMobile();
        call("{\"method\":\"CallVerifyPhoneNumber\",\"jsHandleStatement\":\"v3\",\"params\":{\"mobile\":\"" + mobile
                + "\",\"phoneNumber\":\"" + mobile + "\",\"countryCode\":\"+1\",\"countryName\":\"CA\"}}");
        AccountVerifyActivity account = Robolectric.buildActivity(AccountVerifyActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        ActivityTaskManager.getInstance().add(account);
        account.findViewById(R.id.submit_btn).performClick();
        await(() -> shadowOf(account).getNextStartedActivityForResult());

        // The second request inside the resend window is answered 2110.
        account.findViewById(R.id.submit_btn).performClick();
        DialogFragment dialog = await(() -> (DialogFragment) ((FragmentActivity) account).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof DialogFragment).findFirst().orElse(null));
        ((EditText) dialog.requireView().findViewById(R.id.et_captcha_code)).setText(server.lastCaptchaCode());
        dialog.requireView().findViewById(R.id.tv_check_captcha).performClick();
        // The repeated request succeeds and opens the code screen again.
        ShadowActivity.IntentForResult again = await(() -> shadowOf(account).getNextStartedActivityForResult());
        assertEquals(VerifyCodeInputActivity.class.getName(), again.intent.getComponent().getClassName());
    }

    private void call(String json) throws Exception {
        jsCallNative.getClass().getMethod("call", String.class).invoke(jsCallNative, json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    private String awaitReply(String callbackId) throws InterruptedException {
        return await(() -> {
            String reply = webView.getLastEvaluatedJavascript();
            return reply != null && reply.startsWith("nativeToJs('" + callbackId + "'") ? reply : null;
        });
    }
}
