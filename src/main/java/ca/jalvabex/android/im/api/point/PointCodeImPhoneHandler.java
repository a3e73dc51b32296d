/*
 * Reports a phone or call tap. The role in BusinessOptions picks both the event name and the
 * fields. A customer gets cEventStr with order type, order status, pageFrom and buttonStatus. A
 * HORSE_MAN gets dEventStr with an empty map. Sending is queued as a PointTask on
 * FTSingleThreadExecutor's shared instance.
 */
package ca.jalvabex.android.im.api.point;

import ca.jalvabex.android.im.api.model.BuriedPointBean;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.common.framework.FTSingleThreadExecutor;

import java.util.HashMap;
import java.util.Map;

public class PointCodeImPhoneHandler extends BaseStrategyHandler implements IPointStrategy {

    protected String cEventStr = "CappImPageContactDriverIconClick";
    protected String dEventStr = "ImPageCallClick";

    @Override
    public void onBuriedPoint(OrderInfoModel orderInfoModel, BuriedPointBean buriedPointBean) {
        // This is the only handler shown that adds buttonStatus. Roles other than these two, or a
        // null role, send nothing.
        if (PersonRoleEnum.CUSTOMER.equals(BusinessOptions.personRoleEnum)) {
            Map<String, String> data = new HashMap<>(8);
            data.put("orderType", orderInfoModel.getShippingType());
            data.put("orderStatus", orderInfoModel.getStatus());
            data.put("pageFrom", buriedPointBean.getPageFrom());
            data.put("buttonStatus", buriedPointBean.getButtonStatus());

            FTSingleThreadExecutor.getInstance()
                    .execute(new PointTask(cEventStr, data));
        } else if (PersonRoleEnum.HORSE_MAN.equals(BusinessOptions.personRoleEnum)) {
            // The HORSE_MAN branch reads neither argument.
            Map<String, String> data = new HashMap<>(8);

            FTSingleThreadExecutor.getInstance()
                    .execute(new PointTask(dEventStr, data));
        }
    }

    @Override
    public int getCmd() {
        return 101;
    }
}
