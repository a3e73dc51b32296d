package com.netease.nimlib.standin;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the one process-wide in-memory store that serves every service NIMClient hands out. It keeps,
 * per account, the conversations (history, unread count, listed or not) and the profile (name), the
 * current account and login status, and the open ("chatting") conversation. Results and observers are told on the
 * main thread.
 */
public final class NimStore implements AuthService, AuthServiceObserver, SdkLifecycleObserver, MsgService, MsgServiceObserve, UserService {
    /** Failure codes: bad login, not logged in, no such file or message, bad argument. */
    static final int CODE_BAD_LOGIN = 302;
    static final int CODE_NOT_FOUND = 404;
    static final int CODE_NOT_LOGGED_IN = 408;
    static final int CODE_BAD_ARGUMENT = 414;

    private static final NimStore INSTANCE = new NimStore();
    private static Handler mainHandler;

    /** account -> peer (session id) -> conversation */
    private final Map<String, Map<String, Session>> accounts = new HashMap<>();
    /** account -> profile */
    private final Map<String, NimUserInfo> profiles = new HashMap<>();
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chatting = MSG_CHATTING_ACCOUNT_NONE;
    private MsgAttachmentParser attachmentParser;

    private final NimObservers<StatusCode> statusObservers = new NimObservers<>();
    private final NimObservers<List<IMMessage>> receiveObservers = new NimObservers<>();
    private final NimObservers<List<MessageReceipt>> receiptObservers = new NimObservers<>();
    private final NimObservers<IMMessage> msgStatusObservers = new NimObservers<>();
    private final NimObservers<List<RecentContact>> recentObservers = new NimObservers<>();

    private NimStore() {
    }

    public static NimStore get() {
        return INSTANCE;
    }

    static synchronized void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }

    public synchronized String getAccount() {
        return account;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    // ---------------------------------------------------------------- auth and lifecycle

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        NimFuture<LoginInfo> future = new NimFuture<>();
        post(() -> {
            if (future.isAborted()) {
                return;
            }
            synchronized (this) {
                if (info == null || isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
                    setStatus(StatusCode.PWD_ERROR);
                    future.fail(CODE_BAD_LOGIN);
                    return;
                }
                account = info.getAccount();
                conversations(account);
                chatting = MSG_CHATTING_ACCOUNT_NONE;
                setStatus(StatusCode.LOGINED);
                future.succeed(info);
            }
        });
        return future;
    }

    @Override
    public synchronized void logout() {
        account = null;
        chatting = MSG_CHATTING_ACCOUNT_NONE;
        setStatus(StatusCode.UNLOGIN);
    }

    private void setStatus(StatusCode newStatus) {
        status = newStatus;
        statusObservers.tell(newStatus);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        statusObservers.register(observer, register);
    }

    @Override
    public void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register) {
        if (register && observer != null) {
            post(() -> observer.onEvent(Boolean.TRUE));
        }
    }

    // ---------------------------------------------------------------- messages

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                            int limit, boolean asc) {
        NimFuture<List<IMMessage>> future = new NimFuture<>();
        if (anchor == null || direction == null) {
            future.fail(CODE_BAD_ARGUMENT);
            return future;
        }
        Session session = conversations(owner()).get(anchor.getSessionId());
        List<NimMessage> all = session == null ? Collections.emptyList() : session.messages;
        int at = indexOf(all, anchor.getUuid());
        int from;
        int to;
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            to = at >= 0 ? at : countUpTo(all, anchor.getTime());
            from = Math.max(0, to - Math.max(0, limit));
        } else {
            from = at >= 0 ? at + 1 : countBefore(all, anchor.getTime());
            to = Math.min(all.size(), from + Math.max(0, limit));
        }
        List<IMMessage> page = new ArrayList<>(all.subList(from, to));
        if (!asc) {
            Collections.reverse(page);
        }
        future.succeed(page);
        return future;
    }

    @Override
    public synchronized InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        NimMessage m = nim(message);
        if (m.getFromAccount() == null) {
            m.setFromAccount(account);
        }
        Session session = session(owner(), m.getSessionId(), m.getSessionType());
        if (keep(session, m)) {
            countUnread(owner(), session, m);
        }
        if (notify) {
            receiveObservers.tell(Collections.singletonList(m));
        }
        recentObservers.tell(Collections.singletonList(session.contact()));
        NimFuture<Void> future = new NimFuture<>();
        future.succeed(null);
        return future;
    }

    @Override
    public synchronized void setChattingAccount(String peer, SessionTypeEnum sessionType) {
        chatting = peer == null ? MSG_CHATTING_ACCOUNT_NONE : peer;
        if (!MSG_CHATTING_ACCOUNT_NONE.equals(chatting)) {
            clearUnreadCount(chatting, sessionType);
        }
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return send(nim(message));
    }

    @Override
    public InvocationFuture<Void> replyMessage(IMMessage message, IMMessage replyTo, boolean resend) {
        NimMessage m = nim(message);
        if (replyTo != null) {
            String root = replyTo.getThreadOption().getThreadMsgIdClient();
            m.getThreadOption().setThreadMsgIdClient(isEmpty(root) ? replyTo.getUuid() : root);
        }
        return send(m);
    }

    /** Stores the message in the sender's history, marks it sent and delivers it to the peer. */
    private synchronized InvocationFuture<Void> send(NimMessage m) {
        NimFuture<Void> future = new NimFuture<>();
        if (account == null) {
            m.setStatus(MsgStatusEnum.fail);
            msgStatusObservers.tell(m);
            future.fail(CODE_NOT_LOGGED_IN);
            return future;
        }
        m.setFromAccount(account);
        m.setDirect(MsgDirectionEnum.Out);
        m.setStatus(MsgStatusEnum.success);
        Session session = session(account, m.getSessionId(), m.getSessionType());
        keep(session, m);
        msgStatusObservers.tell(m);
        recentObservers.tell(Collections.singletonList(session.contact()));
        deliver(m);
        future.succeed(null);
        return future;
    }

    /** Stores a message sent by any account (see NimStandIn.receive) in that account's history. */
    synchronized void keepSent(NimMessage sent) {
        keep(session(sent.getFromAccount(), sent.getSessionId(), sent.getSessionType()), sent);
    }

    /**
     * Puts the peer's copy of a sent P2P message into the peer's history and raises the peer's
     * unread count; if the peer is the current account, its observers are told.
     */
    synchronized void deliver(NimMessage sent) {
        String receiver = sent.getSessionId();
        if (sent.getSessionType() != SessionTypeEnum.P2P || isEmpty(receiver) || receiver.equals(sent.getFromAccount())) {
            return;
        }
        Session session = session(receiver, sent.getFromAccount(), sent.getSessionType());
        if (indexOf(session.messages, sent.getUuid()) >= 0) {
            return;
        }
        NimMessage copy = sent.receivedCopy();
        keep(session, copy);
        countUnread(receiver, session, copy);
        if (receiver.equals(account)) {
            receiveObservers.tell(Collections.singletonList(copy));
            recentObservers.tell(Collections.singletonList(session.contact()));
        }
    }

    /**
     * The reader has read what peer sent them: peer's copies are marked read and, if clearUnread,
     * the reader's unread count of that chat is cleared.
     */
    synchronized void markRead(String reader, String peer, boolean clearUnread) {
        Session sent = conversations(peer).get(reader);
        long lastTime = 0;
        if (sent != null) {
            for (NimMessage m : sent.messages) {
                if (m.getDirect() == MsgDirectionEnum.Out) {
                    m.setRemoteRead(true);
                    lastTime = m.getTime();
                }
            }
        }
        Session received = conversations(reader).get(peer);
        if (clearUnread && received != null && received.unread > 0) {
            received.unread = 0;
            if (reader.equals(account)) {
                recentObservers.tell(Collections.singletonList(received.contact()));
            }
        }
        if (peer.equals(account) && lastTime > 0) {
            receiptObservers.tell(Collections.singletonList(new MessageReceipt(reader, lastTime)));
        }
    }

    /** Forgets all accounts, profiles and messages and logs out; observers stay registered. */
    synchronized void clear() {
        accounts.clear();
        profiles.clear();
        logout();
    }

    @Override
    public synchronized void updateIMMessageStatus(IMMessage message) {
        NimMessage stored = stored(message);
        if (stored != null && stored != message) {
            stored.setStatus(message.getStatus());
            stored.setAttachStatus(message.getAttachStatus());
        }
    }

    /** The thumb flag is ignored: the original file is fetched either way. */
    @Override
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        NimFuture<Void> future = new NimFuture<>();
        post(() -> {
            if (future.isAborted()) {
                return;
            }
            synchronized (this) {
                boolean ok = fetch(message);
                NimMessage stored = stored(message);
                if (stored != null && stored != message) {
                    fetch(stored);
                }
                msgStatusObservers.tell(message);
                if (ok) {
                    future.succeed(null);
                } else {
                    future.fail(CODE_NOT_FOUND);
                }
            }
        });
        return future;
    }

    private static boolean fetch(IMMessage message) {
        boolean ok = message.getAttachment() instanceof ImageAttachment
                && ((ImageAttachment) message.getAttachment()).download();
        message.setAttachStatus(ok ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
        return ok;
    }

    // ---------------------------------------------------------------- conversations

    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> contacts = new ArrayList<>();
        for (Session session : conversations(owner()).values()) {
            if (session.listed && !session.messages.isEmpty()) {
                contacts.add(session.contact());
            }
        }
        Collections.sort(contacts, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        NimFuture<List<RecentContact>> future = new NimFuture<>();
        future.succeed(contacts);
        return future;
    }

    @Override
    public synchronized void clearUnreadCount(String peer, SessionTypeEnum sessionType) {
        Session session = conversations(owner()).get(peer);
        if (session != null && session.unread > 0) {
            session.unread = 0;
            recentObservers.tell(Collections.singletonList(session.contact()));
        }
    }

    @Override
    public synchronized void deleteRecentContact(RecentContact recent) {
        Session session = recent == null ? null : conversations(owner()).get(recent.getContactId());
        if (session != null) {
            session.listed = false;
            session.unread = 0;
        }
    }

    @Override
    public synchronized void clearChattingHistory(String peer, SessionTypeEnum sessionType) {
        Session session = conversations(owner()).get(peer);
        if (session != null) {
            session.messages.clear();
            session.unread = 0;
        }
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Session session : conversations(owner()).values()) {
            if (session.listed) {
                total += session.unread;
            }
        }
        return total;
    }

    @Override
    public void sendMessageReceipt(String sessionId, IMMessage message) {
        String reader = getAccount();
        if (reader != null && !isEmpty(sessionId)) {
            markRead(reader, sessionId, false);
        }
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    /** The registered parser, or null. */
    static synchronized MsgAttachmentParser attachmentParser() {
        return INSTANCE.attachmentParser;
    }

    /** A copy of owner's history with peer, oldest first. */
    synchronized List<IMMessage> history(String owner, String peer) {
        Session session = accounts.getOrDefault(owner, Collections.emptyMap()).get(peer);
        return session == null ? new ArrayList<>() : new ArrayList<>(session.messages);
    }

    // ---------------------------------------------------------------- profiles

    /** account's profile now has that name (see NimStandIn.setName). */
    synchronized void keepProfile(String account, String name) {
        profiles.put(account, new Profile(account, name));
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        return profiles.get(account);
    }

    @Override
    public synchronized InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accountList) {
        NimFuture<List<NimUserInfo>> future = new NimFuture<>();
        if (account == null) {
            future.fail(CODE_NOT_LOGGED_IN);
            return future;
        }
        List<NimUserInfo> found = new ArrayList<>();
        for (String a : accountList) {
            if (profiles.containsKey(a)) {
                found.add(profiles.get(a));
            }
        }
        future.succeed(found);
        return future;
    }

    // ---------------------------------------------------------------- observers

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveObservers.register(observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        receiptObservers.register(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        msgStatusObservers.register(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentObservers.register(observer, register);
    }

    // ---------------------------------------------------------------- helpers

    /** Messages handled while nobody is logged in are kept under the empty account. */
    private String owner() {
        return account == null ? "" : account;
    }

    private Map<String, Session> conversations(String owner) {
        return accounts.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    private Session session(String owner, String peer, SessionTypeEnum sessionType) {
        return conversations(owner).computeIfAbsent(peer, k -> new Session(peer, sessionType));
    }

    private NimMessage stored(IMMessage message) {
        Session session = conversations(owner()).get(message.getSessionId());
        int at = session == null ? -1 : indexOf(session.messages, message.getUuid());
        return at < 0 ? null : session.messages.get(at);
    }

    /** Adds the message in time order, or replaces the stored one with its uuid; true if added. */
    private static boolean keep(Session session, NimMessage m) {
        session.listed = true;
        int at = indexOf(session.messages, m.getUuid());
        if (at >= 0) {
            session.messages.set(at, m);
            return false;
        }
        int i = session.messages.size();
        while (i > 0 && session.messages.get(i - 1).getTime() > m.getTime()) {
            i--;
        }
        session.messages.add(i, m);
        return true;
    }

    private void countUnread(String owner, Session session, NimMessage m) {
        boolean open = owner.equals(account) && session.peer.equals(chatting);
        if (m.getDirect() == MsgDirectionEnum.In && m.countsUnread() && !open) {
            session.unread++;
        }
    }

    private static int indexOf(List<NimMessage> messages, String uuid) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    /** How many messages have a time at or before the given time (the list is in time order). */
    private static int countUpTo(List<NimMessage> messages, long time) {
        int n = 0;
        while (n < messages.size() && messages.get(n).getTime() <= time) {
            n++;
        }
        return n;
    }

    private static int countBefore(List<NimMessage> messages, long time) {
        int n = 0;
        while (n < messages.size() && messages.get(n).getTime() < time) {
            n++;
        }
        return n;
    }

    static NimMessage nim(IMMessage message) {
        if (!(message instanceof NimMessage)) {
            throw new IllegalArgumentException("NIM stand-in: messages must come from MessageBuilder");
        }
        return (NimMessage) message;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** One conversation of one account. */
    private static final class Session {
        final String peer;
        final SessionTypeEnum sessionType;
        final List<NimMessage> messages = new ArrayList<>();
        int unread;
        boolean listed;

        Session(String peer, SessionTypeEnum sessionType) {
            this.peer = peer;
            this.sessionType = sessionType;
        }

        RecentContact contact() {
            NimMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            return new Contact(peer, sessionType, unread, last == null ? null : last.getContent(),
                    last == null ? 0 : last.getTime());
        }
    }

    /** A snapshot of a conversation for the conversation list. */
    private static final class Contact implements RecentContact {
        private final String contactId;
        private final SessionTypeEnum sessionType;
        private final int unreadCount;
        private final String content;
        private final long time;

        Contact(String contactId, SessionTypeEnum sessionType, int unreadCount, String content, long time) {
            this.contactId = contactId;
            this.sessionType = sessionType;
            this.unreadCount = unreadCount;
            this.content = content;
            this.time = time;
        }

        @Override
        public String getContactId() {
            return contactId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return sessionType;
        }

        @Override
        public int getUnreadCount() {
            return unreadCount;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public long getTime() {
            return time;
        }
    }

    /** A user's profile: the name it was given, no avatar or extension. */
    private static final class Profile implements NimUserInfo {
        private final String account;
        private final String name;

        Profile(String account, String name) {
            this.account = account;
            this.name = name;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return null;
        }

        @Override
        public String getExtension() {
            return null;
        }
    }
}
