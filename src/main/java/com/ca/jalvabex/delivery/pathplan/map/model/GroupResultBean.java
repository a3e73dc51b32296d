/*
 * Serializable holder for the group route plan result: a list of GroupStoreModel entries, returned
 * as the payload of PathPlanApiService.groupRouterPlan.
 */
package com.ca.jalvabex.delivery.pathplan.map.model;

import java.io.Serializable;
import java.util.List;

public class GroupResultBean implements Serializable {

    private List<GroupStoreModel> groupRouterPlanResultList;

    public List<GroupStoreModel> getGroupRouterPlanResultList() {
        return groupRouterPlanResultList;
    }

    public void setGroupRouterPlanResultList(List<GroupStoreModel> groupRouterPlanResultList) {
        this.groupRouterPlanResultList = groupRouterPlanResultList;
    }
}
