// Part of the stand-in for the app's backend server, which can't be had here (see BackendServer).
package stubs.server;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * SMS codes, the picture captcha, and the deliverer's mobile verification and change.
 * The app has sent two generations of field names for these bodies; both are read.
 */
final class AccountHandlers {

    static final String CHECK_DEVICE = "CHECK_DEVICE";
    static final String CHANGE_BIND_MOBILE = "CHANGE_BIND_MOBILE";
    /** A second SMS to the same mobile within this time needs a solved picture captcha. */
    static final long RESEND_WINDOW_MS = 60_000;
    static final long SMS_CODE_LIFETIME_MS = 5 * 60_000;
    private static final String CAPTCHA_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final State state;

    AccountHandlers(State state) {
        this.state = state;
        System.setProperty("java.awt.headless", "true");
    }

    /** POST /api/usercenter/public/captcha/send: issue a 6-digit code, or ask for a captcha (2110). */
    Reply sendSmsCode(Request r, State.Deliverer d) {
        String mobile = r.param("mobile");
        String source = r.param("source", "type");
        if (isBlank(mobile)) {
            return Reply.fail(Reply.TOAST, "Please enter your mobile number");
        }
        if (CHECK_DEVICE.equals(source) && !mobile.equals(d.mobile)) {
            return Reply.fail(Reply.TOAST, "This is not the mobile bound to your account");
        }
        if (CHANGE_BIND_MOBILE.equals(source)) {
            boolean taken = state.deliverers.stream().anyMatch(other -> other.mobile.equals(mobile));
            if (taken) {
                return Reply.fail(Reply.TOAST, "This mobile is already bound to an account");
            }
        } else if (!CHECK_DEVICE.equals(source)) {
            return Reply.fail(Reply.TOAST, "Unknown purpose: " + source);
        }
        long now = System.currentTimeMillis();
        boolean sentRecently = state.smsCodes.stream()
                .anyMatch(c -> c.mobile().equals(mobile) && now - c.issuedAt() < RESEND_WINDOW_MS);
        if (sentRecently && !state.captchaPassed.remove(State.clientKey(r))) {
            return Reply.fail(Reply.CAPTCHA_REQUIRED, "Please enter the picture code first");
        }
        String code = String.format("%06d", state.random.nextInt(1_000_000));
        state.smsCodes.add(new State.SmsCode(mobile, source, code, now, d.delivererId));
        return Reply.ok(null);
    }

    /** GET api/common/captcha/pic/createCode: a new code for this client, drawn as a PNG. */
    Reply createCaptcha(Request r) throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CAPTCHA_LETTERS.charAt(state.random.nextInt(CAPTCHA_LETTERS.length())));
        }
        state.captchaCodes.put(State.clientKey(r), code.toString());
        state.lastCaptchaCode = code.toString();
        return Reply.bytes("image/png", draw(code.toString()));
    }

    /** GET api/common/captcha/pic/checkCode?picCode=: one try per picture; a match allows one more SMS. */
    Reply checkCaptcha(Request r) {
        String key = State.clientKey(r);
        String expected = state.captchaCodes.remove(key);
        String typed = r.param("picCode");
        if (expected == null) {
            return Reply.fail(Reply.WRONG_CAPTCHA, "Please load a new picture code");
        }
        if (!expected.equalsIgnoreCase(typed == null ? "" : typed.trim())) {
            return Reply.fail(Reply.WRONG_CAPTCHA, "The picture code is wrong");
        }
        state.captchaPassed.add(key);
        return Reply.ok(null);
    }

    /** POST .../account/verifyMobile: the code last sent to the caller's own mobile for CHECK_DEVICE. */
    Reply verifyMobile(Request r, State.Deliverer d) {
        State.SmsCode sms = matchingCode(d.mobile, CHECK_DEVICE, r.param("captcha", "authCode"));
        if (sms == null) {
            return Reply.fail(Reply.WRONG_SMS_CODE, "The verification code is wrong or has expired");
        }
        state.smsCodes.remove(sms);
        return Reply.ok(null);
    }

    /** POST .../account/mobile/modify: bind the new mobile once its CHANGE_BIND_MOBILE code matches. */
    Reply modifyMobile(Request r, State.Deliverer d) {
        String newMobile = r.param("newMobile", "mobile");
        if (isBlank(newMobile)) {
            // The declared request may leave the mobile out: take the one this deliverer last asked a code for.
            newMobile = state.smsCodes.stream()
                    .filter(c -> c.delivererId() == d.delivererId && c.source().equals(CHANGE_BIND_MOBILE))
                    .reduce((first, second) -> second).map(State.SmsCode::mobile).orElse(null);
        }
        State.SmsCode sms = newMobile == null ? null : matchingCode(newMobile, CHANGE_BIND_MOBILE, r.param("captcha", "authCode"));
        if (sms == null) {
            return Reply.fail(Reply.WRONG_SMS_CODE, "The verification code is wrong or has expired");
        }
        state.smsCodes.remove(sms);
        d.mobile = newMobile;
        String areaCode = r.param("mobileAreaCode", "mobileCountryCode");
        String countryName = r.param("mobileCountryName", "countryCode");
        d.areaCode = isBlank(areaCode) ? d.areaCode : areaCode;
        d.countryName = isBlank(countryName) ? d.countryName : countryName;
        return Reply.ok(Reply.map("encryptMobile", mask(newMobile)));
    }

    /** The newest unexpired code for (mobile, source), if it equals the typed one. */
    private State.SmsCode matchingCode(String mobile, String source, String typed) {
        long now = System.currentTimeMillis();
        State.SmsCode latest = state.smsCodes.stream()
                .filter(c -> c.mobile().equals(mobile) && c.source().equals(source))
                .reduce((first, second) -> second).orElse(null);
        boolean valid = latest != null && now - latest.issuedAt() < SMS_CODE_LIFETIME_MS
                && typed != null && latest.code().equals(typed.trim());
        return valid ? latest : null;
    }

    /** "6045551234" becomes "604****234". */
    static String mask(String mobile) {
        return mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 3);
    }

    private byte[] draw(String code) throws IOException {
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F4F7));
        g.fillRect(0, 0, 120, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(0x90A4AE));
            g.drawLine(state.random.nextInt(120), state.random.nextInt(40), state.random.nextInt(120), state.random.nextInt(40));
        }
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(0x1E3A8A + i * 0x200000));
            g.drawString(String.valueOf(code.charAt(i)), 12 + i * 26, 28 + state.random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }
}
