/*
 * Reports the custom type code of a chat message, for callers that branch on the kind of message.
 */
package ca.jalvabex.android.im.business.session.helper;

import ca.jalvabex.android.im.business.session.parser.CustomAttachParser;
import ca.jalvabex.android.im.business.session.viewholder.attachment.BaseOrderAttachment;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageHelper {

    /** The custom type code of the message ("order", "unReadTip", ...), or "other". */
    public static String getIMMessageType(IMMessage message) {
        // A null message, or any attachment other than a BaseOrderAttachment, null included, falls
        // back to the other code.
        if (message != null && message.getAttachment() instanceof BaseOrderAttachment) {
            return ((BaseOrderAttachment) message.getAttachment()).getType();
        }
        return CustomAttachParser.MessageTypeEnum.other.getCode();
    }
}
