/*
 * Wraps a list of LocationRequestBean so the whole batch can be serialized as one object. The
 * setter stores the given list itself rather than a copy, and the getter returns null until it is
 * set.
 */
package com.ca.jalvabex.delivery.business.plugins.location.cache.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 封装成数据实体类本地化
 */
public class LocationRequestListBean implements Serializable {
    private List<LocationRequestBean> requestBeans;

    public List<LocationRequestBean> getRequestBeans() {
        return requestBeans;
    }

    public void setRequestBeans(List<LocationRequestBean> requestBeans) {
        this.requestBeans = requestBeans;
    }
}
