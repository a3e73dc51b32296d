/*
 * HybridException that keeps the given exception as its cause. For example, callback id "cb1"
 * gives the message "plugin callback error: cb1".
 */
package ca.jalvabex.android.hybrid.core.exception;

public class HBPluginCallbackException extends HybridException {

    private HBPluginCallbackException(String message, Throwable cause) {
        super(message, cause);
    }

    public static HBPluginCallbackException of(String callbackId, Exception e) {
        return new HBPluginCallbackException("plugin callback error: " + callbackId, e);
    }
}
