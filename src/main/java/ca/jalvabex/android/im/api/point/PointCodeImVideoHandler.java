/*
 * Reports a video tap. Customers send cEventStr with order type and status. HORSE_MAN sends
 * dEventStr with an empty map. The task runs on FTSingleThreadExecutor's shared instance. Here the
 * event names are final, so subclasses can read them but not reassign them.
 */
package ca.jalvabex.android.im.api.point;

import ca.jalvabex.android.im.api.model.BuriedPointBean;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.common.framework.FTSingleThreadExecutor;

import java.util.HashMap;
import java.util.Map;

public class PointCodeImVideoHandler extends BaseStrategyHandler implements IPointStrategy {

    protected final String cEventStr = "CappImPageVideoClick";
    protected final String dEventStr = "ImPageVideoClick";

    @Override
    public void onBuriedPoint(OrderInfoModel orderInfoModel,
                              BuriedPointBean buriedPointBean) {
        // A role outside these two, or a null role, sends no event. orderInfoModel is read only in
        // this branch.
        if (PersonRoleEnum.CUSTOMER.equals(BusinessOptions.personRoleEnum)) {
            Map<String, String> data = new HashMap<>(8);
            data.put("orderType", orderInfoModel.getShippingType());
            data.put("orderStatus", orderInfoModel.getStatus());
            FTSingleThreadExecutor.getInstance()
                    .execute(new PointTask(cEventStr, data));
        } else if (PersonRoleEnum.HORSE_MAN.equals(BusinessOptions.personRoleEnum)) {
            // Neither argument is read, so this event has no fields.
            Map<String, String> data = new HashMap<>(8);
            FTSingleThreadExecutor.getInstance()
                    .execute(new PointTask(dEventStr, data));
        }
    }

    @Override
    public int getCmd() {
        return 107;
    }

}
