// Stand-in for GrowingIO 2.x's Configuration (com.growingio.android:vds-android-agent, not served by the registry):
// only the setters this app calls.
package com.growingio.android.sdk.collection;

public class Configuration {
    boolean testMode;
    boolean debugMode;

    public Configuration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }
}
