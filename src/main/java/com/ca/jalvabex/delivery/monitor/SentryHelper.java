package com.ca.jalvabex.delivery.monitor;

import ca.jalvabex.android.metrics.SentryMetrics;

import java.util.Map;

/**
 * App-side entry to Sentry events.
 */
public class SentryHelper {

    private SentryHelper() {
    }

    @SuppressWarnings("unchecked")
    public static void catchEvent(String module, String eventKey, String eventMsg, Map<String, ?> extra) {
        SentryMetrics.catchEvent(module, eventKey, eventMsg, (Map<String, Object>) extra);
    }

    public static void catchEvent(String module, String eventKey, String eventMsg) {
        SentryMetrics.catchEvent(module, eventKey, eventMsg);
    }
}
