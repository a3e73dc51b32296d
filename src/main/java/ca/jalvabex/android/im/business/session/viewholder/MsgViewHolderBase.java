package ca.jalvabex.android.im.business.session.viewholder;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Base of a message row: inflates its content layout and binds one message into it.
 */
public abstract class MsgViewHolderBase {
    protected Context context;
    protected View view;
    protected IMMessage message;

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }
}
