package ca.jalvabex.android.im.api.point;

import ca.jalvabex.android.im.api.model.BuriedPointBean;
import ca.jalvabex.android.im.business.model.OrderInfoModel;

/**
 * Turns one analytics command of the chat screen into the host's event.
 */
public interface IPointStrategy {
    void onBuriedPoint(OrderInfoModel orderInfoModel, BuriedPointBean buriedPointBean);

    int getCmd();
}
