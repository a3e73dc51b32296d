/*
 * A plain HybridException made through of, with the message "protocol parser not found: " followed
 * by the protocol string it could not handle.
 */
package ca.jalvabex.android.hybrid.core.exception;

public class HBProtocolParserNoFoundException extends HybridException {

    private HBProtocolParserNoFoundException(String message) {
        super(message);
    }

    public static HBProtocolParserNoFoundException of(String protocol) {
        return new HBProtocolParserNoFoundException("protocol parser not found: " + protocol);
    }
}
