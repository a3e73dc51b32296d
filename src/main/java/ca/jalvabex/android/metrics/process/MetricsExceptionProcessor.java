/*
 * Sends exception requests by converting them like any other request, then attaching the request's
 * throwable to the event when one is present so Sentry receives it as the event's error.
 */
package ca.jalvabex.android.metrics.process;

import ca.jalvabex.android.metrics.request.MetricExceptionRequest;

import io.sentry.SentryEvent;

/**
 * 用于处理异常
 */
public class MetricsExceptionProcessor extends BasicMetricsInterfaceImpl<MetricExceptionRequest> {

    @Override
    protected SentryEvent convert(MetricExceptionRequest request) {
        SentryEvent sentryEvent = super.convert(request);
        if(request != null && request.getThrowable() != null) {
            sentryEvent.setThrowable(request.getThrowable());
        }
        return sentryEvent;
    }
}
