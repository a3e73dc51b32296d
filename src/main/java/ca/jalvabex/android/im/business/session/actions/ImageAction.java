/*
 * Turns a picked image file into an image message for the current session and sends it. The icon,
 * the label and the permission callback are handed to the picking base class.
 */
package ca.jalvabex.android.im.business.session.actions;

import ca.jalvabex.android.im.R;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.function.Consumer;

public class ImageAction extends PickImageAction {

    public ImageAction(Consumer<Void> reqReadAndWritePermissionSuccess) {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo, true, reqReadAndWritePermissionSuccess);
    }

    @Override
    protected void onPicked(File file) {
        // The file's own name is used as the message's display name.
        IMMessage message = MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName());
        sendMessage(message, true);
    }
}
