/*
 * Holds the two values returned by the loading-config request: androidLoadingTime, which
 * JsResourceLoadManager stores as its timer length in seconds, and isAndroidCloseConfig, the close
 * flag. Both int fields stay 0 until they are set.
 */
package com.ca.jalvabex.delivery.business.plugins.jsload.usecase;

import java.io.Serializable;

public class JsLoadingConfigBean implements Serializable {
    //loading 超时时间
    private int androidLoadingTime;
    //是否关闭业务配置  0-开启配置  1-关闭配置
    private int isAndroidCloseConfig;

    public int getAndroidLoadingTime() {
        return androidLoadingTime;
    }

    public void setAndroidLoadingTime(int androidLoadingTime) {
        this.androidLoadingTime = androidLoadingTime;
    }

    public int getIsAndroidCloseConfig() {
        return isAndroidCloseConfig;
    }

    public void setIsAndroidCloseConfig(int isAndroidCloseConfig) {
        this.isAndroidCloseConfig = isAndroidCloseConfig;
    }
}
