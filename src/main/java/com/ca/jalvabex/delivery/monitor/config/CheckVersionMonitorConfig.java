/*
 * Monitor config for the heatUpdateCheck version endpoint: generalKey returns its full path, and
 * module and desc both return checkVersionError.
 */
package com.ca.jalvabex.delivery.monitor.config;

import com.ca.jalvabex.delivery.monitor.HRMonitorConfig;

/**
 * 检查更新
 **/
public class CheckVersionMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "/api/common/version/heatUpdateCheck";
    }

    @Override
    protected String module() {
        return "checkVersionError";
    }

    @Override
    protected String desc() {
        return "checkVersionError";
    }
}
