/*
 * Base type for a hybrid message. Subclasses supply the plugin key, the parameter map and the
 * callback id. The protocol string and the raw extras bytes are plain settable fields shared by
 * all subclasses.
 */
package ca.jalvabex.android.hybrid.core.entity;

import java.util.Map;

/**
 * hybrid 消息实体
 */
public abstract class HBMsgEntity {

    private String protocol;
    private byte[] extras;

    /**
     * 插件名
     */
    public abstract String generalKey();

    public abstract Map<String, Object> params();

    /**
     * 回调 id
     */
    public abstract String handleCallback();

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public byte[] getExtras() {
        return extras;
    }

    public void setExtras(byte[] extras) {
        this.extras = extras;
    }
}
