/*
 * Reports an emoji tap on the buried-point callback. It branches on the role in BusinessOptions.
 * Customers send cEventStr with order type and status. HORSE_MAN sends dEventStr with an empty
 * map. Each event is queued as a PointTask on FTSingleThreadExecutor's shared instance.
 */
package ca.jalvabex.android.im.api.point;

import ca.jalvabex.android.im.api.model.BuriedPointBean;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.common.framework.FTSingleThreadExecutor;

import java.util.HashMap;
import java.util.Map;

public class PointCodeImEmojiHandler extends BaseStrategyHandler implements IPointStrategy {

    protected String cEventStr = "CappImPageEmojiClick";

    protected String dEventStr = "ImPageEmojiClick";

    @Override
    public void onBuriedPoint(OrderInfoModel orderInfoModel, BuriedPointBean buriedPointBean) {
        // A role other than these two, or a null role, produces no event.
        if (PersonRoleEnum.CUSTOMER.equals(BusinessOptions.personRoleEnum)) {
            Map<String, String> data = new HashMap<>(8);
            data.put("orderType", orderInfoModel.getShippingType());
            data.put("orderStatus", orderInfoModel.getStatus());
            FTSingleThreadExecutor.getInstance()
                    .execute(new PointTask(cEventStr, data));
        } else if (PersonRoleEnum.HORSE_MAN.equals(BusinessOptions.personRoleEnum)) {
            // Neither argument is read here, so the HORSE_MAN event carries no fields.
            Map<String, String> data = new HashMap<>(8);
            FTSingleThreadExecutor.getInstance()
                    .execute(new PointTask(dEventStr, data));
        }
    }

    @Override
    public int getCmd() {
        return 105;
    }
}
