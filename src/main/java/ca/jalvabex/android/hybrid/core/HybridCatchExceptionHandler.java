/*
 * Routes hybrid exceptions to one process-wide handler held in a static field, or to a per-call
 * error callback when one is given.
 */
package ca.jalvabex.android.hybrid.core;

import ca.jalvabex.android.hybrid.core.exception.HybridException;
import ca.jalvabex.android.hybrid.core.exception.UnCatchExceptionHandler;

/**
 * inner exception handler
 */
public final class HybridCatchExceptionHandler {

    private static UnCatchExceptionHandler sExceptionHandler;

    private HybridCatchExceptionHandler() {

    }

    public static void setUnCatchExceptionHandler(UnCatchExceptionHandler handler) {
        sExceptionHandler = handler;
    }

    public static void handleException(HybridException exception) {
        // Dropped silently when no handler has been set or the exception is null.
        if (exception != null && sExceptionHandler != null) {
            sExceptionHandler.onCatch(exception);
        }
    }

    /**
     * A non-null callback receives the error along with its callback id, and the global handler is
     * skipped.
     */
    public static void handleException(OnHybridInvokeErrorCallback callback, String callBackId, HybridException exception) {
        if (callback != null) {
            callback.onInvokeError(callBackId, exception);
        } else {
            handleException(exception);
        }
    }

}
