/*
 * Monitor config for the groupRouterPlan endpoint. Its module and desc, routePlanError, are the
 * same as those of RoutePlanMonitorConfig.
 */
package com.ca.jalvabex.delivery.monitor.config;

import com.ca.jalvabex.delivery.monitor.HRMonitorConfig;

/**
 * 组单算单
 **/
public class GroupRoutePlanMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "/api/dispatchercenter/public/deliverer/groupRouterPlan";
    }

    @Override
    protected String module() {
        return "routePlanError";
    }

    @Override
    protected String desc() {
        return "routePlanError";
    }
}
