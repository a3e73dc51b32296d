/*
 * A plain HybridException, not a business one, whose message is "protocol parse error: " plus the
 * protocol string.
 */
package ca.jalvabex.android.hybrid.core.exception;

public class HBProtocolParseException extends HybridException {

    private HBProtocolParseException(String message) {
        super(message);
    }

    public static HBProtocolParseException of(String protocol) {
        return new HBProtocolParseException("protocol parse error: " + protocol);
    }
}
