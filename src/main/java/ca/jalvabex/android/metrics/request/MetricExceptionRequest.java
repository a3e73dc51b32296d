/*
 * Carries an exception report: the common request fields plus a Throwable, assembled only through
 * the nested Builder because the constructor is private. build passes the collected values to the
 * base constructor that takes tagExtra but no group, so group is always null here and the sent
 * event's fingerprint falls back to module. Every Builder field defaults to null, and the map and
 * list given to the builder are kept by reference rather than copied.
 */
package ca.jalvabex.android.metrics.request;

import io.sentry.protocol.User;

import java.util.List;
import java.util.Map;

public class MetricExceptionRequest extends MetricsRequest {

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Optional; when it is null, the exception processor sends the event without an attached
     * throwable.
     */
    private Throwable throwable;

    private MetricExceptionRequest(String module, String eventKey, String eventMsg, Map<String, Object> eventExtra, List<String> msgExtra, User user, Throwable throwable, Map<String, String> tagExtra) {
        super(module, eventKey, eventMsg, tagExtra, eventExtra, msgExtra, user);
        this.throwable = throwable;
    }

    public static class Builder {

        private String module;

        private String eventKey;

        private String eventMsg;

        private Map<String, Object> eventExtra;

        private List<String> msgExtra;

        private Throwable throwable;

        private User user;

        private Map<String, String> tagExtra;

        public Builder setEventKey(String eventKey) {
            this.eventKey = eventKey;
            return this;
        }

        public Builder setEventMsg(String eventMsg) {
            this.eventMsg = eventMsg;
            return this;
        }

        public Builder setEventExtra(Map<String, Object> eventExtra) {
            this.eventExtra = eventExtra;
            return this;
        }

        public Builder setMsgExtra(List<String> msgExtra) {
            this.msgExtra = msgExtra;
            return this;
        }

        public Builder setModule(String module) {
            this.module = module;
            return this;
        }

        public Builder setThrowable(Throwable throwable) {
            this.throwable = throwable;
            return this;
        }

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setTagExtra(Map<String, String> tagExtra) {
            this.tagExtra = tagExtra;
            return this;
        }

        /**
         * Each call creates a new request from the current builder values, so one builder can
         * produce several requests.
         */
        public MetricExceptionRequest build() {
            return new MetricExceptionRequest(module, eventKey, eventMsg, eventExtra, msgExtra, user, throwable, tagExtra);
        }
    }
}
