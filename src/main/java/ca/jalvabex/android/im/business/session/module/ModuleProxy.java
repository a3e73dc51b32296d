/*
 * Callbacks a session module uses to reach its host: sending messages, collapsing or reacting to
 * the input panel, checking voice permission, and handling footer clicks and replies.
 */
package ca.jalvabex.android.im.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    boolean sendMessage(IMMessage message);
    void shouldCollapseInputPanel();
    boolean isLongClickEnabled();
    boolean sendMessage(IMMessage message, boolean isRight);
    void onInputPanelExpand();
    boolean checkVoicePermission();
    void onItemFooterClick(final IMMessage message);
    void onReplyMessage(IMMessage message);
}
