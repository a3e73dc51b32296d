package ca.jalvabex.android.im.business.state;

import ca.jalvabex.android.im.business.model.OrderPhoneModel;

/**
 * A page state that carries the OrderPhoneModel of a successful request.
 */
public class OrderPhoneState extends BasePageState {
    private OrderPhoneModel model;

    public OrderPhoneState(PageState pageState, OrderPhoneModel model) {
        super(pageState);
        this.model = model;
    }

    public OrderPhoneState(PageState pageState, String errorMsg) {
        super(pageState, errorMsg);
    }

    public OrderPhoneModel getModel() {
        return model;
    }
}
