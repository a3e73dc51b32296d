/*
 * Adds a combine count and an emptiness flag to the inherited DeliverOrderBean data.
 */
package com.ca.jalvabex.delivery.business.event;

import com.ca.jalvabex.delivery.pathplan.databean.DeliverOrderBean;

public class ResponseNewRouteEvent extends DeliverOrderBean {

    private int combineNum;
    private boolean isEmpty;//是否没有长订单

    public int getCombineNum() {
        return combineNum;
    }

    public void setCombineNum(int combineNum) {
        this.combineNum = combineNum;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * The parameter is named empty but writes the isEmpty field, matching the isEmpty getter as a
     * bean-style pair.
     */
    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
