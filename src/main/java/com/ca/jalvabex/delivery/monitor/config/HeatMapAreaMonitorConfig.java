/*
 * Monitor config for the heatmap areas endpoint: generalKey returns its full path, and module and
 * desc both return heatMapAreaError.
 */
package com.ca.jalvabex.delivery.monitor.config;

import com.ca.jalvabex.delivery.monitor.HRMonitorConfig;

/**
 * 加价点区域查询监控
 **/
public class HeatMapAreaMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "/api/dispatchercenter/public/heatmap/areas";
    }

    @Override
    protected String module() {
        return "heatMapAreaError";
    }

    @Override
    protected String desc() {
        return "heatMapAreaError";
    }
}
