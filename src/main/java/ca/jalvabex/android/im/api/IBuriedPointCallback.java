/*
 * Receives an analytics event name with its string key-value details.
 */
package ca.jalvabex.android.im.api;

import java.util.Map;

/**
 * IM 埋点回调
 */
public interface IBuriedPointCallback {
    void onBuriedPoint(String eventName, Map<String, String> eventMessage);
}
