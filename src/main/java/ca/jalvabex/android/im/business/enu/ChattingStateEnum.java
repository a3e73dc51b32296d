package ca.jalvabex.android.im.business.enu;

/**
 * Whether an order's chat is open (the server's chatEnable).
 */
public enum ChattingStateEnum {
    UN_CHAT(0), CHAT(1), ORDER_RESET(2);

    private final int code;

    ChattingStateEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
