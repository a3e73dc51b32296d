/*
 * Business exception made only through of, with the message "plugin not found: " followed by the
 * protocol string.
 */
package ca.jalvabex.android.hybrid.core.exception;

public class HBPluginNoFoundException extends HBBusinessException {

    private HBPluginNoFoundException(String message) {
        super(message);
    }

    public static HBPluginNoFoundException of(String protocol) {
        return new HBPluginNoFoundException("plugin not found: " + protocol);
    }
}
