/*
 * Reports a camera tap. Customers send cEventStr with order type and status. HORSE_MAN sends
 * dEventStr with an empty map. Each event is queued as a PointTask on FTSingleThreadExecutor's
 * shared instance, so the callback runs off the caller's thread.
 */
package ca.jalvabex.android.im.api.point;

import ca.jalvabex.android.im.api.model.BuriedPointBean;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.common.framework.FTSingleThreadExecutor;

import java.util.HashMap;
import java.util.Map;

public class PointCodeImTakePhotoHandler extends BaseStrategyHandler implements IPointStrategy {

    protected String cEventStr = "CappImPageCameraClick";

    protected String dEventStr = "ImPageCameraClick";

    @Override
    public void onBuriedPoint(OrderInfoModel orderInfoModel, BuriedPointBean buriedPointBean) {
        // A null role, or a role outside these two, sends nothing. orderInfoModel is read only in
        // this branch.
        if (PersonRoleEnum.CUSTOMER.equals(BusinessOptions.personRoleEnum)) {
            Map<String, String> data = new HashMap<>(8);
            data.put("orderType", orderInfoModel.getShippingType());
            data.put("orderStatus", orderInfoModel.getStatus());

            FTSingleThreadExecutor.getInstance()
                    .execute(new PointTask(cEventStr, data));
        } else if (PersonRoleEnum.HORSE_MAN.equals(BusinessOptions.personRoleEnum)) {
            // The event carries no fields, because neither argument is read for this role.
            Map<String, String> data = new HashMap<>(8);

            FTSingleThreadExecutor.getInstance()
                    .execute(new PointTask(dEventStr, data));
        }
    }

    @Override
    public int getCmd() {
        return 106;
    }
}
