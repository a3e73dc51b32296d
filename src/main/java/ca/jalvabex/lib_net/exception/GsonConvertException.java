package ca.jalvabex.lib_net.exception;

/**
 * The response body could not be parsed into the type the service declares.
 */
public class GsonConvertException extends RuntimeException {

    public GsonConvertException(Throwable cause) {
        super(cause);
    }
}
