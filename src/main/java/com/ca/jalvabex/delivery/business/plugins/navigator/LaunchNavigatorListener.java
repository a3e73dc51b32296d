/*
 * Callback telling the caller whether launching a map app worked, or why not.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator;

/**
 * 启动手机地图
 */
public interface LaunchNavigatorListener {
    void success();
    void error(String error);
}
