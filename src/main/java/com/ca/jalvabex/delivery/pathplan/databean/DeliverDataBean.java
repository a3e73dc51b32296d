/*
 * Holds the route data handed to the page: the list of delivery points and an int flag telling
 * whether bulk orders are included.
 */
package com.ca.jalvabex.delivery.pathplan.databean;

import java.io.Serializable;
import java.util.List;

/**
 * 页面传来的路线数据, 字段同 PathPlanConstants.EXTRA_MAP_DATA / EXTRA_BULK_DATA
 */
public class DeliverDataBean implements Serializable {
    private List<DeliverOrderBean> mapData;//配送点
    private int bulkData;//是否包含大宗订单

    public List<DeliverOrderBean> getMapData() {
        return mapData;
    }

    public int getBulkData() {
        return bulkData;
    }
}
