package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * sending, storing and querying messages of the current account. Served by the in-memory
 * com.netease.nimlib.standin.NimStore; results and observers are told on the main thread.
 */
public interface MsgService {
    /** Pass to setChattingAccount when no conversation is open. */
    String MSG_CHATTING_ACCOUNT_NONE = "";

    /**
     * Up to limit messages of anchor's session older (QUERY_OLD) or newer (QUERY_NEW) than the
     * anchor, which itself is left out; ascending by time if asc, else descending.
     */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    /** Stores a message in the current account's history without sending it. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    /** The open conversation: its unread count is cleared and kept at zero. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    /** Stores, marks sent and delivers to the peer; fails with code 408 when not logged in. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** As sendMessage, with message joined to replyTo's thread. */
    InvocationFuture<Void> replyMessage(IMMessage message, IMMessage replyTo, boolean resend);

    void updateIMMessageStatus(IMMessage message);

    /** Fetches the original attachment file; observeMsgStatus observers hear the new state. */
    AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb);

    /** The current account's conversations, newest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    /** Removes a conversation from the list (its history stays until clearChattingHistory). */
    void deleteRecentContact(RecentContact recent);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    /** Tells the peer of a P2P chat that the current account has read what the peer sent up to message. */
    void sendMessageReceipt(String sessionId, IMMessage message);

    /** The parser custom attachments are rebuilt with when a message is delivered. */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
