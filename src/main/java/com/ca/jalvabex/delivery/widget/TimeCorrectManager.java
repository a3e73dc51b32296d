/*
 * Returns the current Unix time in seconds, shifted by the stored time difference, as a string.
 */
package com.ca.jalvabex.delivery.widget;

import android.text.TextUtils;

import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;

public class TimeCorrectManager {
    public static String getCorrectedTime() {
        String time_difference =  ConfigManager.getInstance().getTime_difference();
        // A null or empty difference counts as 0. For example, a difference of "30" at
        // 1,000,000,500 ms gives "1000030". Non-numeric text throws NumberFormatException.
        return String.valueOf(Long.parseLong(TextUtils.isEmpty(time_difference) ? "0" : time_difference) + System.currentTimeMillis() / 1000);
    }

}
