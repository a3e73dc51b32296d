package ca.jalvabex.android.im.api.model.session;

/**
 * Host listener for events of a chat screen.
 */
public interface SessionEventListener {
}
