/*
 * Carries a non-exception event report with the common request fields, including an optional group
 * that decides the event's fingerprint. Requests come either from the public full constructor or
 * from the nested Builder, whose build passes every collected field to that constructor. Fields
 * left unset stay null, and the base processor skips them when it converts the event.
 */
package ca.jalvabex.android.metrics.request;

import io.sentry.protocol.User;

import java.util.List;
import java.util.Map;

public class MetricsEventRequest extends MetricsRequest {

    private MetricsEventRequest(String module, String eventKey, String eventMsg, Map<String, Object> eventExtra, List<String> msgExtra, User user) {
        super(module, eventKey, eventMsg, eventExtra, msgExtra, user);
    }

    private MetricsEventRequest(String module, String eventKey, String eventMsg, Map<String, Object> eventExtra, List<String> msgExtra, User user, String group) {
        super(module, eventKey, eventMsg, eventExtra, msgExtra, user, group);
    }

    /**
     * Arguments go straight to the base constructor in the same order; tagExtra comes before
     * eventExtra here, unlike in the private constructors.
     */
    public MetricsEventRequest(String module, String eventKey, String eventMsg, Map<String, String> tagExtra, Map<String, Object> eventExtra, List<String> msgExtra, User user, String group) {
        super(module, eventKey, eventMsg, tagExtra, eventExtra, msgExtra, user, group);
    }

    public static class Builder {

        private String module;

        private String eventKey;

        private String eventMsg;

        private Map<String, Object> eventExtra;

        private List<String> msgExtra;

        private User user;

        /**
         * When not empty, it replaces module as the only fingerprint value of the sent event.
         */
        private String group;

        private Map<String, String> tagExtra;

        public Builder setTagExtra(Map<String, String> tagExtra) {
            this.tagExtra = tagExtra;
            return this;
        }

        public Builder setGroup(String group) {
            this.group = group;
            return this;
        }

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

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

        /**
         * Values are passed by reference, so later changes to a map or list given to the builder
         * show up in the request.
         */
        public MetricsEventRequest build() {
            return new MetricsEventRequest(module, eventKey, eventMsg, tagExtra, eventExtra, msgExtra, user, group);
        }
    }
}
