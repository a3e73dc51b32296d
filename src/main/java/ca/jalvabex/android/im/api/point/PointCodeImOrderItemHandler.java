/*
 * Reports a tap on the order item. Customer and HORSE_MAN send the same two fields, order type and
 * order status. They differ only in the event name, cEventStr or dEventStr. The map goes to a
 * PointTask run by FTSingleThreadExecutor's shared instance. The event names are private here,
 * unlike the protected ones in most sibling handlers.
 */
package ca.jalvabex.android.im.api.point;

import ca.jalvabex.android.im.api.model.BuriedPointBean;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.common.framework.FTSingleThreadExecutor;

import java.util.HashMap;
import java.util.Map;

public class PointCodeImOrderItemHandler extends BaseStrategyHandler implements IPointStrategy {

    private String cEventStr = "CappImPageOrderInfosClick";

    private String dEventStr = "ImPageOrderClick";

    @Override
    public void onBuriedPoint(OrderInfoModel orderInfoModel, BuriedPointBean buriedPointBean) {
        // Both branches read orderInfoModel, and no branch reads buriedPointBean. Any other role,
        // or a null role, sends nothing.
        if (PersonRoleEnum.CUSTOMER.equals(BusinessOptions.personRoleEnum)) {
            Map<String, String> data = new HashMap<>(8);
            data.put("orderType", orderInfoModel.getShippingType());
            data.put("orderStatus", orderInfoModel.getStatus());
            FTSingleThreadExecutor.getInstance()
                    .execute(new PointTask(cEventStr, data));
        } else if (PersonRoleEnum.HORSE_MAN.equals(BusinessOptions.personRoleEnum)) {
            Map<String, String> data = new HashMap<>(8);
            data.put("orderType", orderInfoModel.getShippingType());
            data.put("orderStatus", orderInfoModel.getStatus());
            FTSingleThreadExecutor.getInstance()
                    .execute(new PointTask(dEventStr, data));
        }
    }

    @Override
    public int getCmd() {
        return 109;
    }
}
