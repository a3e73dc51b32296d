package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * message events of the current account, told on the main thread.
 */
public interface MsgServiceObserve {
    /** Messages that arrived (or were saved locally with notify = true). */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    /** The peer has read the current account's messages. */
    void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register);

    /** A message's sending or attachment state changed. */
    void observeMsgStatus(Observer<IMMessage> observer, boolean register);

    /** Conversations whose latest message or unread count changed. */
    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);
}
