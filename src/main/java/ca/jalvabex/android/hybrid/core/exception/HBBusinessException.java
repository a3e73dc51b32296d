/*
 * A HybridException carrying only a message; it is the parent of the business exceptions built
 * through their static of methods.
 */
package ca.jalvabex.android.hybrid.core.exception;

/**
 * 业务异常，结果会回传给 hybrid
 */
public class HBBusinessException extends HybridException {

    public HBBusinessException(String message) {
        super(message);
    }
}
