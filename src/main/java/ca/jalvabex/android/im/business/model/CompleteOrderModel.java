package ca.jalvabex.android.im.business.model;

import java.io.Serializable;
import java.util.List;

/**
 * The completion message of an order: the delivery photo and the lines of text, some of which
 * link to the review page.
 */
public class CompleteOrderModel implements Serializable {
    private String orderSn;
    private String imgText;
    private String imgLink;
    private List<OrderDoneTextBean> orderDoneText;

    public String getOrderSn() {
        return orderSn;
    }

    public String getImgText() {
        return imgText;
    }

    public String getImgLink() {
        return imgLink;
    }

    public List<OrderDoneTextBean> getOrderDoneText() {
        return orderDoneText;
    }

    /** One piece of the text: plain (type 0) or the review link (type 1), in its colour. */
    public static class OrderDoneTextBean implements Serializable {
        private int type;
        private String text;
        private String color;

        public boolean isNormalText() {
            return type == 0;
        }

        public boolean isEvaluateType() {
            return type == 1;
        }

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }
    }
}
