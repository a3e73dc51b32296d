/*
 * Answers web requests for app and device details. Each recognised name passes the container's
 * activity to SystemPluginUtil and replies with code 0 and the returned data. Any other method
 * name is logged as an error and gets no reply at all, so the web caller receives nothing back.
 * pluginId returns null.
 */
package com.ca.jalvabex.delivery.business.plugins.device;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;

import com.jalvabex.hybrid.android.library.plugin.system.SystemPluginUtil;

import java.util.Map;

public class SystemPlugin extends WebPlugin {

     public static final String TAG = "SystemPlugin";
     public final String METHOD_GET_APP_INFO = "DeliveryGetAppInfo";
     public final String METHOD_GET_DEVICE_INFO = "DeliveryGetDeviceInfo";

     private String[] mMethods = new String[]{METHOD_GET_APP_INFO, METHOD_GET_DEVICE_INFO};

     @Override
     protected void execute(String method, Map<String, Object> params) {
          if ("GetAppInfo".equals(method)) {
               sendMessage(method, 0, SystemPluginUtil.getAppInfo(container.getActivity()));
          } else if ("GetDeviceInfo".equals(method)) {
               sendMessage(method, 0, SystemPluginUtil.getDeviceInfo(container.getActivity()));
          } else {

               FtLogger.e(TAG, "execute, Invalid method, method: " + method);
          }

     }

     @Override
     public void onCreate() {
          super.onCreate();
     }

     @Override
     public void onPreInitialization() {

     }

     @Override
     public String pluginId() {
          return null;
     }


}
