/*
 * Fallback holder for messages that have no dedicated view: it shows a fixed "not supported"
 * string in a padded text bubble.
 */
package ca.jalvabex.android.im.business.session.viewholder;

import android.widget.TextView;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import ca.jalvabex.android.im.common.util.sys.ScreenUtil;
import ca.jalvabex.android.im.impl.FTUIKitImpl;

/**
 * 未知消息tip
 */
public class MsgViewHolderUnknown extends MsgViewHolderBase {

    private TextView bodyTextView;

    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    public void inflateContentView() {
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        bodyTextView.setText(getDisplayText());
    }

    private void layoutDirection() {
        // 10dp of horizontal padding and 8dp of vertical padding are converted to pixels on each
        // bind.
        bodyTextView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10),
                ScreenUtil.dip2px(8));
        // Received messages use the left bubble background from the kit options and sent ones use
        // the right.
        if (isReceivedMessage()) {
            bodyTextView.setBackgroundResource(FTUIKitImpl.getOptions().messageLeftBackground);

        } else {
            bodyTextView.setBackgroundResource(FTUIKitImpl.getOptions().messageRightBackground);
        }
    }

    /**
     * The text always comes from a string resource; subclasses can override this to show other
     * text.
     */
    protected String getDisplayText() {
        return context.getString(R.string.message_type_not_support_version);
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

}
