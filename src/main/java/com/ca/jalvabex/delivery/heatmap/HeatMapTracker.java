/*
 * Sends heat map page analytics through EventTrackerManager. Each click and gesture method sends a
 * fixed event name with an empty JSON object. sendPageView copies a PageParam into the event's
 * variables. All events go through track, which replaces a null variable object with an empty one.
 */
package com.ca.jalvabex.delivery.heatmap;

import com.jalvabex.hybrid.android.library.plugin.analytics.EventTrackerManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热力图页面埋点
 */
public class HeatMapTracker {

    public static void sendClickReset() {
        track("HeatMapResetClick", null);
    }

    public static void sendClickZoomIn() {
        track("HeatMapZoomInClick", null);
    }

    public static void sendClickZoomOut() {
        track("HeatMapZoomOutClick", null);
    }

    public static void sendClickRefresh() {
        track("HeatMapRefreshClick", null);
    }

    public static void sendClickNavigation() {
        track("HeatMapNavigationClick", null);
    }

    public static void sendClickLocation() {
        track("HeatMapLocationClick", null);
    }

    public static void sendGestureZoomIn() {
        track("HeatMapGestureZoomIn", null);
    }

    public static void sendGestureZoomOut() {
        track("HeatMapGestureZoomOut", null);
    }

    public static void sendPageView(PageParam param) {
        JSONObject variable = new JSONObject();
        // A JSONException is only printed, and the page view is still sent with the keys added
        // before the failure.
        try {
            // A null openSource, detail or count string leaves its key out of the event, because
            // JSONObject.put with a null value removes the key.
            variable.put("openSource", param.openSource);
            variable.put("isSurge", param.isSurge);
            variable.put("isHeat", param.isHeat);
            variable.put("detail", param.detail);
            variable.put("surgegridNum", param.surgegridNum);
            variable.put("heatpointNum", param.heatpointNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track("HeatMapPageView", variable);
    }

    private static void track(String name, JSONObject variable) {
        // Null becomes a fresh empty object, so the tracker is never handed null.
        EventTrackerManager.getInstance().track(name, variable == null ? new JSONObject() : variable);
    }

    /**
     * openSource is fixed when the object is built. The other fields can be set at any time and
     * default to 0 or null.
     */
    public static class PageParam {
        public final String openSource;
        public int isSurge;
        public int isHeat;
        public String detail;
        public String surgegridNum;
        public String heatpointNum;

        public PageParam(String openSource) {
            this.openSource = openSource;
        }
    }
}
