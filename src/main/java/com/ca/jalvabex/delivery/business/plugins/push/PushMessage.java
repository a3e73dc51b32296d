/*
 * Serializable push message holding a title, the content and a string map of extra data.
 */
package com.ca.jalvabex.delivery.business.plugins.push;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 推送消息：标题、内容和附加数据
 */
public class PushMessage implements Serializable {
    private String title;
    private String content;
    /**
     * Declared as HashMap rather than Map so the field stays serializable whatever kind of map a
     * caller passes to setExtra.
     */
    private HashMap<String, String> extra;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored map itself, so changes made through it show up in this message.
     */
    public Map<String, String> getExtra() {
        return extra;
    }

    /**
     * Kept as a mutable copy: receivers rename keys in it.
     */
    public void setExtra(Map<String, String> extra) {
        this.extra = extra == null ? null : new HashMap<>(extra);
    }
}
