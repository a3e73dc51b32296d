/*
 * Carries a CompleteOrderModel through a custom message: packData writes it as JSON with null
 * fields included, and parseData rebuilds it from that JSON.
 */
package ca.jalvabex.android.im.business.session.viewholder.attachment;

import ca.jalvabex.android.im.business.model.CompleteOrderModel;
import ca.jalvabex.android.im.business.utils.GsonUtils;

/**
 * Custom message data of the completion message of an order: a CompleteOrderModel as JSON.
 */
public class CompleteOrderCustomerAttachment extends BaseOrderAttachment {
    /**
     * Null after the type-only constructor until parseData fills it.
     */
    private CompleteOrderModel completeOrderModel;

    public CompleteOrderCustomerAttachment(String type) {
        super(type);
    }

    public CompleteOrderCustomerAttachment(String type, CompleteOrderModel completeOrderModel) {
        super(type);
        this.completeOrderModel = completeOrderModel;
    }

    public CompleteOrderModel getCompleteOrderModel() {
        return completeOrderModel;
    }

    @Override
    protected String packData() {
        return GsonUtils.toJsonWithNullField(completeOrderModel);
    }

    @Override
    protected void parseData(String data) {
        completeOrderModel = GsonUtils.fromJson(data, CompleteOrderModel.class);
    }
}
