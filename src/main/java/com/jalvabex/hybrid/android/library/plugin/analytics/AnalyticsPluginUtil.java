package com.jalvabex.hybrid.android.library.plugin.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.android.logger.FtLogger;

import com.jalvabex.hybrid.android.library.common.PlugUtilConfigManager;
import com.jalvabex.hybrid.android.library.utils.ParamsMapUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Analytics helper.
 */

public class AnalyticsPluginUtil {

  private AnalyticsPluginUtil() {
  }

  /**
   * Sets the GrowingIO user id and the optional evar, visitor and people variables.
   *
   * @param params parameters passed from H5
   */
  public static void initGrowingIO(Map<String, Object> params) {
    String userId = ParamsMapUtils.getStringValue(params, "userId");
    // Without a user id the method returns here, so evar, visitor and people variables are dropped
    // as well.
    if (TextUtils.isEmpty(userId)) {
      return;
    }
    EventTrackerManager.getInstance().setUserId(userId);
    JSONObject visitor = null;
    JSONObject evar = null;
    JSONObject peoplevariable = null;
    // All three parses share one try, so a bad evar string leaves visitor and people variables
    // null too, and they are skipped.
    try {
      String evarJson = ParamsMapUtils.getStringValue(params, "evar");
      String visitorJson = ParamsMapUtils.getStringValue(params, "visitor");
      String peopleVariableJson = ParamsMapUtils.getStringValue(params, "peoplevariable");
      // A missing key leaves its object null, and the matching setter below is not called.
      evar = evarJson == null ? null : new JSONObject(evarJson);
      visitor = visitorJson == null ? null : new JSONObject(visitorJson);
      peoplevariable = peopleVariableJson == null ? null : new JSONObject(peopleVariableJson);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (peoplevariable != null) {
      FtLogger.d("config", peoplevariable.optString("language", "null"));
      EventTrackerManager.getInstance().setPeopleVariable(peoplevariable);
    }
    if (evar != null) {
      EventTrackerManager.getInstance().setEvar(evar);
    }
    if (visitor != null) {
      EventTrackerManager.getInstance().setVisitor(visitor);
    }
  }

  /**
   * Tracks an H5 event with its variables on the UI thread.
   *
   * @param params parameters passed from H5
   */
  public static void eventTrack(Activity ac, Map<String, Object> params) {
    String eventId = ParamsMapUtils.getStringValue(params, "eventId");
    JSONObject variable = null;
    try {
      String jsStr = ParamsMapUtils.getStringValue(params, "variable");
      // If the variable string fails to parse, variable stays null and the event is not tracked at
      // all.
      variable = jsStr == null ? null : new JSONObject(jsStr);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (variable != null) {
      final JSONObject jsVariable = variable;
      // Tracking is posted to the UI thread, and eventId is passed exactly as read from the
      // params.
      ac.runOnUiThread(() -> EventTrackerManager.getInstance().track(eventId, jsVariable));
    }
  }

  /**
   * Tracks a native event: the configured trace params merged with the extra values.
   *
   * @param activity
   * @param method
   * @param ex
   */
  public static void nativeEventTrack(Activity activity, String method, Map<String, String> ex) {
    String traceParamsStr = PlugUtilConfigManager.getInstance().getTraceParams();
    JSONObject traceParams = null;
    try {
      // With no configured trace params nothing is tracked, even when ex holds values.
      if (!TextUtils.isEmpty(traceParamsStr)) {
        traceParams = new JSONObject(PlugUtilConfigManager.getInstance().getTraceParams());
        if (ex != null && !ex.isEmpty()) {
          // Extra values overwrite trace params with the same key: {"a":"1"} merged with ex {a=2}
          // sends {"a":"2"}.
          for (Map.Entry<String, String> map : ex.entrySet()) {
            traceParams.put(map.getKey(), map.getValue());
          }
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (traceParams != null) {
      final JSONObject traceParamsObj = traceParams;
      activity.runOnUiThread(() -> EventTrackerManager.getInstance().track(method, traceParamsObj));
    }
  }

  /**
   * Tracks a native event; does nothing unless the context is an Activity.
   *
   * @param activity
   * @param method
   * @param ex
   *
   */
  public static void nativeEventTrack(Context activity, String method, Map<String, String> ex) {
    // A context that is not an Activity, including null, is ignored without any log.
    if (activity instanceof Activity) {
      Activity ac = (Activity) activity;
      nativeEventTrack(ac, method, ex);
    }
  }
}
