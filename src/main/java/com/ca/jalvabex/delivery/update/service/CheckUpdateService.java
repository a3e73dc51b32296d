package com.ca.jalvabex.delivery.update.service;

/**
 * The service the config plugins start with the extras "updateLooperTime" and "upLoadLooperTime":
 * the periodic version check and upload loop of CheckUpdateForegroundService.
 * checkServiceStarted is set by the plugin once startService returned.
 */
public class CheckUpdateService extends CheckUpdateForegroundService {

    public static boolean checkServiceStarted = false;
}
