/*
 * Base for custom message attachments tagged with a type string: toJson wraps the subclass's
 * packData output with that type through CustomAttachParser, and fromJson passes incoming data to
 * the subclass's parseData.
 */
package ca.jalvabex.android.im.business.session.viewholder.attachment;

import ca.jalvabex.android.im.business.session.parser.CustomAttachParser;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class BaseOrderAttachment implements MsgAttachment {

    protected String type;

    BaseOrderAttachment(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * A null payload is skipped, so parseData never receives null.
     */
    public void fromJson(String data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean b) {
        return CustomAttachParser.packData(type, packData());
    }

    protected abstract String packData();

    protected abstract void parseData(String data);
}
