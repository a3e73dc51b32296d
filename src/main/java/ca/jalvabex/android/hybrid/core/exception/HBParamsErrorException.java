/*
 * Business exception made only through the static of; its message is the msg argument as given.
 */
package ca.jalvabex.android.hybrid.core.exception;

public class HBParamsErrorException extends HBBusinessException {

    private HBParamsErrorException(String message) {
        super(message);
    }

    public static HBParamsErrorException of(String protocol, String msg) {
        return new HBParamsErrorException(msg);
    }
}
