/*
 * Turns analytics command 108 into a host event whose name and data depend on the user's role: a
 * customer sends the cEventStr event with the order's shipping type, status and page source, a
 * rider sends the dEventStr event with only the page source. The event is handed as a PointTask to
 * FTSingleThreadExecutor's instance.
 */
package ca.jalvabex.android.im.api.point;

import ca.jalvabex.android.im.api.model.BuriedPointBean;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.common.framework.FTSingleThreadExecutor;

import java.util.HashMap;
import java.util.Map;

public class PointCodeImAddressHandler extends BaseStrategyHandler implements IPointStrategy {

    /**
     * Protected and not final, so a subclass can report the same data under other event names.
     */
    protected String cEventStr = "CappImPageAddressClick";
    protected String dEventStr = "ImPageAddressClick";

    @Override
    public void onBuriedPoint(OrderInfoModel orderInfoModel, BuriedPointBean buriedPointBean) {

        // Calling equals on the constant keeps a null role from throwing; any other role, null
        // included, sends nothing.
        if (PersonRoleEnum.CUSTOMER.equals(BusinessOptions.personRoleEnum)) {
            Map<String, String> data = new HashMap<>(8);
            data.put("orderType", orderInfoModel.getShippingType());
            data.put("orderStatus", orderInfoModel.getStatus());
            data.put("pageFrom", buriedPointBean.getPageFrom());

            FTSingleThreadExecutor.getInstance().execute(new PointTask(cEventStr, data));
        } else if (PersonRoleEnum.HORSE_MAN.equals(BusinessOptions.personRoleEnum)) {
            Map<String, String> data = new HashMap<>(8);
            data.put("pageFrom", buriedPointBean.getPageFrom());

            FTSingleThreadExecutor.getInstance().execute(new PointTask(dEventStr, data));
        }
    }

    @Override
    public int getCmd() {
        // Command code for the address-bar tap.
        return 108;
    }
}
