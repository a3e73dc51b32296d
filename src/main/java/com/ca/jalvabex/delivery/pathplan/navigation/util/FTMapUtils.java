/*
 * Gives static navigation helpers the application Context held by DeliveryApplication, with no
 * view or activity needed.
 */
package com.ca.jalvabex.delivery.pathplan.navigation.util;

import android.content.Context;

import com.ca.jalvabex.delivery.DeliveryApplication;

/**
 * 导航工具
 */
public class FTMapUtils {

    public static Context getApplicationContext() {
        return DeliveryApplication.getContext();
    }
}
