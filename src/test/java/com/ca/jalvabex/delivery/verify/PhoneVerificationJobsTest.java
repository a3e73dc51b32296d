/*
 * Drives the page's CallVerifyPhoneNumber and CallChangePhoneNumber through their chain of
 * screens, each started for a result. Robolectric only records a started activity, so every step
 * follows the same pattern. The test builds the next activity from the recorded intent, acts on
 * its views and waits for it to finish. It then passes the result code and data back with
 * receiveResult to the screen that started it, up to the page host, whose reply it awaits. SMS and
 * picture codes are read back from the server instead of being known in advance. setUp gives a
 * fresh server the seed token and the deliverer's mobile before PageSession is built.
 */
package com.ca.jalvabex.delivery.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import ca.jalvabex.lib_net.FTRetrofitClient;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.PageSession;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/**
 * The page's CallVerifyPhoneNumber and CallChangePhoneNumber through the verify screens against the
 * backend stand-in: SMS code, wrong code, new number bound, and the picture captcha on 2110. The
 * app's DeliveryApplication runs (toasts and request headers use its context).
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationJobsTest {
    private BackendServer server;
    private PageSession page;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        // The network client is initialised with this server's base URL before PageSession exists,
        // so the screens' requests go to it.
        FTRetrofitClient.getInstance().init(RuntimeEnvironment.getApplication(), server.baseUrl());
        ConfigManager config = ConfigManager.getInstance();
        config.setBizDomain(server.baseUrl());
        config.setIdToken(BackendServer.SEED_ID_TOKEN);
        config.setMobile(server.delivererMobile());
        page = new PageSession();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void verifyingWithTheIssuedCodeAnswersSuccess() throws Exception {
        IntentForResult toAccount = callVerify("v1");
        AccountVerifyActivity account = submit(toAccount);
        // Awaited because the code screen starts only after the SMS request has answered, not
        // during the click.
        IntentForResult toCode = await(() -> shadowOf(account).getNextStartedActivityForResult());
        // The code typed is the one the server last issued for the deliverer's mobile, which is
        // why this path must succeed.
        VerifyCodeInputActivity code = typeCode(toCode, server.lastSmsCode(server.delivererMobile()));
        await(() -> code.isFinishing() ? Boolean.TRUE : null);
        shadowOf(account).receiveResult(toCode.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        // The account screen has to pass the code screen's outcome on as result code 2001; the
        // host then receives that code unchanged.
        assertEquals(2001, shadowOf(account).getResultCode());
        shadowOf(page.activity).receiveResult(toAccount.intent, 2001, shadowOf(account).getResultIntent());
        String reply = page.awaitReply("v1", "status", 5_000);
        // countryCode and countryName must come back as they were sent in the call parameters.
        assertTrue(reply, reply.contains("\"status\":0") && reply.contains("\"phoneNumber\"") && reply.contains("\"flag\":\"1\"")
                && reply.contains("\"countryCode\":\"+1\"") && reply.contains("\"countryName\":\"CA\""));
    }

    @Test
    public void wrongCodeShowsTheRefusal() throws Exception {
        AccountVerifyActivity account = submit(callVerify("v2"));
        IntentForResult toCode = await(() -> shadowOf(account).getNextStartedActivityForResult());
        String issued = server.lastSmsCode(server.delivererMobile());
        // Picks a code that can never match the issued one: "000000", or "111111" when "000000" is
        // what was issued.
        VerifyCodeInputActivity code = typeCode(toCode, issued.equals("000000") ? "111111" : "000000");
        // getTextOfLatestToast is null until a toast is shown, so this waits for the first toast.
        String toast = await(ShadowToast::getTextOfLatestToast);
        assertEquals("The verification code is wrong or has expired", toast);
        // A refused code leaves the code screen open for another attempt.
        assertFalse(code.isFinishing());
    }

    @Test
    public void changingThePhoneBindsTheNewNumber() throws Exception {
        String newMobile = "4165550199";
        page.call("CallChangePhoneNumber", "{\"countryCode\":\"+1\",\"countryName\":\"CA\"}", "c1");
        // Read straight after the call, so CallChangePhoneNumber has to start BindMobileActivity
        // synchronously.
        IntentForResult toBind = shadowOf(page.activity).getNextStartedActivityForResult();
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, toBind.intent).setup().get();
        ((EditText) bind.findViewById(R.id.user_mobile_et)).setText(newMobile);
        bind.findViewById(R.id.submit_btn).performClick();
        IntentForResult toCode = await(() -> shadowOf(bind).getNextStartedActivityForResult());
        // The code is looked up for the new number, so this passes only if the SMS went to that
        // number rather than to the current mobile.
        VerifyCodeInputActivity code = typeCode(toCode, server.lastSmsCode(newMobile));
        await(() -> code.isFinishing() ? Boolean.TRUE : null);
        shadowOf(bind).receiveResult(toCode.intent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        assertEquals(ChangeMobileStatusCode.SUCCESS, shadowOf(bind).getResultCode());
        shadowOf(page.activity).receiveResult(toBind.intent, ChangeMobileStatusCode.SUCCESS, shadowOf(bind).getResultIntent());
        assertTrue(page.awaitReply("c1", "status", 5_000).contains("\"status\":0"));
        // The server's deliverer mobile is now the new number, so the binding reached the server
        // and was not only reported to the page.
        assertEquals(newMobile, server.delivererMobile());
    }

    /** A second SMS inside the resend window is answered 2110: the captcha dialog opens, and once solved the request is sent again. */
    @Test
    public void captchaAppearsOn2110AndTheRequestGoesThrough() throws Exception {
        AccountVerifyActivity account = submit(callVerify("v3"));
        // Waiting for the first code screen makes sure the first SMS request has completed before
        // the second tap, which therefore falls inside the resend window.
        await(() -> shadowOf(account).getNextStartedActivityForResult());
        account.findViewById(R.id.submit_btn).performClick();
        DialogFragment dialog = await(() -> (DialogFragment) account.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().orElse(null));
        // The picture code becomes available on the server only once the dialog has requested a
        // captcha, so it is awaited as well.
        String picture = await(server::lastCaptchaCode);
        ((EditText) dialog.requireView().findViewById(R.id.et_captcha_code)).setText(picture);
        dialog.requireView().findViewById(R.id.tv_check_captcha).performClick();
        IntentForResult again = await(() -> shadowOf(account).getNextStartedActivityForResult());
        // After the captcha is solved, the repeated request leads to a code screen again, just as
        // a first request does.
        assertEquals(VerifyCodeInputActivity.class.getName(), again.intent.getComponent().getClassName());
    }

    /**
     * Uses the deliverer's own number for both mobile and phoneNumber. Returns the activity the
     * call started synchronously, or null if none was started.
     */
    private IntentForResult callVerify(String callbackId) throws Exception {
        String mobile = server.delivererMobile();
        page.call("CallVerifyPhoneNumber", "{\"mobile\":\"" + mobile + "\",\"phoneNumber\":\"" + mobile
                + "\",\"countryCode\":\"+1\",\"countryName\":\"CA\"}", callbackId);
        return shadowOf(page.activity).getNextStartedActivityForResult();
    }

    /**
     * Builds the account screen from the recorded intent and taps submit once; every verification
     * test begins here.
     */
    private static AccountVerifyActivity submit(IntentForResult toAccount) {
        AccountVerifyActivity account = Robolectric.buildActivity(AccountVerifyActivity.class, toAccount.intent).setup().get();
        account.findViewById(R.id.submit_btn).performClick();
        return account;
    }

    /**
     * No button is pressed: the tests rely on entering the text alone to make the code screen act
     * on it.
     */
    private static VerifyCodeInputActivity typeCode(IntentForResult toCode, String typed) {
        VerifyCodeInputActivity code = Robolectric.buildActivity(VerifyCodeInputActivity.class, toCode.intent).setup().get();
        ((EditText) code.findViewById(R.id.et)).setText(typed);
        return code;
    }

    /**
     * The same polling as elsewhere, but with PageSession.idle, a 10-second deadline and 50 ms
     * between probes; a non-null value ends it, and the deadline throws AssertionError.
     */
    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            PageSession.idle();
            T value = probe.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
