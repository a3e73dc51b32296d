package ca.jalvabex.android.im.business.session.module;

/**
 * Host hook of the kit (set through FTUIKit; the chat screen does not consult it).
 */
public interface MsgRevokeFilter {
}
