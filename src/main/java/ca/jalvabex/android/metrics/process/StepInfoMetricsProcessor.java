/*
 * Forwards each step breadcrumb straight to Sentry's global breadcrumb trail, where events
 * captured later can include it.
 */
package ca.jalvabex.android.metrics.process;

import ca.jalvabex.android.metrics.StepMetricsInterface;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;

/**
 * 用于收集操作步骤
 */
public class StepInfoMetricsProcessor implements StepMetricsInterface {

    @Override
    public void onStep(Breadcrumb breadcrumb) {
        Sentry.addBreadcrumb(breadcrumb);
    }
}
