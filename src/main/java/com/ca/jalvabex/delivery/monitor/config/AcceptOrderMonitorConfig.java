/*
 * Monitor config for the dispatcher readOrder endpoint: generalKey returns its full path, and
 * module and desc both return acceptOrderError.
 */
package com.ca.jalvabex.delivery.monitor.config;

import com.ca.jalvabex.delivery.monitor.HRMonitorConfig;

/**
 * 抢单监控
 **/
public class AcceptOrderMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "/api/dispatchercenter/public/deliveryOrder/readOrder";
    }

    @Override
    protected String module() {
        return "acceptOrderError";
    }

    @Override
    protected String desc() {
        return "acceptOrderError";
    }
}
