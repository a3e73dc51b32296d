/*
 * A single-method callback that hands a HybridException on to whoever handles it.
 */
package ca.jalvabex.android.web_frame;

import ca.jalvabex.android.hybrid.core.exception.HybridException;

public interface DispenseExceptionCallback {
    void dispenseException(HybridException exception);
}
