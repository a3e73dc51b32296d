/*
 * Holds one instance that passes user id, evar, visitor and people-variable settings and event
 * tracking straight to the GrowingIO SDK singleton, adding no state or checks of its own.
 */
package com.jalvabex.hybrid.android.library.plugin.analytics;

import com.growingio.android.sdk.collection.GrowingIO;

import org.json.JSONObject;

/**
 * <p>
 * EventTracker.
 */

public class EventTrackerManager {

  /**
   * The holder class is loaded only on the first getInstance call, so the instance is built then,
   * and class initialization makes that creation happen once even across threads.
   */
  private static class SingletonHolder {
    private static final EventTrackerManager instance = new EventTrackerManager();
  }

  private EventTrackerManager() {

  }

  public static EventTrackerManager getInstance() {
    return SingletonHolder.instance;
  }

  public void setUserId(String userId) {
    GrowingIO.getInstance().setUserId(userId);
  }

  public void setEvar(JSONObject evar) {
    GrowingIO.getInstance().setEvar(evar);
  }

  public void cleanUserId() {
    GrowingIO.getInstance().clearUserId();
  }

  public void setVisitor(JSONObject visitor) {
    GrowingIO.getInstance().setVisitor(visitor);
  }

  public void setPeopleVariable(JSONObject peopleVariable) {
    GrowingIO.getInstance().setPeopleVariable(peopleVariable);
  }

  public void track(String name, JSONObject jsVariable) {
    GrowingIO.getInstance().track(name, jsVariable);
  }
}
