/*
 * Extends the library camera parameters with the fields this app reads: sn, a business type, a
 * background-upload flag and the earliest time a picked photo may have been modified.
 */
package com.ca.jalvabex.delivery.business.plugins.camera;

import ca.jalvabex.android.camera.bean.CameraParametersBean;

public class CameraParamsBean extends CameraParametersBean {
    /**
     * Sentinel meaning businessType was never supplied; background saves are refused while the
     * bean still holds it.
     */
    public static final int NOT_INIT_NUMBER = -1;
    private String sn;
    /**
     * Starts at NOT_INIT_NUMBER, and JSON without a businessType key leaves it there when Gson
     * builds the bean.
     */
    private int businessType = NOT_INIT_NUMBER;
    /**
     * 1 开启后台上传
     */
    private String backgroundUpload;
    /**
     * 服务时间戳（毫秒级），早于该时间的照片无效
     */
    private Long needCheckTime;

    public Long getNeedCheckTime() {
        return needCheckTime;
    }

    public void setNeedCheckTime(Long needCheckTime) {
        this.needCheckTime = needCheckTime;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getBackgroundUpload() {
        return backgroundUpload;
    }

    public void setBackgroundUpload(String backgroundUpload) {
        this.backgroundUpload = backgroundUpload;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }
}
