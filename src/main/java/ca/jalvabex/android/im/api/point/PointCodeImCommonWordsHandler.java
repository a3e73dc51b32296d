/*
 * Reports a common-phrase tap. The event name and fields depend on the role held in
 * BusinessOptions.personRoleEnum. The map is filled on the caller's thread and then handed to a
 * PointTask, which FTSingleThreadExecutor's shared instance runs. For a customer the task carries
 * cEventStr with order type, order status and the phrase. For a HORSE_MAN it carries dEventStr
 * with only the phrase.
 */
package ca.jalvabex.android.im.api.point;

import ca.jalvabex.android.im.api.model.BuriedPointBean;
import ca.jalvabex.android.im.api.model.PersonRoleEnum;
import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.business.model.OrderInfoModel;
import ca.jalvabex.android.im.common.framework.FTSingleThreadExecutor;

import java.util.HashMap;
import java.util.Map;

public class PointCodeImCommonWordsHandler extends BaseStrategyHandler implements IPointStrategy {

    protected String cEventStr = "CappImPageFaqClick";
    protected String dEventStr = "ImPageCommonPhrases";

    @Override
    public void onBuriedPoint(OrderInfoModel orderInfoModel, BuriedPointBean buriedPointBean) {

        // Any other role, or a null role, sends nothing. orderInfoModel is read only in this
        // customer branch.
        if (PersonRoleEnum.CUSTOMER.equals(BusinessOptions.personRoleEnum)) {
            Map<String, String> data = new HashMap<>(8);
            data.put("orderType", orderInfoModel.getShippingType());
            data.put("orderStatus", orderInfoModel.getStatus());
            data.put("CommonPhrases", buriedPointBean.getCommonWords());

            FTSingleThreadExecutor.getInstance().execute(new PointTask(cEventStr, data));
        } else if (PersonRoleEnum.HORSE_MAN.equals(BusinessOptions.personRoleEnum)) {
            Map<String, String> data = new HashMap<>(8);
            data.put("CommonPhrases", buriedPointBean.getCommonWords());

            FTSingleThreadExecutor.getInstance().execute(new PointTask(dEventStr, data));
        }
    }

    @Override
    public int getCmd() {
        // The handlers shown return 101 to 107 and 109, and no two of them share a value.
        return 103;
    }
}
