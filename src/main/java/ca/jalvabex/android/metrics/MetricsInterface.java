/*
 * Callback contract that receives one metrics request of type T.
 */
package ca.jalvabex.android.metrics;

import ca.jalvabex.android.metrics.request.MetricsRequest;

public interface MetricsInterface<T extends MetricsRequest> {
    void onCatchEvent(T request);
}
