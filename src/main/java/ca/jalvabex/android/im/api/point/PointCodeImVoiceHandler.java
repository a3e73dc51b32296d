/*
 * Reports a voice tap. Customers send cEventStr with order type and status. HORSE_MAN sends
 * dEventStr with an empty map. The map is passed to a PointTask that FTSingleThreadExecutor's
 * shared instance runs later.
 */
package ca.jalvabex.android.im.api.point;

import ca.jalvabex.android.im.api.model.BuriedPointBean;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.common.framework.FTSingleThreadExecutor;

import java.util.HashMap;
import java.util.Map;

public class PointCodeImVoiceHandler extends BaseStrategyHandler implements IPointStrategy {

    /**
     * These event names are sent exactly as spelled here.
     */
    protected String cEventStr = "CappImPageVioceClick";
    protected String dEventStr = "ImPageVioceClick";


    @Override
    public void onBuriedPoint(OrderInfoModel orderInfoModel,
                              BuriedPointBean buriedPointBean) {
        // Any other role, or a null role, produces nothing. orderInfoModel is read only in this
        // customer branch.
        if (PersonRoleEnum.CUSTOMER.equals(BusinessOptions.personRoleEnum)) {
            Map<String, String> data = new HashMap<>(8);
            data.put("orderType", orderInfoModel.getShippingType());
            data.put("orderStatus", orderInfoModel.getStatus());
            FTSingleThreadExecutor.getInstance()
                    .execute(new PointTask(cEventStr, data));
        } else if (PersonRoleEnum.HORSE_MAN.equals(BusinessOptions.personRoleEnum)) {
            // No argument is read for this role, so the event has no fields.
            Map<String, String> data = new HashMap<>(8);
            FTSingleThreadExecutor.getInstance()
                    .execute(new PointTask(dEventStr, data));
        }
    }

    @Override
    public int getCmd() {
        return 104;
    }
}
