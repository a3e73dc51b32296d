/*
 * Monitor config for the bindPhoto endpoint under module bindPhoto. Unlike the other configs, its
 * desc is a Chinese sentence rather than a key.
 */
package com.ca.jalvabex.delivery.monitor.config;

import com.ca.jalvabex.delivery.monitor.HRMonitorConfig;

/**
 * Describe:图片上传后，订单绑定图片 统计接口
 */
public class UploadCompleteMonitorConfig extends HRMonitorConfig {
    @Override
    protected String generalKey() {
        return "/api/dispatchercenter/public/deliverer/bindPhoto";
    }

    @Override
    protected String module() {
        return "bindPhoto";
    }

    @Override
    protected String desc() {
        return "图片上传后，订单绑定图片 统计接口";
    }
}
