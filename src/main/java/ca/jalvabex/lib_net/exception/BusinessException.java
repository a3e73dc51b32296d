package ca.jalvabex.lib_net.exception;

/**
 * A request failed; the cause is the error the request raised.
 */
public class BusinessException extends RuntimeException {

    private BusinessException(Throwable cause) {
        super(cause);
    }

    public static BusinessException of(Throwable throwable) {
        return throwable instanceof BusinessException ? (BusinessException) throwable : new BusinessException(throwable);
    }
}
