/*
 * Receives an error's module, event key and a map of reason details.
 */
package ca.jalvabex.android.im.api;

import java.util.Map;

/**
 * IM 错误跟踪回调
 */
public interface TrackExceptionListener {
    void trackException(String module, String eventKey, Map<String, Object> reason);
}
