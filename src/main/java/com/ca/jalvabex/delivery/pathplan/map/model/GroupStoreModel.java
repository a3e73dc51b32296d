/*
 * A store group whose orders are GroupOrderModel, plus one selected flag that the list adapter
 * reads to choose the arrow icon and row background.
 */
package com.ca.jalvabex.delivery.pathplan.map.model;

import com.ca.jalvabex.delivery.pathplan.databean.GroupStoreBean;

/**
 * 商家分组, 带选中(展开)状态
 */
public class GroupStoreModel extends GroupStoreBean<GroupOrderModel> {
    private boolean selected;//是否选中

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
