/*
 * Holds the fields shared by every metrics request, which the base processor reads when it builds
 * a Sentry event. The four constructors differ only in whether they also take tagExtra, group, or
 * both, and any field a constructor does not take stays null. Fields are stored by reference
 * without copies or checks, and the class offers getters but no setters.
 */
package ca.jalvabex.android.metrics.request;

import io.sentry.protocol.User;

import java.util.List;
import java.util.Map;

public class MetricsRequest {

    /**
     * Used as the module tag, and as the fallback fingerprint when group is empty.
     */
    protected String module;

    /**
     * Sent as the case tag.
     */
    protected String eventKey;

    protected String eventMsg;

    /**
     * Set as the event's extras only when non-empty.
     */
    protected Map<String, Object> eventExtra;

    /**
     * Become the parameters of the event message when non-empty.
     */
    protected List<String> msgExtra;

    protected User user;

    protected String group;

    /**
     * Extra tags added after case and module, so they can override them.
     */
    protected Map<String, String> tagExtra;

    protected MetricsRequest(String module, String eventKey, String eventMsg, Map<String, Object> eventExtra, List<String> msgExtra, User user) {
        this.module = module;
        this.eventKey = eventKey;
        this.eventMsg = eventMsg;
        this.eventExtra = eventExtra;
        this.msgExtra = msgExtra;
        this.user = user;
    }

    protected MetricsRequest(String module, String eventKey, String eventMsg, Map<String, String> tagExtra, Map<String, Object> eventExtra, List<String> msgExtra, User user) {
        this.module = module;
        this.eventKey = eventKey;
        this.eventMsg = eventMsg;
        this.eventExtra = eventExtra;
        this.msgExtra = msgExtra;
        this.user = user;
        this.tagExtra = tagExtra;
    }

    protected MetricsRequest(String module, String eventKey, String eventMsg, Map<String, Object> eventExtra, List<String> msgExtra, User user, String group) {
        this.module = module;
        this.eventKey = eventKey;
        this.eventMsg = eventMsg;
        this.eventExtra = eventExtra;
        this.msgExtra = msgExtra;
        this.user = user;
        this.group = group;
    }

    public MetricsRequest(String module, String eventKey, String eventMsg, Map<String, String> tagExtra, Map<String, Object> eventExtra, List<String> msgExtra, User user, String group) {
        this.module = module;
        this.eventKey = eventKey;
        this.eventMsg = eventMsg;
        this.tagExtra = tagExtra;
        this.eventExtra = eventExtra;
        this.msgExtra = msgExtra;
        this.user = user;
        this.group = group;
    }

    public User getUser() {
        return user;
    }

    public String getEventKey() {
        return eventKey;
    }

    public String getEventMsg() {
        return eventMsg;
    }

    public Map<String, Object> getEventExtra() {
        return eventExtra;
    }

    public List<String> getMsgExtra() {
        return msgExtra;
    }

    public String getModule() {
        return module;
    }

    public String getGroup() {
        return group;
    }

    public Map<String, String> getTagExtra() {
        return tagExtra;
    }

}
