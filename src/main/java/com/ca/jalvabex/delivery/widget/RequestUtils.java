/*
 * Builds the header map sent with requests: identity fields from ConfigManager, a signature over a
 * corrected timestamp and nonce, a language code, device and push identifiers, and a JSON meta
 * string. Each call makes a fresh nonce and timestamp, so each map carries its own signature.
 */
package com.ca.jalvabex.delivery.widget;

import android.content.Context;

import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.push.PushManager;
import ca.jalvabex.android.utils.sign.SignUtils;

import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import ca.jalvabex.android.utils.DeviceUtil;
import com.ca.jalvabex.delivery.widget.sign.SignWithSoHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class RequestUtils {

    private RequestUtils() {
    }

    public static Map<String, String> generateHeader(Context context) {
        Map<String, String> header = new HashMap<>();
        String unix_timestamp = TimeCorrectManager.getCorrectedTime();
        // An MD5 token derived from mobile, password and the same timestamp that goes in the
        // header.
        String signToken = SignUtils.getMD5Token(ConfigManager.getInstance().getMobile(),
                ConfigManager.getInstance().getPassword(), unix_timestamp);

        // A random UUID with hyphens removed, giving 32 hex characters.
        String nonce = UUID.randomUUID().toString().replace("-", "");

        // The HMAC-SHA256 signature covers exactly "timestamp=<t>&nonce=<n>", so the order and
        // format of this string decide the sign value.
        String param_data = "timestamp=" + unix_timestamp + "&nonce=" + nonce;
        String sign = SignUtils.getMACShaSign(SignWithSoHelper.getHmacsha256K(), param_data);
        String languageType = InternationalLanguageManager.Companion.getInstance().getCachedLanguageType(context);
        // Any language other than "en", including null, is sent as "zh-CN".
        if (!"en".equals(languageType)){
            languageType = "zh-CN";
        }
        header.put("idToken", ConfigManager.getInstance().getIdToken());
        header.put("country", ConfigManager.getInstance().getCountry());
        header.put("appLang", languageType);
        header.put("appCode", "h5");
        header.put("appLabel", "*");
        header.put("nonce", nonce);
        header.put("sign", sign);
        header.put("timestamp", unix_timestamp);
        header.put("bizSource", "deliverer");
        header.put("channel", "jalvabex");
        header.put("mobile", ConfigManager.getInstance().getMobile());
        header.put("token", signToken);
        header.put("appVersion", "5.35.4");
        header.put("deviceType", "Android");
        header.put("deviceToken", PushManager.getInstance().getLocalRegistrationId());
        JSONObject  meta = new JSONObject();
        // All meta fields share one try, and wechatId is parsed last: if parseInt fails (null or
        // non-numeric), the error is logged and meta keeps only the three earlier fields.
        try {
            meta.put("ucId",ConfigManager.getInstance().getUserId());
            meta.put("deliveryId",ConfigManager.getInstance().getDelivererId());
            meta.put("deviceId",DeviceUtil.getAndroidId(context));
            meta.put("wechatId",Integer.parseInt(ConfigManager.getInstance().getWechatId()));
        }catch (Exception e){
            FtLogger.e(e.getMessage());
        }
        header.put("meta", meta.toString());
        return header;
    }
}
