package ca.jalvabex.android.im.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import ca.jalvabex.android.im.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import ca.jalvabex.android.im.impl.FTUIKitImpl;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Base of a message row of one kind: inflates its content layout once, binds each message into it
 * and puts it in the bubble of its side; subclasses say what the row looks like and does.
 */
public abstract class MsgViewHolderBase {
    private final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    public BaseMultiItemFetchLoadAdapter getMsgAdapter() {
        return adapter;
    }

    /** Inflates the row's content into the row's frame. */
    public View inflate(FrameLayout parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
        parent.addView(view);
        view.setOnClickListener(v -> onItemClick());
        inflateContentView();
        return view;
    }

    /** Binds the message; the content sits on its sender's side, or in the middle. */
    public void bind(IMMessage message) {
        this.message = message;
        bindContentView();
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = isMiddleItem() ? Gravity.CENTER_HORIZONTAL
                    : isReceivedMessage() ? Gravity.START : Gravity.END;
        }
        if (isShowBubble()) {
            view.setBackgroundResource(isReceivedMessage() ? leftBackground() : rightBackground());
        } else {
            view.setBackground(null);
        }
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected int leftBackground() {
        return FTUIKitImpl.getOptions().messageLeftBackground;
    }

    protected int rightBackground() {
        return FTUIKitImpl.getOptions().messageRightBackground;
    }

    public void onItemClick() {
    }

    /** A row in the middle of the list (a notice), not on either side. */
    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean shouldDisplayReceipt() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected boolean isShowTime() {
        return true;
    }
}
