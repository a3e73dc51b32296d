/*
 * Lists the ways starting a chat can fail, each as a numeric code from 1001 to 1006 with a fixed
 * English message.
 */
package ca.jalvabex.android.im.business.enu;

import android.content.Context;

/**
 * Failure codes of starting a chat, with their message.
 */
public enum StateCodeEnum {
    FT_SERVER_ERROR(1001, "Server error"),
    FT_UER_INFO_EMPTY(1002, "IM account is empty"),
    FT_LOGIN_DATA_ERROR(1003, "IM login failed"),
    FT_IM_LOGIN_ERROR(1004, "IM login failed"),
    FT_IM_NOT_LOGIN(1005, "IM is not logged in"),
    FT_ORDER_INFO_ERROR(1006, "Failed to get the order");

    private final int code;
    private final String msg;

    StateCodeEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the text given at construction; the context is not read, so codes 1003 and 1004 show
     * the same words.
     */
    public String getMsg(Context context) {
        return msg;
    }
}
