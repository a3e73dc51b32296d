/*
 * Sends plain events and errors without an exception, using the base conversion unchanged and
 * adding no fields beyond those it sets.
 */
package ca.jalvabex.android.metrics.process;

import ca.jalvabex.android.metrics.request.MetricsEventRequest;

import io.sentry.SentryEvent;

/**
 * 用于处理 事件/没有异常的error等类型
 */
public class MetricsEventProcessor extends BasicMetricsInterfaceImpl<MetricsEventRequest> {

    @Override
    protected SentryEvent convert(MetricsEventRequest request) {
        SentryEvent sentryEvent = super.convert(request);
        return sentryEvent;
    }

}
