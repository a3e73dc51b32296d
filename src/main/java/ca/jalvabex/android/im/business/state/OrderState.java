package ca.jalvabex.android.im.business.state;

import ca.jalvabex.android.im.business.model.OrderInfoModel;

/**
 * A page state that carries the OrderInfoModel of a successful request.
 */
public class OrderState extends BasePageState {
    private OrderInfoModel model;

    public OrderState(PageState pageState, OrderInfoModel model) {
        super(pageState);
        this.model = model;
    }

    public OrderState(PageState pageState, String errorMsg) {
        super(pageState, errorMsg);
    }

    public OrderInfoModel getModel() {
        return model;
    }
}
