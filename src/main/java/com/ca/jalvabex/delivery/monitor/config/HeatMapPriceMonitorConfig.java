/*
 * Monitor config for the heatmap price endpoint: generalKey returns its full path, and module and
 * desc both return heatMapPriceError.
 */
package com.ca.jalvabex.delivery.monitor.config;

import com.ca.jalvabex.delivery.monitor.HRMonitorConfig;

/**
 * 加价点加价监控
 **/
public class HeatMapPriceMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "/api/dispatchercenter/public/heatmap/price";
    }

    @Override
    protected String module() {
        return "heatMapPriceError";
    }

    @Override
    protected String desc() {
        return "heatMapPriceError";
    }
}
