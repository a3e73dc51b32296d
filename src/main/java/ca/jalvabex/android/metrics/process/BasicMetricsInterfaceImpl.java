/*
 * Turns a metrics request into a Sentry event and submits it, as the shared base for the event and
 * exception processors. onCatchEvent drops a null request, builds the event with convert, passes
 * it through the addSentryCommonParams hook, and hands the result to Sentry.captureEvent.
 * Subclasses may call the base convert and then add data, and may override the hook to change
 * every outgoing event.
 */
package ca.jalvabex.android.metrics.process;

import android.text.TextUtils;

import ca.jalvabex.android.metrics.MetricsInterface;
import ca.jalvabex.android.metrics.request.MetricsRequest;

import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.protocol.Message;
import io.sentry.protocol.SentryId;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * <p>Reference class :{@link SentryEvent}{@link ca.jalvabex.android.metrics.request.MetricsRequest}</p>
 *
 **/
public abstract class BasicMetricsInterfaceImpl<T extends MetricsRequest> implements MetricsInterface<T> {

    /**
     * Tag key under which convert stores the request's event key.
     */
    public static final String TAG_CASE = "case";

    public static final String TAG_MODULE = "module";

    /**
     * A null request, or a null event from an overridden convert, ends the call without sending
     * anything.
     */
    @Override
    public void onCatchEvent(T t) {
        if(t == null) {
            return;
        }
        SentryEvent sentryEvent = convert(t);
        if(sentryEvent == null) {
            return;
        }
        sendEvent(addSentryCommonParams(sentryEvent));
    }

    /**
     * 把MetricRequest对象转换为 {@link SentryEvent} 对象
     */
    protected SentryEvent convert(T request) {
        SentryEvent sentryEvent = new SentryEvent();
        sentryEvent.setEventId(new SentryId());
        // 添加case tag
        String caseTag = request.getEventKey();
        if(!TextUtils.isEmpty(caseTag)) {
            sentryEvent.setTag(TAG_CASE, caseTag);
        }

        String moduleTag = request.getModule();
        if(!TextUtils.isEmpty(moduleTag)) {
            sentryEvent.setTag(TAG_MODULE, moduleTag);
        }

        // Caller tags are written after case and module, so a tagExtra entry keyed case or module
        // replaces them; entries with an empty key or value are skipped.
        Map<String, String> tagExtra = request.getTagExtra();
        if (tagExtra != null && !tagExtra.isEmpty()) {
            Set<Map.Entry<String, String>> entries = tagExtra.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    sentryEvent.setTag(key, value);
                }
            }
        }

        // 添加extras
        Map<String, Object> extras = request.getEventExtra();
        if(extras != null && !extras.isEmpty()) {
            sentryEvent.setExtras(extras);
        }

        // 添加message
        String eventMsg = request.getEventMsg();
        // A Message is attached even when the text and params are both empty.
        Message msg = new Message();
        if(!TextUtils.isEmpty(eventMsg)) {
            msg.setMessage(eventMsg);
        }
        List<String> msgExtra = request.getMsgExtra();
        if(msgExtra != null && !msgExtra.isEmpty()) {
            msg.setParams(msgExtra);
        }
        sentryEvent.setMessage(msg);
        if (request.getUser() != null) {
            sentryEvent.setUser(request.getUser());
        }
        // The fingerprint prefers group over module: an empty group with module pay gives the
        // single fingerprint pay, and when both are empty no fingerprint is set.
        if(!TextUtils.isEmpty(request.getGroup())) {
            sentryEvent.setFingerprints(Arrays.asList(request.getGroup()));
        } else if(!TextUtils.isEmpty(request.getModule())) {
            sentryEvent.setFingerprints(Arrays.asList(request.getModule()));
        }
        return sentryEvent;
    }

    private void sendEvent(SentryEvent event) {
        if(event != null) {
            Sentry.captureEvent(event);
        }
    }

    /**
     * Hook applied to every converted event just before sending; the base version returns the
     * event unchanged, and a null return means nothing is sent.
     */
    protected SentryEvent addSentryCommonParams(SentryEvent event) {
        return event;
    };
}
