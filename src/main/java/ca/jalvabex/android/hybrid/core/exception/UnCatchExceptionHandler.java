/*
 * Receives a HybridException that no other code has handled.
 */
package ca.jalvabex.android.hybrid.core.exception;

/**
 * 接收未被处理的 HybridException
 */
public interface UnCatchExceptionHandler {

    void onCatch(HybridException e);
}
