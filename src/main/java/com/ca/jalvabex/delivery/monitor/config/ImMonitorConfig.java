/*
 * Monitor config whose generalKey is the fragment "api/im" without a leading slash, under module
 * "Im" and desc imSdkRequestError.
 */
package com.ca.jalvabex.delivery.monitor.config;

import com.ca.jalvabex.delivery.monitor.HRMonitorConfig;

public class ImMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "api/im";
    }

    @Override
    protected String module() {
        return "Im";
    }

    @Override
    protected String desc() {
        return "imSdkRequestError";
    }
}
