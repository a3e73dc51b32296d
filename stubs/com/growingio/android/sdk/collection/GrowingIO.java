// Stand-in for GrowingIO 2.x's GrowingIO (com.growingio.android:vds-android-agent, not served by the registry): the
// members this app calls. Nothing is sent anywhere; what the app reports is kept in memory.
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** An analytics recorder. Calls before startWithConfiguration are ignored, as the real SDK does. */
public class GrowingIO {
    private static final String TAG = "GrowingIOStandIn";
    private static final GrowingIO INSTANCE = new GrowingIO();

    private Configuration configuration;
    private String userId;
    private final JSONObject evar = new JSONObject();
    private final JSONObject visitor = new JSONObject();
    private final JSONObject peopleVariables = new JSONObject();
    private final List<Event> events = new ArrayList<>();

    /** One track call: the event name, its variables (may be null) and when it happened. */
    public static final class Event {
        public final String name;
        public final JSONObject variables;
        public final long time;

        Event(String name, JSONObject variables, long time) {
            this.name = name;
            this.variables = variables;
            this.time = time;
        }
    }

    private GrowingIO() {
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        synchronized (INSTANCE) {
            INSTANCE.configuration = configuration == null ? new Configuration() : configuration;
        }
        return INSTANCE;
    }

    public synchronized GrowingIO setUserId(String userId) {
        if (started()) this.userId = userId == null || userId.isEmpty() ? null : userId;
        log("userId = " + this.userId);
        return this;
    }

    public synchronized GrowingIO clearUserId() {
        if (started()) userId = null;
        log("userId cleared");
        return this;
    }

    public synchronized GrowingIO setEvar(JSONObject variables) {
        if (started()) merge(evar, variables);
        return this;
    }

    public synchronized GrowingIO setVisitor(JSONObject variables) {
        if (started()) merge(visitor, variables);
        return this;
    }

    public synchronized GrowingIO setPeopleVariable(JSONObject variables) {
        if (started()) merge(peopleVariables, variables);
        return this;
    }

    public synchronized GrowingIO track(String eventName, JSONObject variables) {
        if (started() && eventName != null && !eventName.isEmpty()) {
            events.add(new Event(eventName, variables, System.currentTimeMillis()));
            log("track " + eventName + " " + variables);
        }
        return this;
    }

    public synchronized String getUserId() {
        return userId;
    }

    /** The events tracked so far, oldest first. */
    public synchronized List<Event> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    private boolean started() {
        return configuration != null;
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) return;
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                into.put(key, from.get(key));
            } catch (JSONException ignored) {
                // key came from from.keys(), so get cannot fail
            }
        }
    }

    private void log(String text) {
        if (configuration != null && configuration.debugMode) Log.d(TAG, text);
    }
}
