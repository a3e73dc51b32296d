/*
 * Keeps the chat's message list in step with NIM. The items list holds the messages, with the end
 * treated as newest, and the adapter shows headerCount empty header rows before them, so a
 * message's list position is headerCount plus its index in items. loadMessageData fills the list
 * from a fresh query, and scrolling to the top puts older pages in front of the first item.
 * Incoming, sent and status-changed messages are matched by uuid, so each message appears once and
 * is replaced in place. The status observer registered in the constructor is removed only by
 * onDestroy.
 */
package ca.jalvabex.android.im.business.session.module.list;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.session.activity.FTWatchMessagePictureActivity;
import ca.jalvabex.android.im.business.session.helper.MsgBkImageView;
import ca.jalvabex.android.im.business.session.module.Container;
import ca.jalvabex.android.im.business.session.viewholder.MsgViewHolderBase;
import ca.jalvabex.android.im.business.session.viewholder.MsgViewHolderUnknown;
import ca.jalvabex.android.im.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import ca.jalvabex.android.im.impl.FTUIKitImpl;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's message list: loads the history from NIM (older pages on scrolling to the top), adds
 * sent and received messages, follows their send state, and sends the read receipt.
 */
public class MessageListPanelEx implements DefaultLifecycleObserver {
    /**
     * Replaced by reload; supplies the peer account, session type, activity and proxy used
     * throughout, and is handed to the adapter.
     */
    private Container container;
    private final View rootView;
    /**
     * When set, the history query starts from this message, and it is appended as the last item
     * after each full load.
     */
    private IMMessage anchor;
    private final RecyclerView listView;
    /**
     * Messages in display order with the newest at the end; index i is shown at adapter position i
     * + headerCount.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;
    /**
     * Number of empty header rows before the messages; it only grows, by one per addHeader call.
     */
    private int headerCount;
    /**
     * Set while an older-page query runs, so repeated scroll events start only one query.
     */
    private boolean loadingOld;

    /**
     * Kept in a field so the same observer instance can be unregistered in onDestroy.
     */
    private final Observer<IMMessage> msgStatusObserver = this::onMessageStatusChange;

    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote) {
        this.container = container;
        this.rootView = rootView;
        this.anchor = anchor;
        listView = rootView.findViewById(R.id.messageListView);
        adapter = new MsgAdapter(container);
        listView.setLayoutManager(new LinearLayoutManager(container.activity));
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires only when scrolling upward (dy < 0) and the list can no longer scroll up,
                // that is, when the top row is reached.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    loadOlder();
                }
            }
        });
        // Paired with the unregister call in onDestroy; status updates arrive in
        // onMessageStatusChange.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgStatusObserver, true);
    }

    /** Loads the latest page of the history (up to the anchor message when one was given). */
    public void loadMessageData() {
        // Without an anchor, an empty message in this session stamped with the current time is the
        // starting point, so the older-direction query returns the latest page.
        IMMessage from = anchor != null ? anchor
                : MessageBuilder.createEmptyMessage(container.account, container.sessionType, System.currentTimeMillis());
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, pageSize(), true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // Replaces the list wholesale; the result code is not checked, so a null
                        // result leaves only the anchor, or an empty list when there is no anchor.
                        items.clear();
                        if (result != null) {
                            items.addAll(result);
                        }
                        if (anchor != null) {
                            // The anchor goes after the results as the last, newest item.
                            items.add(anchor);
                        }
                        adapter.notifyDataSetChanged();
                        scrollToBottom();
                        // Runs after the list is filled because sendReceipt looks for the newest
                        // incoming message in items.
                        sendReceipt();
                    }
                });
    }

    private void loadOlder() {
        // Skips when a page is already loading, and when the list is empty because there is no
        // first message to page back from.
        if (loadingOld || items.isEmpty()) {
            return;
        }
        loadingOld = true;
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(items.get(0), QueryDirectionEnum.QUERY_OLD, pageSize(), true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // Cleared whatever the outcome, so a failed query does not block later
                        // scrolls.
                        loadingOld = false;
                        if (result != null && !result.isEmpty()) {
                            // Inserted at the front so the older messages sit above the current
                            // ones.
                            items.addAll(0, result);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private int pageSize() {
        // Read from the UI kit options on each call, so a changed option applies to the next
        // query.
        return FTUIKitImpl.getOptions().messageCountLoadOnce;
    }

    /**
     * Swaps the session and the anchor, hands the new container to the adapter and loads afresh;
     * headerCount and the status observer are kept.
     */
    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        this.anchor = anchor;
        adapter.setContainer(container);
        loadMessageData();
    }

    /** Adds the messages of this chat that are not in the list yet. */
    public void onIncomingMessage(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage message : messages) {
            // Takes only messages whose session id is the current peer's account and whose uuid is
            // not already listed, so a repeated delivery adds nothing.
            if (TextUtils.equals(message.getSessionId(), container.account) && indexOf(message.getUuid()) < 0) {
                items.add(message);
                added = true;
            }
        }
        // The view is refreshed and scrolled only when something was added.
        if (added) {
            adapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    public void onMsgSend(IMMessage message) {
        // A message already listed by uuid is replaced in place; otherwise it is appended as the
        // newest.
        int at = indexOf(message.getUuid());
        if (at >= 0) {
            items.set(at, message);
        } else {
            items.add(message);
        }
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * Called by the SDK observer; messages not in the list, such as those of other chats, are
     * ignored.
     */
    private void onMessageStatusChange(IMMessage message) {
        int at = indexOf(message.getUuid());
        if (at >= 0) {
            items.set(at, message);
            // Adds headerCount because adapter positions count header rows first; with 2 headers,
            // item 0 is at position 2.
            adapter.notifyItemChanged(at + headerCount);
        }
    }

    /** Tells the peer the newest message they sent has been read. */
    public void sendReceipt() {
        // Walks from the newest end and stops at the first incoming message, so at most one
        // receipt is sent; if no message is incoming, none is sent.
        for (int i = items.size() - 1; i >= 0; i--) {
            IMMessage message = items.get(i);
            if (message.getDirect() == MsgDirectionEnum.In) {
                NIMClient.getService(MsgService.class).sendMessageReceipt(container.account, message);
                return;
            }
        }
    }

    /** The peer read our messages: their read marks change. */
    public void receiveReceipt() {
        refreshMessageList();
    }

    public void refreshMessageItem(String uuid) {
        int at = indexOf(uuid);
        if (at >= 0) {
            // Same header offset as in onMessageStatusChange; an unknown uuid does nothing.
            adapter.notifyItemChanged(at + headerCount);
        }
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        // Guarded because position getItemCount() - 1 would be -1 for an empty adapter; header
        // rows count toward the total.
        if (adapter.getItemCount() > 0) {
            listView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /** Room at the top of the list for the courier's address bar. */
    public void addHorseManLocationHeader() {
        addHeader();
    }

    /** Room at the top of the list for the customer's order status card. */
    public void addOrderStatusCardHeader() {
        addHeader();
    }

    /**
     * Header rows are empty Views made by the adapter; each one added shifts every message
     * position down by one.
     */
    private void addHeader() {
        headerCount++;
        adapter.notifyDataSetChanged();
    }

    public void setChattingBackground(String uriString, int color) {
        // A non-empty uri wins and is loaded into the background image view; otherwise a non-zero
        // color is set on the list; with neither, nothing changes.
        if (!TextUtils.isEmpty(uriString)) {
            MsgBkImageView background = rootView.findViewById(R.id.message_activity_background);
            background.setImageURI(Uri.parse(uriString));
        } else if (color != 0) {
            listView.setBackgroundColor(color);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
        refreshMessageList();
    }

    public void onPause() {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        onDestroy();
    }

    public void onDestroy() {
        // Unregisters the observer from the constructor; the lifecycle callback ends here too.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgStatusObserver, false);
    }

    /**
     * Linear search by uuid that returns -1 when the uuid is absent; callers treat any negative
     * result as not listed.
     */
    private int indexOf(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    /** What a plain row shows for the message. */
    static String describe(IMMessage message) {
        // Image messages show their type name in brackets instead of content; other messages show
        // their content, or an empty string when it is null.
        if (message.getMsgType() == MsgTypeEnum.image) {
            return "[" + message.getMsgType().name() + "]";
        }
        return message.getContent() == null ? "" : message.getContent();
    }

    /**
     * Text, picture and notice messages get a plain row; custom messages get the row of the view
     * holder registered for their attachment (MsgViewHolderUnknown when there is none).
     */
    private class MsgAdapter extends BaseMultiItemFetchLoadAdapter {
        /**
         * View types: 0 is a header, 1 a plain row, and 2 upward one type per holder class, in
         * holderTypes order.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_PLAIN = 1;
        /**
         * Grows as new holder classes are met; an entry's index fixes its view type, and entries
         * are only ever added.
         */
        private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

        MsgAdapter(Container container) {
            super(container);
        }

        @Override
        public int getItemCount() {
            return headerCount + items.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount) {
                return TYPE_HEADER;
            }
            IMMessage message = items.get(position - headerCount);
            Class<? extends MsgViewHolderBase> holder = null;
            if (message.getMsgType() == MsgTypeEnum.custom) {
                // A custom message with no attachment, or with no holder registered for it, falls
                // back to MsgViewHolderUnknown.
                holder = message.getAttachment() == null ? null : FTUIKitImpl.getMsgItemViewHolder(message.getAttachment().getClass());
                holder = holder == null ? MsgViewHolderUnknown.class : holder;
            } else if (message.getMsgType() == MsgTypeEnum.tip) {
                // Tip messages get the kit's tip holder; if that returns null they use the plain
                // row.
                holder = FTUIKitImpl.getTipMsgViewHolder();
            }
            if (holder == null) {
                return TYPE_PLAIN;
            }
            if (!holderTypes.contains(holder)) {
                holderTypes.add(holder);
            }
            // Example: the first holder class met gets index 0 and type 2, and the second gets
            // type 3.
            return TYPE_PLAIN + 1 + holderTypes.indexOf(holder);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_HEADER) {
                view = new View(parent.getContext());
            } else if (viewType == TYPE_PLAIN) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_message_item_text, parent, false);
            } else {
                // A custom row is a full-width frame holding the holder's inflated content; the
                // holder object is kept in the frame's tag for binding.
                FrameLayout frame = new FrameLayout(parent.getContext());
                frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                try {
                    // Maps the view type back to its class (type 2 to index 0) and builds it
                    // through the constructor taking the adapter; a class without that constructor
                    // fails with IllegalStateException.
                    MsgViewHolderBase holder = holderTypes.get(viewType - TYPE_PLAIN - 1)
                            .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
                    holder.inflate(frame);
                    frame.setTag(holder);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                view = frame;
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Header rows have nothing to bind.
            if (position < headerCount) {
                return;
            }
            IMMessage message = items.get(position - headerCount);
            // Rows built for a holder carry it in their tag and hand binding to it.
            if (holder.itemView.getTag() instanceof MsgViewHolderBase) {
                ((MsgViewHolderBase) holder.itemView.getTag()).bind(message);
                return;
            }
            TextView body = holder.itemView.findViewById(R.id.nim_message_item_text_body);
            body.setText(describe(message));
            // Tips are centred with no bubble; outgoing messages go to the end with the right
            // background, incoming ones to the start with the left.
            boolean tip = message.getMsgType() == MsgTypeEnum.tip;
            ((LinearLayout) holder.itemView).setGravity(tip ? Gravity.CENTER_HORIZONTAL
                    : message.getDirect() == MsgDirectionEnum.Out ? Gravity.END : Gravity.START);
            body.setBackgroundResource(tip ? 0 : message.getDirect() == MsgDirectionEnum.Out
                    ? FTUIKitImpl.getOptions().messageRightBackground : FTUIKitImpl.getOptions().messageLeftBackground);
            // Failed sends show red text.
            body.setTextColor(message.getStatus() == MsgStatusEnum.fail ? Color.RED : Color.BLACK);
            // The long click is consumed only when the proxy allows it.
            holder.itemView.setOnLongClickListener(v -> container.proxy.isLongClickEnabled());
            // a picture opens in the viewer, which fetches the original
            holder.itemView.setOnClickListener(message.getMsgType() == MsgTypeEnum.image
                    ? v -> FTWatchMessagePictureActivity.start(container.activity, message) : null);
        }
    }
}
