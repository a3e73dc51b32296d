/*
 * Checked exception for failed hybrid calls; getResult turns its message into a failure result
 * entity.
 */
package ca.jalvabex.android.hybrid.core.exception;

import ca.jalvabex.android.hybrid.core.entity.HBResultEntity;

/**
 * hybrid 调用过程中的异常
 */
public class HybridException extends Exception {

    public HybridException(String message) {
        super(message);
    }

    public HybridException(String message, Throwable cause) {
        super(message, cause);
    }

    public HBResultEntity getResult() {
        return HBResultEntity.fail(getMessage());
    }
}
