// Stand-in for the Udesk SDK's UdeskConfig (cn.udesk, shipped as a source module and not served by the registry): the
// builder setters this app calls, plus user-info setters and build() for the project's UdeskManager.
package cn.udesk.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The options a customer-service chat is opened with. */
public class UdeskConfig {
    private final String channel;
    private final String firstMessage;
    private final Map<String, String> defaultUserInfo;
    private final Map<String, String> definedUserTextField;

    private UdeskConfig(Builder builder) {
        channel = builder.channel;
        firstMessage = builder.firstMessage;
        defaultUserInfo = Collections.unmodifiableMap(new HashMap<>(builder.defaultUserInfo));
        definedUserTextField = Collections.unmodifiableMap(new HashMap<>(builder.definedUserTextField));
    }

    public String getChannel() {
        return channel;
    }

    /** Sent for the user as soon as the chat opens, or null. */
    public String getFirstMessage() {
        return firstMessage;
    }

    public Map<String, String> getDefaultUserInfo() {
        return defaultUserInfo;
    }

    public Map<String, String> getDefinedUserTextField() {
        return definedUserTextField;
    }

    public static class Builder {
        private String channel;
        private String firstMessage;
        private final Map<String, String> defaultUserInfo = new HashMap<>();
        private final Map<String, String> definedUserTextField = new HashMap<>();

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setFirstMessage(String firstMessage) {
            this.firstMessage = firstMessage;
            return this;
        }

        public Builder setDefaultUserInfo(Map<String, String> info) {
            defaultUserInfo.clear();
            if (info != null) defaultUserInfo.putAll(info);
            return this;
        }

        public Builder setDefinedUserTextField(Map<String, String> fields) {
            definedUserTextField.clear();
            if (fields != null) definedUserTextField.putAll(fields);
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
