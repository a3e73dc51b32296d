/*
 * Drives the chat's input area inside the given root view. The constructor finds its views, hides
 * the common words, the actions and the stop bar, hooks the send, common-words and "+" buttons,
 * then hands each action its index and the container before calling ActionsPanel.init. Text goes
 * out through container.proxy, while the order card and tip messages are built from JSON into
 * attachments and returned unsent. reload swaps in a new container and repeats the action setup,
 * and toggle keeps at most one of the two fold-out panels open.
 */
package ca.jalvabex.android.im.business.session.module.input;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.api.model.BuriedPointBean;
import ca.jalvabex.android.im.api.model.session.SessionCustomization;
import ca.jalvabex.android.im.business.model.CommonWordsModel;
import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.business.session.actions.BaseAction;
import ca.jalvabex.android.im.business.session.module.Container;
import ca.jalvabex.android.im.business.session.parser.CustomAttachParser;
import ca.jalvabex.android.im.business.session.view.CommonWordsView;
import ca.jalvabex.android.im.business.session.viewholder.attachment.BaseOrderAttachment;
import ca.jalvabex.android.im.business.session.viewholder.attachment.OrderCustomerAttachment;
import ca.jalvabex.android.im.business.session.viewholder.attachment.TipCustomerAttachment;
import ca.jalvabex.android.im.business.utils.PointUtils;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * The chat's input: the text box and send button, the common words, the "+" actions and the
 * "chat closed" bar; it also builds the kit's custom messages (order card, tips).
 */
public class InputPanel implements DefaultLifecycleObserver {
    /**
     * Not final because reload replaces it; the actions get the new one through initActions.
     */
    private Container container;
    private final View view;
    private final List<BaseAction> actions;
    private SessionCustomization customization;
    /**
     * Null until setOrderInfo runs, and passed to PointUtils as it is.
     */
    private OrderInfoModel orderInfoModel;
    private IMMessage replyMessage;

    private final EditText editTextMessage;
    private final View textMessageLayout;
    private final View stopChattingLayout;
    private final TextView tvStopChatting;
    private final CommonWordsView commonWordsView;
    private final View actionsLayout;

    public InputPanel(Container container, View view, List<BaseAction> actions) {
        this.container = container;
        this.view = view;
        this.actions = actions;
        editTextMessage = view.findViewById(R.id.editTextMessage);
        textMessageLayout = view.findViewById(R.id.text_message_layout);
        stopChattingLayout = view.findViewById(R.id.stopChatting);
        tvStopChatting = view.findViewById(R.id.tvStopChatting);
        commonWordsView = view.findViewById(R.id.commonWords);
        actionsLayout = view.findViewById(R.id.actions_layout);
        stopChattingLayout.setVisibility(View.GONE);
        commonWordsView.setVisibility(View.GONE);
        actionsLayout.setVisibility(View.GONE);
        view.findViewById(R.id.buttonSendMessage).setOnClickListener(v -> onTextMessageSend());
        view.findViewById(R.id.ivCommonDes).setOnClickListener(v -> toggle(commonWordsView));
        view.findViewById(R.id.buttonMoreFuntionInText).setOnClickListener(v -> toggle(actionsLayout));
        commonWordsView.setOnWordClickListener(this::onCommonWordClick);
        // Runs last because it needs actionsLayout to be found already.
        initActions();
    }

    private void initActions() {
        for (int i = 0; i < actions.size(); i++) {
            // The index feeds BaseAction.makeRequestCode, so reordering the list changes each
            // action's request code.
            actions.get(i).setIndex(i);
            actions.get(i).setContainer(container);
        }
        ActionsPanel.init(actionsLayout, actions);
    }

    /** Sends the typed text; the box is emptied once the screen took the message. */
    private void onTextMessageSend() {
        // Trimmed, so whitespace-only input sends nothing and surrounding spaces are not sent.
        String text = editTextMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(container.account, container.sessionType, text);
        // The text stays in the box when the proxy returns false, so it can be sent again.
        if (container.proxy.sendMessage(message)) {
            editTextMessage.setText("");
        }
    }

    /** A quick reply goes into the text box, to be sent as typed. */
    private void onCommonWordClick(CommonWordsModel.CommonWordsDTO word) {
        // Logged as event 103 with the word's text before it is inserted.
        PointUtils.pointEvent(orderInfoModel, new BuriedPointBean(103).setCommonWords(word.getCommonWords()));
        // Replaces anything already typed rather than appending.
        editTextMessage.setText(word.getCommonWords());
        editTextMessage.setSelection(editTextMessage.getText().length());
        commonWordsView.setVisibility(View.GONE);
    }

    private void toggle(View panel) {
        // Read before collapse hides both panels, otherwise it would always see GONE. With the
        // actions open, tapping "+" gives show false and both stay hidden; tapping the common
        // words instead hides the actions and shows the words.
        boolean show = panel.getVisibility() != View.VISIBLE;
        // false keeps the keyboard up while switching panels.
        collapse(false);
        panel.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // The proxy hears only about opening, not closing.
            container.proxy.onInputPanelExpand();
        }
    }

    public void initCommonWords(List<CommonWordsModel.CommonWordsDTO> words) {
        commonWordsView.setData(words);
    }

    public void setOrderInfo(OrderInfoModel orderInfoModel) {
        this.orderInfoModel = orderInfoModel;
    }

    /** Closes the input for good and shows why. */
    public void stopChatting(String message) {
        // Hiding the text row as well leaves no way to type; switchRobotMode respects this.
        collapse(true);
        textMessageLayout.setVisibility(View.GONE);
        stopChattingLayout.setVisibility(View.VISIBLE);
        tvStopChatting.setText(message);
    }

    /** Folds the common words and actions away, and the keyboard when asked. */
    public void collapse(boolean hideKeyboard) {
        commonWordsView.setVisibility(View.GONE);
        actionsLayout.setVisibility(View.GONE);
        if (hideKeyboard) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextMessage.getWindowToken(), 0);
        }
    }

    /** Voice messages are not offered by this panel, so nothing is ever being recorded. */
    public boolean isRecording() {
        return false;
    }

    public IMMessage createOrderMessage(String orderJson) {
        // Each builder picks its type code from CustomAttachParser.MessageTypeEnum and fills the
        // attachment from the given JSON.
        return createCustomMessage(new OrderCustomerAttachment(CustomAttachParser.MessageTypeEnum.ORDER.getCode()), orderJson);
    }

    public IMMessage createUnReadTip(String tipJson) {
        return createCustomMessage(new TipCustomerAttachment(CustomAttachParser.MessageTypeEnum.UN_READ_TIP.getCode()), tipJson);
    }

    public IMMessage createInterceptTip(String tipJson) {
        return createCustomMessage(new TipCustomerAttachment(CustomAttachParser.MessageTypeEnum.INTERCEPT_TIP.getCode()), tipJson);
    }

    private IMMessage createCustomMessage(BaseOrderAttachment attachment, String json) {
        // The attachment reads its JSON first, then goes into a custom message to the container's
        // account with null content; the message is returned unsent.
        attachment.fromJson(json);
        return MessageBuilder.createCustomMessage(container.account, container.sessionType, null, attachment);
    }

    public void setReplyMessage(IMMessage message) {
        replyMessage = message;
    }

    public IMMessage getReplyMessage() {
        return replyMessage;
    }

    public void resetReplyMessage() {
        replyMessage = null;
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    /**
     * Re-running initActions resets every action's index and container and calls ActionsPanel.init
     * again on the same actions.
     */
    public void reload(Container container, SessionCustomization customization) {
        this.container = container;
        this.customization = customization;
        initActions();
    }

    /** There are no robot accounts in these chats: the panel stays in text mode. */
    public void switchRobotMode() {
        // The text row comes back only when the stop bar is hidden, so this never undoes
        // stopChatting.
        textMessageLayout.setVisibility(stopChattingLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every action sees every result; each must match its own request code, as PickImageAction
        // does, or it would react to results meant for others.
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onPause() {
        // Folding the panels and the keyboard on pause leaves the input closed when the screen
        // returns.
        collapse(true);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The lifecycle callback and the plain method share one path, which only clears the reply
        // message.
        onDestroy();
    }

    public void onDestroy() {
        replyMessage = null;
    }
}
