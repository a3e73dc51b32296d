package ca.jalvabex.android.im.api.model.main;

/**
 * Host-provided text of a contact's online state.
 */
public interface OnlineStateContentProvider {
}
