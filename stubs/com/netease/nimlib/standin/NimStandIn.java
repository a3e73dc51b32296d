package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the entry a test or the start command uses to play the other side of a chat. A message sent
 * here is stored in the sender's history and delivered to the receiver exactly as
 * MsgService.sendMessage does; if the receiver is the logged-in account, its observers are told
 * on the main thread and its unread count rises (unless that chat is open).
 */
public final class NimStandIn {
    private NimStandIn() {
    }

    /** fromAccount sends the text to toAccount (P2P). Returns the sender's copy. */
    public static IMMessage sendAs(String fromAccount, String toAccount, String text) {
        IMMessage message = MessageBuilder.createTextMessage(toAccount, SessionTypeEnum.P2P, text);
        receive(fromAccount, toAccount, message);
        return message;
    }

    /**
     * fromAccount sends a message built with MessageBuilder (image, custom, ...) to toAccount,
     * whatever session and sender it was built with.
     */
    public static void receive(String fromAccount, String toAccount, IMMessage message) {
        NimMessage m = NimStore.nim(message);
        NimStore store = NimStore.get();
        synchronized (store) {
            m.setFromAccount(fromAccount);
            m.setSessionId(toAccount);
            m.setDirect(MsgDirectionEnum.Out);
            m.setStatus(MsgStatusEnum.success);
            store.keepSent(m);
            store.deliver(m);
        }
    }

    /** account's profile gets that name: what the user service answers for account. */
    public static void setName(String account, String name) {
        NimStore.get().keepProfile(account, name);
    }

    /** readerAccount has read what peerAccount sent them; peerAccount's receipt observers are told. */
    public static void markRead(String readerAccount, String peerAccount) {
        NimStore.get().markRead(readerAccount, peerAccount, true);
    }

    /** ownerAccount's history with peerAccount, oldest first (what that side of the chat holds). */
    public static List<IMMessage> history(String ownerAccount, String peerAccount) {
        return NimStore.get().history(ownerAccount, peerAccount);
    }

    /** Forgets all accounts, profiles and messages and logs out (for tests); observers stay registered. */
    public static void reset() {
        NimStore.get().clear();
    }
}
