package ca.jalvabex.android.im.api.model.session;

import ca.jalvabex.android.im.business.session.actions.BaseAction;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Per-chat customisation: extra "+" actions, the background, and which messages may be sent.
 */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
    public String backgroundUri;
    public int backgroundColor;

    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }
}
