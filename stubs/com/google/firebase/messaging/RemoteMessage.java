// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging, not served by the
// registry): the members this app calls, plus a Bundle constructor for building one to deliver.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A downstream message. Built from a Bundle: "title" and "body" (or "gcm.notification.title" / "gcm.notification.body")
 * make the notification part; every other string entry except "from" and "google.*" / "gcm.*" keys is data.
 */
public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> values = new HashMap<>();
        String title = null, body = null;
        boolean hasNotification = false;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!(value instanceof String)) continue;
            if (key.equals("title") || key.equals("gcm.notification.title")) {
                title = (String) value;
                hasNotification = true;
            } else if (key.equals("body") || key.equals("gcm.notification.body")) {
                body = (String) value;
                hasNotification = true;
            } else if (!key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                values.put(key, (String) value);
            }
        }
        this.from = bundle.getString("from");
        this.data = Collections.unmodifiableMap(values);
        this.notification = hasNotification ? new Notification(title, body) : null;
    }

    public String getFrom() {
        return from;
    }

    /** The data payload; empty, never null. */
    public Map<String, String> getData() {
        return data;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
