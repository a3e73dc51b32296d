/*
 * Callback contract that receives a Sentry breadcrumb for one step.
 */
package ca.jalvabex.android.metrics;

import io.sentry.Breadcrumb;

/**
 * sentry 步骤信息回调
 */

public interface StepMetricsInterface {
    void onStep(Breadcrumb breadcrumb);
}
