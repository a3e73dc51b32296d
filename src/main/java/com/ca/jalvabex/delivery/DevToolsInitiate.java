/*
 * Hook for development-tools setup, called first in application onCreate; its body is empty.
 */
package com.ca.jalvabex.delivery;

import android.app.Application;

/**
 * 开发工具初始化
 */
public class DevToolsInitiate {

    public static void init(Application context) {
    }
}
