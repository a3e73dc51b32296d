/*
 * Turns custom message attachment JSON into attachment objects and builds that JSON. parse reads
 * an envelope of "type" and "data". The type code from MessageTypeEnum picks the attachment class,
 * and the data string is handed to that object's fromJson. packData writes the same envelope, so
 * its output can be read back by parse.
 */
package ca.jalvabex.android.im.business.session.parser;

import ca.jalvabex.android.im.business.session.viewholder.attachment.BaseOrderAttachment;
import ca.jalvabex.android.im.business.session.viewholder.attachment.CompleteOrderCustomerAttachment;
import ca.jalvabex.android.im.business.session.viewholder.attachment.OrderCustomerAttachment;
import ca.jalvabex.android.im.business.session.viewholder.attachment.TipCustomerAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAttachParser implements MsgAttachmentParser {
    public static final String TYPE = "type";
    public static final String DATA = "data";

    @Override
    public MsgAttachment parse(String json) {
        // Stays null for any type without a branch, including "other" or a missing key, so parse
        // returns null.
        BaseOrderAttachment attachment = null;
        try {
            JSONObject object = new JSONObject(json);
            String type = object.optString(TYPE);
            String data = object.optString(DATA);
            if (MessageTypeEnum.ORDER.getCode().equals(type)){
                attachment = new OrderCustomerAttachment(MessageTypeEnum.ORDER.getCode());
            } else if (MessageTypeEnum.COMPLETE_ORDER.getCode().equals(type)) {
                attachment = new CompleteOrderCustomerAttachment(MessageTypeEnum.COMPLETE_ORDER.getCode());
            } else if (MessageTypeEnum.UN_READ_TIP.getCode().equals(type)) {
                // Both tip codes share one class and are told apart only by the code passed in.
                attachment = new TipCustomerAttachment(MessageTypeEnum.UN_READ_TIP.getCode());
            } else if (MessageTypeEnum.INTERCEPT_TIP.getCode().equals(type)) {
                attachment = new TipCustomerAttachment(MessageTypeEnum.INTERCEPT_TIP.getCode());
            }

            if (attachment != null) {
                // If fromJson throws, the catch below still returns the already-created
                // attachment.
                attachment.fromJson(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }

    public enum MessageTypeEnum {
        ORDER("order","订单"),
        COMPLETE_ORDER("completeOrder", "完单消息"),
        UN_READ_TIP("unReadTip", "未读消息超时提示"),
        INTERCEPT_TIP("interceptTip", "易盾拦截消息提示"),
        other("other","其他消息");
        private String code;
        private String des;
        private MessageTypeEnum(String code, String des){
            this.code=code;
            this.des=des;
        }
        public String getCode() {
            return code;
        }
        public void setCode(String code) {
            this.code = code;
        }
        public String getDes() {
            return des;
        }
        public void setDes(String des) {
            this.des = des;
        }
    }


    /**
     * data is omitted when null; packData("order", null) gives {"type":"order"}, which parse reads
     * with data as an empty string.
     */
    public static String packData(String type, String data) {
        JSONObject object = new JSONObject();
        try {
            object.put(TYPE, type);
            if (data != null) {
                object.put(DATA, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
