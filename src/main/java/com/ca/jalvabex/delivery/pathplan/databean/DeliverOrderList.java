/*
 * Serializable wrapper pairing the planned stops with a bulk-data flag, 1 or 0, matching
 * PathPlanConstants.CONTAIN_BULK_DATA. The list getter returns the stored reference, or null if it
 * was never set.
 */
package com.ca.jalvabex.delivery.pathplan.databean;

import java.io.Serializable;
import java.util.ArrayList;

public class DeliverOrderList implements Serializable {
    private int isContainBulk;//是否含有大数据；1：包含大数据；0：不包含大数据
    private ArrayList<DeliverOrderBean> planRouterVoList;

    public int getIsContainBulk() {
        return isContainBulk;
    }

    public void setIsContainBulk(int isContainBulk) {
        this.isContainBulk = isContainBulk;
    }

    public ArrayList<DeliverOrderBean> getPlanRouterVoList() {
        return planRouterVoList;
    }

    public void setPlanRouterVoList(ArrayList<DeliverOrderBean> planRouterVoList) {
        this.planRouterVoList = planRouterVoList;
    }
}
