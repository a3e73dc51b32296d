package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgThreadOption;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the NetEase NIM SDK, which cannot be had here:
 * the one IMMessage implementation, made by MessageBuilder. The sender's and the receiver's copy
 * of a message share its uuid; the receiver's copy has direction In and the sender's account as
 * session id.
 */
public final class NimMessage implements IMMessage {
    private static final long serialVersionUID = 1L;

    private final String uuid;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private MsgTypeEnum msgType;
    private MsgDirectionEnum direct;
    private MsgStatusEnum status;
    private AttachStatusEnum attachStatus;
    private long time;
    private String content;
    private MsgAttachment attachment;
    private CustomMessageConfig config;
    private HashMap<String, Object> remoteExtension;
    private String pushContent;
    private HashMap<String, Object> pushPayload;
    private final MsgThreadOption threadOption = new MsgThreadOption();
    private boolean remoteRead;

    private NimMessage(String uuid) {
        this.uuid = uuid;
    }

    /** A new message of the current account: direction Out, status sending, time now. */
    public static NimMessage outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                                      String content, MsgAttachment attachment) {
        NimMessage m = new NimMessage(UUID.randomUUID().toString());
        m.sessionId = sessionId;
        m.sessionType = sessionType;
        m.fromAccount = NimStore.get().getAccount();
        m.msgType = msgType;
        m.direct = MsgDirectionEnum.Out;
        m.status = MsgStatusEnum.sending;
        m.attachStatus = attachment instanceof ImageAttachment ? AttachStatusEnum.transferred : AttachStatusEnum.def;
        m.time = System.currentTimeMillis();
        m.content = content;
        m.attachment = attachment;
        return m;
    }

    /** The copy the peer gets; an image is not downloaded there yet. */
    NimMessage receivedCopy() {
        NimMessage m = new NimMessage(uuid);
        m.sessionId = fromAccount;
        m.sessionType = sessionType;
        m.fromAccount = fromAccount;
        m.msgType = msgType;
        m.direct = MsgDirectionEnum.In;
        m.status = MsgStatusEnum.success;
        m.time = time;
        m.content = content;
        if (attachment instanceof ImageAttachment) {
            m.attachment = ((ImageAttachment) attachment).copyForReceiver();
            m.attachStatus = AttachStatusEnum.def;
        } else {
            // a custom attachment travels as its JSON and is rebuilt by the registered parser
            MsgAttachmentParser parser = msgType == MsgTypeEnum.custom ? NimStore.attachmentParser() : null;
            m.attachment = parser == null || attachment == null ? attachment : parser.parse(attachment.toJson(false));
            m.attachStatus = attachStatus;
        }
        m.config = config;
        m.remoteExtension = remoteExtension;
        m.pushContent = pushContent;
        m.pushPayload = pushPayload;
        m.threadOption.setThreadMsgIdClient(threadOption.getThreadMsgIdClient());
        return m;
    }

    /** Whether this message raises the receiver's unread count. */
    boolean countsUnread() {
        return config == null || config.enableUnreadCount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    void setRemoteRead(boolean remoteRead) {
        this.remoteRead = remoteRead;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage other) {
        return other != null && uuid.equals(other.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public boolean isRemoteRead() {
        return remoteRead;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload == null ? null : new HashMap<>(pushPayload);
    }

    @Override
    public MsgThreadOption getThreadOption() {
        return threadOption;
    }

    @Override
    public String toString() {
        return "NimMessage{" + uuid + ", " + fromAccount + " -> " + sessionId + ", " + msgType + ", " + direct
                + ", " + status + ", " + content + "}";
    }
}
