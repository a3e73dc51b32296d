/*
 * Holds the hot-config flag that says whether app data upload is allowed, as returned by the
 * hot-config request.
 */
package com.ca.jalvabex.delivery.hotconfig;

public class ConfigInfoBean {
    /**
     * 是否允许上传APP 数据
     */
    private boolean uploadAppSwitch;
    public boolean isUploadAppSwitch() {
        return uploadAppSwitch;
    }

    public void setUploadAppSwitch(boolean uploadAppSwitch) {
        this.uploadAppSwitch = uploadAppSwitch;
    }
}
