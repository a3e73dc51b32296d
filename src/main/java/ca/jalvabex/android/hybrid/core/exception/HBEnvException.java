/*
 * Business exception made only through the static of, whose message is msg alone.
 */
package ca.jalvabex.android.hybrid.core.exception;

public class HBEnvException extends HBBusinessException {

    private HBEnvException(String message) {
        super(message);
    }

    public static HBEnvException of(String protocol, String msg) {
        return new HBEnvException(msg);
    }
}
