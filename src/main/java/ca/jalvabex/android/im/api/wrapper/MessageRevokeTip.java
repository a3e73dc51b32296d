/*
 * Builds the text shown in place of a revoked message, chosen by comparing the revoker with
 * otherAccount and with the logged-in IM account.
 */
package ca.jalvabex.android.im.api.wrapper;

import android.text.TextUtils;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.api.FTUIKit;
import ca.jalvabex.android.im.common.net.utils.ContextUtils;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;

public class MessageRevokeTip {
    public static String getRevokeTipContent(IMMessage item, String otherAccount) {
        String revokeAccount = item.getFromAccount();
        String tip = "";
        // For a robot message sent by the robot, the robot's account counts as the revoker.
        if(item.getMsgType() == MsgTypeEnum.robot){
            RobotAttachment attachment = (RobotAttachment) item.getAttachment();
            if(attachment.isRobotSend()){
                revokeAccount = attachment.getFromRobotAccount();
            }
        }

        // A non-empty otherAccount that differs from the revoker gives the generic revoke tip; an
        // empty otherAccount always falls through to the session-type branch.
        if(!TextUtils.isEmpty(otherAccount)&&!otherAccount.equals(revokeAccount)){
            // 撤回者的账号与传入账号不同，使用他人撤回的提示
            tip = getRevokeTipOfOther(item.getSessionId(), item.getSessionType(), otherAccount);
        }else {
            // Only P2P sessions get a tip here, chosen by the revoker; other session types return
            // an empty string.
            if(item.getSessionType() == SessionTypeEnum.P2P) {
                // A revoker equal to the current FTUIKit account gives ft_you_revock_a_message,
                // and any other revoker gives ft_other_party_revock_a_message.
                tip = revokeAccount.equals(FTUIKit.getAccount()) ? ContextUtils.getContext().getString(R.string.ft_you_revock_a_message) : ContextUtils.getContext().getString(R.string.ft_other_party_revock_a_message);
            }
        }
        return tip;
    }

    public static String getRevokeTipOfOther(String sessionId, SessionTypeEnum typeEnum,String account) {
        return ContextUtils.getContext().getString(R.string.ft_revock_message);
    }
}
