/*
 * HybridException that keeps the given exception as its cause and names the protocol in its
 * message, as "plugin invoke error: " plus the protocol.
 */
package ca.jalvabex.android.hybrid.core.exception;

public class HBPluginInvokeException extends HybridException {

    private HBPluginInvokeException(String message, Throwable cause) {
        super(message, cause);
    }

    public static HBPluginInvokeException of(String protocol, Exception e) {
        return new HBPluginInvokeException("plugin invoke error: " + protocol, e);
    }
}
