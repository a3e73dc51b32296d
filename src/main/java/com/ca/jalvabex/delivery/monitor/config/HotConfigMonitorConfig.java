/*
 * Monitor config for the hotConfig endpoint under module net_nacos. Its desc repeats the same path
 * that generalKey returns.
 */
package com.ca.jalvabex.delivery.monitor.config;

import com.ca.jalvabex.delivery.monitor.HRMonitorConfig;

/**
 * Nacos http监控
 **/
public class HotConfigMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "/api/common/hotConfig";
    }

    @Override
    protected String module() {
        return "net_nacos";
    }

    @Override
    protected String desc() {
        return "/api/common/hotConfig";
    }
}
