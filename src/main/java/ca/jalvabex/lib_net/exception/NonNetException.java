package ca.jalvabex.lib_net.exception;

/**
 * The device has no network, so the request was not sent.
 */
public class NonNetException extends Exception {

    private NonNetException() {
        super("no network");
    }

    public static NonNetException of() {
        return new NonNetException();
    }
}
