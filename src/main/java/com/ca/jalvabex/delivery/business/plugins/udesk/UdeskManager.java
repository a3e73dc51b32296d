/*
 * Process-wide singleton that gathers what a customer-service chat needs: the application context,
 * the page's CallUdeskBean, a push flag and business fields stored as text. initUserInfo makes a
 * UdeskConfig.Builder carrying the user's profile. setDefinedFieldByBizData refills the shared
 * field map. entryChat attaches that map to the builder, builds the config and logs it.
 * setDefinedFieldByBizData therefore has to run before entryChat for its fields to be part of that
 * config.
 */
package com.ca.jalvabex.delivery.business.plugins.udesk;

import android.content.Context;

import ca.jalvabex.android.logger.FtLogger;

import cn.udesk.config.UdeskConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 客服(Udesk)会话管理：当前会话参数、推送开关、用户信息与业务字段
 */
public class UdeskManager {
    private static final String TAG = "UdeskManager";

    private Context context;
    private CallUdeskBean callUdeskBean;
    private boolean pushStatus;
    private final Map<String, String> definedFields = new HashMap<>();

    private static final UdeskManager instance = new UdeskManager();

    public static UdeskManager getInstance() {
        return instance;
    }

    private UdeskManager() {
    }

    public void init(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an activity
        // that was passed in; a null argument clears the stored context.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public CallUdeskBean getCallUdeskBean() {
        return callUdeskBean;
    }

    public void setCallUdeskBean(CallUdeskBean callUdeskBean) {
        this.callUdeskBean = callUdeskBean;
    }

    public void setPushStatus(boolean pushStatus) {
        this.pushStatus = pushStatus;
    }

    public UdeskConfig.Builder initUserInfo(String userId, String nickName, String email, String cellphone) {
        Map<String, String> info = new HashMap<>();
        // The user id is stored under the sdk_token key. The other three values keep their own
        // names.
        info.put("sdk_token", userId);
        info.put("nick_name", nickName);
        info.put("email", email);
        info.put("cellphone", cellphone);
        return new UdeskConfig.Builder().setDefaultUserInfo(info);
    }

    /**
     * The business fields go into the next chat as user text fields.
     */
    public void setDefinedFieldByBizData(Map<String, Object> bizData) {
        // The map is cleared first, so fields from an earlier chat do not carry over; a null map
        // leaves it empty.
        definedFields.clear();
        if (bizData != null) {
            for (Map.Entry<String, Object> entry : bizData.entrySet()) {
                // A null value becomes an empty string and any other value becomes its
                // String.valueOf text; for example, an Integer 12 becomes "12".
                definedFields.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
    }

    public void entryChat(Context context, String userId, UdeskConfig.Builder builder) {
        UdeskConfig config = builder.setDefinedUserTextField(definedFields).build();
        // inited is true only once init has received a non-null context.
        FtLogger.d(TAG, "entryChat user=" + userId + " channel=" + config.getChannel()
                + " push=" + pushStatus + " inited=" + (this.context != null));
    }
}
