/*
 * Builds the table of native plugins for a hybrid plugin manager by pairing action names with
 * plugin class names. The single method creates a new HybridPluginEntry for each action, fills in
 * a fully qualified class name as a plain string, sets preload to true, and hands the entry to the
 * supplied HybridPluginManager under its action key. Several keys point at the same class, so one
 * plugin class can serve more than one action name. The class keeps no state of its own, and
 * everything it produces lives in the manager passed in. These actions exist in that manager only
 * after register has run on it.
 */
package com.ca.jalvabex.jalvabex.business;

import ca.jalvabex.android.hybrid.model.HybridPluginEntry;

import com.ca.jalvabex.delivery.business.plugins.HybridPluginManager;

/**
 * Has no fields, so one instance can register into any number of managers. Calling register twice
 * on the same manager repeats every addPlugin call with the same keys, and what happens to a
 * repeated key is decided by the manager, not here.
 */
public class PluginAnnotationUtils {

    /**
     * Runs straight through with no branches: each block builds one entry and adds it before the
     * next block starts. pluginManager must not be null. A null manager throws
     * NullPointerException at the first addPlugin call, after only the first entry has been built,
     * so nothing gets registered.
     */
    public void register(HybridPluginManager pluginManager){
        //register preventionPluginManager plugin
        HybridPluginEntry preventionPluginManager = new HybridPluginEntry();
        // Class names are string literals, so the compiler never checks them. If a plugin class is
        // renamed or moved to another package, the matching string here must change too. Otherwise
        // the mismatch only shows up wherever the manager later resolves this string.
        preventionPluginManager.setPluginClass("com.ca.jalvabex.delivery.business.plugins.prevention.PreventionPhotoPlugin");
        // Every entry in this method gets preload set to true. An entry added later without this
        // call keeps whatever default HybridPluginEntry gives it.
        preventionPluginManager.setPreload(true);
        pluginManager.addPlugin("PreventionPhoto", preventionPluginManager);

        //register getVolumePluginManager plugin
        HybridPluginEntry getVolumePluginManager = new HybridPluginEntry();
        getVolumePluginManager.setPluginClass("com.ca.jalvabex.delivery.business.plugins.GetVolumePlugin");
        getVolumePluginManager.setPreload(true);
        pluginManager.addPlugin("GetVolume", getVolumePluginManager);

        //register configInfo plugin
        HybridPluginEntry configInfo = new HybridPluginEntry();
        // ConfigInfo and the InitUserInfo entry below carry the identical LoadConfigPlugin class
        // string. Any change to LoadConfigPlugin therefore affects both action keys, even though
        // each key gets its own HybridPluginEntry object.
        configInfo.setPluginClass("com.ca.jalvabex.delivery.business.plugins.config.LoadConfigPlugin");
        configInfo.setPreload(true);
        pluginManager.addPlugin("ConfigInfo", configInfo);

        //register initUserInfo plugin
        HybridPluginEntry initUserInfo = new HybridPluginEntry();
        initUserInfo.setPluginClass("com.ca.jalvabex.delivery.business.plugins.config.LoadConfigPlugin");
        initUserInfo.setPreload(true);
        pluginManager.addPlugin("InitUserInfo", initUserInfo);

        //register cameraSubmitPlugin
        HybridPluginEntry cameraSubmitPlugin = new HybridPluginEntry();
        cameraSubmitPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.camera.CameraSubmitPlugin");
        cameraSubmitPlugin.setPreload(true);
        // The key passed to addPlugin is what the manager records, not the local variable name or
        // the class name. Here the action is "SaveFileConfirm" while the class is
        // CameraSubmitPlugin. Renaming the variable has no effect, but changing this string
        // changes the action name.
        pluginManager.addPlugin("SaveFileConfirm", cameraSubmitPlugin);

        //register cameraPluginManager
        HybridPluginEntry cameraPluginManager = new HybridPluginEntry();
        cameraPluginManager.setPluginClass("com.ca.jalvabex.delivery.business.plugins.camera.CameraPlugin");
        cameraPluginManager.setPreload(true);
        pluginManager.addPlugin("CallPhotoAndCamera", cameraPluginManager);

        //register checkPermissionPlugin
        HybridPluginEntry checkPermissionPlugin = new HybridPluginEntry();
        // Location permission checks go to CheckPermissionPlugin, but the beacon permission key
        // further down goes to ScanIbeaconPlugin instead. Permission-related keys are therefore
        // not all handled by one class.
        checkPermissionPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.location.CheckPermissionPlugin");
        checkPermissionPlugin.setPreload(true);
        pluginManager.addPlugin("CheckLocationPermission", checkPermissionPlugin);

        //register singleLocationPlugin
        HybridPluginEntry singleLocationPlugin = new HybridPluginEntry();
        singleLocationPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.location.SingleLocationPlugin");
        singleLocationPlugin.setPreload(true);
        pluginManager.addPlugin("GetCurrentPosition", singleLocationPlugin);

        //register looperLocationPlugin
        HybridPluginEntry looperLocationPlugin = new HybridPluginEntry();
        looperLocationPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.location.LooperLocationPlugin");
        looperLocationPlugin.setPreload(true);
        pluginManager.addPlugin("GetLooperPosition", looperLocationPlugin);

        //register statusBarPlugin
        HybridPluginEntry statusBarPlugin = new HybridPluginEntry();
        statusBarPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.statusbar.StatusBarPlugin");
        statusBarPlugin.setPreload(true);
        pluginManager.addPlugin("UpdateStatusBarStyle", statusBarPlugin);

        //register switchLanguagePlugin
        HybridPluginEntry switchLanguagePlugin = new HybridPluginEntry();
        switchLanguagePlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.SwitchLanguagePlugin");
        switchLanguagePlugin.setPreload(true);
        pluginManager.addPlugin("SwitchLanguage", switchLanguagePlugin);

        //register pushMapPlugin
        HybridPluginEntry pushMapPlugin = new HybridPluginEntry();
        pushMapPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.PushMapPlugin");
        pushMapPlugin.setPreload(true);
        pluginManager.addPlugin("MapPush", pushMapPlugin);

        //register launchOldMapPlugin
        HybridPluginEntry launchOldMapPlugin = new HybridPluginEntry();
        launchOldMapPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.pathplan.DeliverLaunchOldMapPlugin");
        launchOldMapPlugin.setPreload(true);
        pluginManager.addPlugin("LaunchOldMap", launchOldMapPlugin);

        //register DeliverBackToMapPlugin
        HybridPluginEntry deliverBackToMapPlugin = new HybridPluginEntry();
        deliverBackToMapPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.pathplan.DeliverBackToMapPlugin");
        deliverBackToMapPlugin.setPreload(true);
        pluginManager.addPlugin("BackToMap", deliverBackToMapPlugin);

        //register DeliverDismissNavigationMap
        HybridPluginEntry deliverDismissNavigationAndMap = new HybridPluginEntry();
        // The class string here is DeliverDismissNavigationAndMap, without a Plugin suffix, unlike
        // its neighbours in the pathplan package. The string must match the real class name
        // exactly, so a Plugin suffix must not be added here.
        deliverDismissNavigationAndMap.setPluginClass("com.ca.jalvabex.delivery.business.plugins.pathplan.DeliverDismissNavigationAndMap");
        deliverDismissNavigationAndMap.setPreload(true);
        pluginManager.addPlugin("DismissNavigationAndMap", deliverDismissNavigationAndMap);

        //register callMapPlugin
        HybridPluginEntry deliverCallMapPlugin = new HybridPluginEntry();
        // CallRouterPlanOrNavigation and DeliverNewRoute below both resolve to
        // DeliverCallMapPlugin. The "new" in the variable name on the next block does not select a
        // different class.
        deliverCallMapPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.pathplan.DeliverCallMapPlugin");
        deliverCallMapPlugin.setPreload(true);
        pluginManager.addPlugin("CallRouterPlanOrNavigation", deliverCallMapPlugin);

        //register newDeliverCallMapPlugin
        HybridPluginEntry newDeliverCallMapPlugin = new HybridPluginEntry();
        // The class string is identical to the one above. For example, a request for
        // "DeliverNewRoute" and one for "CallRouterPlanOrNavigation" both lead to an entry whose
        // class is pathplan.DeliverCallMapPlugin with preload true.
        newDeliverCallMapPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.pathplan.DeliverCallMapPlugin");
        newDeliverCallMapPlugin.setPreload(true);
        pluginManager.addPlugin("DeliverNewRoute", newDeliverCallMapPlugin);

        //register scanIbeaconPlugin
        HybridPluginEntry scanIbeaconPlugin = new HybridPluginEntry();
        scanIbeaconPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.ibeacon.ScanIbeaconPlugin");
        scanIbeaconPlugin.setPreload(true);
        pluginManager.addPlugin("ScanBleIBeacon", scanIbeaconPlugin);

        //register checkIbeaconPlugin
        HybridPluginEntry checkIbeaconPlugin = new HybridPluginEntry();
        // CheckIbeaconScanPermission reuses ScanIbeaconPlugin, the same class as ScanBleIBeacon,
        // rather than the location CheckPermissionPlugin.
        checkIbeaconPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.ibeacon.ScanIbeaconPlugin");
        checkIbeaconPlugin.setPreload(true);
        pluginManager.addPlugin("CheckIbeaconScanPermission", checkIbeaconPlugin);

        //register skipBrowserPlugin
        HybridPluginEntry skipBrowserPlugin = new HybridPluginEntry();
        skipBrowserPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.browser.SkipBrowserPlugin");
        skipBrowserPlugin.setPreload(true);
        pluginManager.addPlugin("SkipBrowser", skipBrowserPlugin);

        //register enableBackKeyPlugin
        HybridPluginEntry enableBackKeyPlugin = new HybridPluginEntry();
        enableBackKeyPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.EnableBackKeyPlugin");
        enableBackKeyPlugin.setPreload(true);
        pluginManager.addPlugin("EnableBackKey", enableBackKeyPlugin);

        //register callSplashPlugin
        HybridPluginEntry callSplashPlugin = new HybridPluginEntry();
        callSplashPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.SplashPlugin");
        callSplashPlugin.setPreload(true);
        pluginManager.addPlugin("CallSplashPage", callSplashPlugin);

        //register jsLoadStatePlugin
        HybridPluginEntry jsLoadStatePlugin = new HybridPluginEntry();
        jsLoadStatePlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.jsload.JsResourceLoadPlugin");
        jsLoadStatePlugin.setPreload(true);
        pluginManager.addPlugin("JsResourceLoadState", jsLoadStatePlugin);

        //register udeskPlugin
        HybridPluginEntry udeskPlugin = new HybridPluginEntry();
        // UdeskPlugin is named by three keys in a row: CallUdesk, NotifyUdeskUnreadCount and
        // UdeskUserInfo. Moving or renaming that class means editing all three strings.
        udeskPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.udesk.UdeskPlugin");
        udeskPlugin.setPreload(true);
        pluginManager.addPlugin("CallUdesk", udeskPlugin);

        //register notifyUdeskUnreadCount
        HybridPluginEntry notifyUdeskUnreadCount = new HybridPluginEntry();
        // Second of the three UdeskPlugin keys. It builds a separate entry object with the same
        // class string.
        notifyUdeskUnreadCount.setPluginClass("com.ca.jalvabex.delivery.business.plugins.udesk.UdeskPlugin");
        notifyUdeskUnreadCount.setPreload(true);
        pluginManager.addPlugin("NotifyUdeskUnreadCount", notifyUdeskUnreadCount);

        //register udeskUserInfo
        HybridPluginEntry udeskUserInfo = new HybridPluginEntry();
        // Third UdeskPlugin key. If one of the three strings is changed and the others are not,
        // the keys would point at different classes.
        udeskUserInfo.setPluginClass("com.ca.jalvabex.delivery.business.plugins.udesk.UdeskPlugin");
        udeskUserInfo.setPreload(true);
        pluginManager.addPlugin("UdeskUserInfo", udeskUserInfo);

        //register clearNavigatorCachePlugin
        HybridPluginEntry clearNavigatorCachePlugin = new HybridPluginEntry();
        clearNavigatorCachePlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.navigator.ClearNavigatorCachePlugin");
        clearNavigatorCachePlugin.setPreload(true);
        pluginManager.addPlugin("ClearNavigatorCache", clearNavigatorCachePlugin);

        //register getNavigatorCachePlugin
        HybridPluginEntry getNavigatorCachePlugin = new HybridPluginEntry();
        getNavigatorCachePlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.navigator.GetNavigatorCachePlugin");
        getNavigatorCachePlugin.setPreload(true);
        pluginManager.addPlugin("GetNavigatorCache", getNavigatorCachePlugin);

        //register navigationSettingPlugin
        HybridPluginEntry navigationSettingPlugin = new HybridPluginEntry();
        navigationSettingPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.navigator.NavigationSettingPlugin");
        navigationSettingPlugin.setPreload(true);
        pluginManager.addPlugin("NavigationSettings", navigationSettingPlugin);

        //register navigatorPlugin
        HybridPluginEntry navigatorPlugin = new HybridPluginEntry();
        navigatorPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.navigator.NavigatorPlugin");
        navigatorPlugin.setPreload(true);
        pluginManager.addPlugin("CallNavigation", navigatorPlugin);

        //register appInfo
        HybridPluginEntry appInfo = new HybridPluginEntry();
        // GetAppInfo and GetDeviceInfo below both map to device.SystemPlugin. A change to
        // SystemPlugin affects both actions.
        appInfo.setPluginClass("com.ca.jalvabex.delivery.business.plugins.device.SystemPlugin");
        appInfo.setPreload(true);
        pluginManager.addPlugin("GetAppInfo", appInfo);

        //register deviceInfo
        HybridPluginEntry deviceInfo = new HybridPluginEntry();
        deviceInfo.setPluginClass("com.ca.jalvabex.delivery.business.plugins.device.SystemPlugin");
        deviceInfo.setPreload(true);
        pluginManager.addPlugin("GetDeviceInfo", deviceInfo);

        //register appMarketPlugin
        HybridPluginEntry appMarketPlugin = new HybridPluginEntry();
        appMarketPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.AppMarketPlugin");
        appMarketPlugin.setPreload(true);
        pluginManager.addPlugin("CallStoreSkip", appMarketPlugin);

        //register heatMapPlugin
        HybridPluginEntry heatMapPlugin = new HybridPluginEntry();
        heatMapPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.heatmap.HeatMapPlugin");
        heatMapPlugin.setPreload(true);
        pluginManager.addPlugin("LaunchHeatMap", heatMapPlugin);

        //register orderPlugin
        HybridPluginEntry orderPlugin = new HybridPluginEntry();
        orderPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.OrderPlugin");
        orderPlugin.setPreload(true);
        pluginManager.addPlugin("LaunchOrderDetail", orderPlugin);

        //register closePlugin
        HybridPluginEntry closePlugin = new HybridPluginEntry();
        closePlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.ClosePlugin");
        closePlugin.setPreload(true);
        // Here the action key "ClosePlugin" happens to equal the simple class name. Most other
        // keys in this method differ from their class names, so no naming rule can be relied on to
        // derive one from the other.
        pluginManager.addPlugin("ClosePlugin", closePlugin);

        //register pushMessagePlugin
        HybridPluginEntry pushMessagePlugin = new HybridPluginEntry();
        pushMessagePlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.jpush.PushMessagePlugin");
        pushMessagePlugin.setPreload(true);
        pluginManager.addPlugin("PushMessage", pushMessagePlugin);

        //register pushTokenPlugin
        HybridPluginEntry pushTokenPlugin = new HybridPluginEntry();
        pushTokenPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.jpush.PushTokenPlugin");
        pushTokenPlugin.setPreload(true);
        pluginManager.addPlugin("PushToken", pushTokenPlugin);

        //register logoutPlugin
        HybridPluginEntry logoutPlugin = new HybridPluginEntry();
        // Logout, CheckIdTokenUnavailable and RefreshTokenFailed all name LogoutPlugin. Traced
        // through: "RefreshTokenFailed" gets a new entry, class LogoutPlugin, preload true, added
        // under that key. The same happens for the other two.
        logoutPlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.LogoutPlugin");
        logoutPlugin.setPreload(true);
        pluginManager.addPlugin("Logout", logoutPlugin);

        //register checkIdTokenUnavailable
        HybridPluginEntry checkIdTokenUnavailable = new HybridPluginEntry();
        // Same LogoutPlugin class string as the Logout block above, under a different key.
        checkIdTokenUnavailable.setPluginClass("com.ca.jalvabex.delivery.business.plugins.LogoutPlugin");
        checkIdTokenUnavailable.setPreload(true);
        pluginManager.addPlugin("CheckIdTokenUnavailable", checkIdTokenUnavailable);

        //register refreshTokenFailed
        HybridPluginEntry refreshTokenFailed = new HybridPluginEntry();
        // Third key for LogoutPlugin. Changing or removing the class affects all three
        // token-related actions together.
        refreshTokenFailed.setPluginClass("com.ca.jalvabex.delivery.business.plugins.LogoutPlugin");
        refreshTokenFailed.setPreload(true);
        pluginManager.addPlugin("RefreshTokenFailed", refreshTokenFailed);

        //register launchSchemePlugin
        HybridPluginEntry launchSchemePlugin = new HybridPluginEntry();
        launchSchemePlugin.setPluginClass("com.ca.jalvabex.delivery.business.plugins.LaunchSchemePlugin");
        launchSchemePlugin.setPreload(true);
        // The action key "CallTelephone" is served by LaunchSchemePlugin, whose name does not
        // mention telephones. The class is chosen only by this string, not by any naming match
        // with the key.
        pluginManager.addPlugin("CallTelephone", launchSchemePlugin);

        //register trackEvent
        HybridPluginEntry trackEvent = new HybridPluginEntry();
        // TrackEvent and ClearUserId below both go to analytics.AnalyticsPlugin.
        trackEvent.setPluginClass("com.ca.jalvabex.delivery.business.plugins.analytics.AnalyticsPlugin");
        trackEvent.setPreload(true);
        pluginManager.addPlugin("TrackEvent", trackEvent);

        //register clearUserId
        HybridPluginEntry clearUserId = new HybridPluginEntry();
        // Second AnalyticsPlugin key, with its own entry object and the same class string as
        // TrackEvent.
        clearUserId.setPluginClass("com.ca.jalvabex.delivery.business.plugins.analytics.AnalyticsPlugin");
        clearUserId.setPreload(true);
        pluginManager.addPlugin("ClearUserId", clearUserId);

        //register callShare
        HybridPluginEntry callShare = new HybridPluginEntry();
        callShare.setPluginClass("com.ca.jalvabex.delivery.business.plugins.share.SharePlugin");
        callShare.setPreload(true);
        pluginManager.addPlugin("CallShare", callShare);

        //register callPromptTone
        HybridPluginEntry callPromptTone = new HybridPluginEntry();
        // CallPromptTone uses media.MediaPlugin, while MediaPlayByFocus below uses a different
        // class, media.MediaPlayFocusPlugin. The two media actions are not handled by one class.
        callPromptTone.setPluginClass("com.ca.jalvabex.delivery.business.plugins.media.MediaPlugin");
        callPromptTone.setPreload(true);
        pluginManager.addPlugin("CallPromptTone", callPromptTone);

        //register mediaPlayByFocus
        HybridPluginEntry mediaPlayByFocus = new HybridPluginEntry();
        mediaPlayByFocus.setPluginClass("com.ca.jalvabex.delivery.business.plugins.media.MediaPlayFocusPlugin");
        mediaPlayByFocus.setPreload(true);
        pluginManager.addPlugin("MediaPlayByFocus", mediaPlayByFocus);

        //register getImUnreadCount
        HybridPluginEntry getImUnreadCount = new HybridPluginEntry();
        // The IM plugins live under delivery.im.plugins, outside the delivery.business.plugins
        // package used by every entry above. The full package path in the string must match that
        // package.
        getImUnreadCount.setPluginClass("com.ca.jalvabex.delivery.im.plugins.ImUnreadPlugin");
        getImUnreadCount.setPreload(true);
        pluginManager.addPlugin("GetImUnreadCount", getImUnreadCount);

        //register notifyImUnreadCount
        HybridPluginEntry notifyImUnreadCount = new HybridPluginEntry();
        // GetImUnreadCount and NotifyImUnreadCount share ImUnreadPlugin, so both unread-count
        // actions depend on that one class.
        notifyImUnreadCount.setPluginClass("com.ca.jalvabex.delivery.im.plugins.ImUnreadPlugin");
        notifyImUnreadCount.setPreload(true);
        pluginManager.addPlugin("NotifyImUnreadCount", notifyImUnreadCount);

        //register callImChatView
        HybridPluginEntry callImChatView = new HybridPluginEntry();
        // CallImChatView and CallChatList share ImPlugin, separate from ImUnreadPlugin above.
        callImChatView.setPluginClass("com.ca.jalvabex.delivery.im.plugins.ImPlugin");
        callImChatView.setPreload(true);
        pluginManager.addPlugin("CallImChatView", callImChatView);

        //register callChatList
        HybridPluginEntry callChatList = new HybridPluginEntry();
        // Last registration. A new action added after this block follows the same three steps:
        // build an entry, set its class string and preload, then call addPlugin with a distinct
        // key.
        callChatList.setPluginClass("com.ca.jalvabex.delivery.im.plugins.ImPlugin");
        callChatList.setPreload(true);
        pluginManager.addPlugin("CallChatList", callChatList);

    }
}
