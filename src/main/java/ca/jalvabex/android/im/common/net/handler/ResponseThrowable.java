package ca.jalvabex.android.im.common.net.handler;

/**
 * A failed IM request: its error code and the message to show.
 */
public class ResponseThrowable extends Exception {
    public int errorCode;
    public String message;

    public ResponseThrowable(Throwable throwable, int errorCode) {
        super(throwable);
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
