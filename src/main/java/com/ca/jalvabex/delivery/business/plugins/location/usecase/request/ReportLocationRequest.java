/*
 * Request body for the location report endpoint; it holds the list of LocationRequestBean points
 * next to whatever BaseRequest adds.
 */
package com.ca.jalvabex.delivery.business.plugins.location.usecase.request;

import com.ca.jalvabex.delivery.base.request.BaseRequest;
import com.ca.jalvabex.delivery.business.plugins.location.cache.entity.LocationRequestBean;

import java.util.List;

/**
 * description:数据格式 { locationList : List<LocationRequestBean> }
 */
public class ReportLocationRequest extends BaseRequest {

    private List<LocationRequestBean> locationList;

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * up in this request.
     */
    public ReportLocationRequest(List<LocationRequestBean> locationList) {
        this.locationList = locationList ;
    }

    public List<LocationRequestBean> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<LocationRequestBean> locationList) {
        this.locationList = locationList;
    }
}
