/*
 * Monitor config for the routerPlan endpoint. Its module and desc, routePlanError, are shared with
 * GroupRoutePlanMonitorConfig.
 */
package com.ca.jalvabex.delivery.monitor.config;

import com.ca.jalvabex.delivery.monitor.HRMonitorConfig;

public class RoutePlanMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "/api/dispatchercenter/public/deliverer/routerPlan";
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
