package ca.jalvabex.android.im.business.session.viewholder.attachment;

import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.business.utils.GsonUtils;

/**
 * Custom message data of the order card a customer sends before the first message: a OrderInfoModel as JSON.
 */
public class OrderCustomerAttachment extends BaseOrderAttachment {
    private OrderInfoModel orderInfoModel;

    public OrderCustomerAttachment(String type) {
        super(type);
    }

    public OrderCustomerAttachment(String type, OrderInfoModel orderInfoModel) {
        super(type);
        this.orderInfoModel = orderInfoModel;
    }

    public OrderInfoModel getOrderInfoModel() {
        return orderInfoModel;
    }

    @Override
    protected String packData() {
        return GsonUtils.toJsonWithNullField(orderInfoModel);
    }

    @Override
    protected void parseData(String data) {
        orderInfoModel = GsonUtils.fromJson(data, OrderInfoModel.class);
    }
}
