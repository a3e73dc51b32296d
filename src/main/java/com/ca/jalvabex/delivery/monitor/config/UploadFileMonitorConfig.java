/*
 * Monitor config whose path is not fixed: generalKey returns whatever was last passed to
 * setRequestPath, and null before any call.
 */
package com.ca.jalvabex.delivery.monitor.config;

import com.ca.jalvabex.delivery.monitor.HRMonitorConfig;

/**
 * 拍照上传接口
 **/
public class UploadFileMonitorConfig extends HRMonitorConfig {

    private String requestPath;

    /**
     * Returns this so the path can be set while the config is being built.
     */
    public UploadFileMonitorConfig setRequestPath(String requestPath) {
        this.requestPath = requestPath;
        return this;
    }

    @Override
    protected String generalKey() {
        return requestPath;
    }

    @Override
    protected String module() {
        return "cameraUploadError";
    }

    @Override
    protected String desc() {
        return "cameraUploadErrorInfo";
    }
}
