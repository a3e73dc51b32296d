/*
 * Starts turn-by-turn navigation in an external app for an address or a "lat,lng" string. It keeps
 * its choice of app in the "sp_deliver" cache. navigation validates the target and reads the saved
 * choice. With a saved choice it launches the matching app directly; without one it shows a picker
 * and then a one-time "remember this app?" prompt. Results and errors go to the optional
 * ViewCallback as HybridResultEntity values, or to a toast when there is no callback. A successful
 * launch from native page 1 closes all native activities and switches RouteManager to page 5.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.android.hybrid.ViewCallback;
import ca.jalvabex.android.hybrid.model.HybridResultEntity;
import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.manager.NativeActivityManager;
import com.ca.jalvabex.delivery.manager.PopDialogManager;
import com.ca.jalvabex.delivery.manager.RouteManager;
import com.ca.jalvabex.delivery.widget.ToastUtils;

import java.util.List;
import java.util.Map;

@Deprecated
public class CommonNavigator {
    private NavigatorManager navigatorManager;
    private Activity activity;
    /**
     * Optional: without it, sendMessage does nothing, so only the launch-error toast path shows
     * anything to the user.
     */
    private ViewCallback callback;

    public CommonNavigator(Activity activity) {
        this.activity = activity;
        navigatorManager = new NavigatorManager(activity);
    }

    public CommonNavigator(Activity activity, ViewCallback callback) {
        this(activity);
        this.callback = callback;
    }

    private void sendMessage(HybridResultEntity resultEntity) {
        if (this.callback != null) {
            callback.sendMessage(resultEntity);
        }
    }

    /**
     * address_type is "2" whenever address is non-empty, even if latlng is also given; "1" is used
     * only when address is empty and latlng passes checkLatLngIsNull.
     */
    public void navigation(final String address, final String latlng) {
        String address_type;
        //1-latling 2-地址
        if (TextUtils.isEmpty(address)) {
            if (checkLatLngIsNull(latlng)) {
                sendMessage(new HybridResultEntity(-1, activity.getResources().getString(R.string.navigator_error_address)));
                return;
            }
            address_type = "1";
        } else {
            address_type = "2";
        }
        //获取导航软件缓存
        String cacheName = CacheUtils.getCache("sp_deliver").getString("cacheNavigatorSelect");
        // Maps an app name to the value stored as its cached choice; a null or empty map ends the
        // call with no reply.
        final Map<String, String> map = navigatorManager.checkGoogleMapAndWazeAppExit();
        if (map == null || map.isEmpty()) {
            return;
        }
        final List<String> launch_navigator_list = navigatorManager.getAvailableApps();
        // "0", "" and null all mean no saved choice and lead to the picker. Otherwise the app
        // whose value equals the cached one is launched; if none matches, the method returns
        // without launching or replying.
        if (cacheName != null && !cacheName.equals("") && !cacheName.equals("0")) {
            for (String name : map.keySet()) {
                if (map.get(name).equals(cacheName)) {
                    launchDefaultNavigator(name, latlng, address, address_type);
                    return;
                }
            }
        } else {
            launchNavigator(map, launch_navigator_list, latlng, address, address_type);
        }
    }


    private void launchDefaultNavigator(String navigatorName, String latlng, String address, String address_type) {
        try {
            navigatorManager.navigate(navigatorName, latlng, address, address_type, new LaunchNavigatorListener() {
                @Override
                public void success() {
                    // The page change happens only when the current page is 1; from other pages a
                    // successful launch changes nothing here.
                    if (RouteManager.getInstance().getCurrentNativePage() == 1) {
                        NativeActivityManager.finishAllActivity();
                        RouteManager.getInstance().setCurrentNativePage(5);
                    }
                }

                @Override
                public void error(String msg) {
                    String errMsg = activity.getResources().getString(R.string.navigator_error_app_not_found);
                    HybridResultEntity resultEntity = new HybridResultEntity(-1, errMsg);
                    if (callback != null) {
                        sendMessage(resultEntity);
                    } else {
                        ToastUtils.showToast(activity, errMsg);
                    }
                }
            });
        } catch (Exception e) {
            FtLogger.e(e.getMessage());
            sendMessage(new HybridResultEntity(-1, activity.getResources().getString(R.string.navigator_error_app_not_found)));
        }
    }

    private void launchSingleNavigator(final Map<String, String> map, final String navigatorName,
                                       final String latlng, final String address, final String addressType) {
        String cache = CacheUtils.getCache("sp_deliver")
                .getString("cacheNavigatorSelectDialog");
        // Any non-empty flag means the remember prompt was already answered, so the chosen app is
        // launched at once.
        if (cache != null && !cache.equals("")) {
            launchDefaultNavigator(navigatorName, latlng, address, addressType);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getResources().getString(R.string.cache_navigator_dialog_msg_title));
            builder.setMessage(activity.getResources().getString(R.string.cache_navigator_dialog_msg));
            // Yes saves this app's map value as the default, so later calls skip both dialogs.
            // Both buttons set the flag, so the prompt appears at most once until the cache is
            // cleared.
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CacheUtils.getCache("sp_deliver")
                            .put("cacheNavigatorSelect", map.get(navigatorName));
                    CacheUtils.getCache("sp_deliver")
                            .put("cacheNavigatorSelectDialog", "selected");
                    launchDefaultNavigator(navigatorName, latlng, address, addressType);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    CacheUtils.getCache("sp_deliver")
                            .put("cacheNavigatorSelectDialog", "selected");
                    launchDefaultNavigator(navigatorName, latlng, address, addressType);
                }
            });
            PopDialogManager.getInstance().addDialogToStack(builder.show());
        }
    }

    /**
     * 多个导航软件
     */
    private void launchNavigator(final Map<String, String> map, final List<String> launch_navigator_list,
                                 final String latlng, final String address, final String addressType) {
        // Items keep the order of getAvailableApps, so the clicked index `which` picks the same
        // entry from launch_navigator_list.
        String[] items = new String[launch_navigator_list.size()];
        launch_navigator_list.toArray(items);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.navigator_available_software));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                launchSingleNavigator(map, launch_navigator_list.get(which), latlng, address, addressType);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The shown dialog is pushed onto PopDialogManager's stack, as the remember prompt is.
        PopDialogManager.getInstance().addDialogToStack(builder.show());
    }


    /**
     * 检查经纬度是否为空
     */
    private boolean checkLatLngIsNull(String arguments) {
        boolean isNullError = true;
        if (TextUtils.isEmpty(arguments)) {
            return isNullError;
        }
        // Examples: "31.2,121.5" gives false; "null,121.5" gives true; "31.2," gives true, because
        // split drops the trailing empty part and leaves one element; "" returns true earlier.
        String[] latLngs = arguments.split(",");
        if (latLngs != null && latLngs.length > 1) {
            String lat = latLngs[0];
            String lng = latLngs[1];
            if (!lat.equals("null") && !lng.equals("null")) {
                isNullError = false;
            }
        }
        return isNullError;

    }
}
