/*
 * Monitor config for the "api/messagecenter" fragment. It shares module "Im" with ImMonitorConfig
 * but has its own desc.
 */
package com.ca.jalvabex.delivery.monitor.config;

import com.ca.jalvabex.delivery.monitor.HRMonitorConfig;

public class MessageCenterMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "api/messagecenter";
    }

    @Override
    protected String module() {
        return "Im";
    }

    @Override
    protected String desc() {
        return "messageCenterRequestError";
    }
}
