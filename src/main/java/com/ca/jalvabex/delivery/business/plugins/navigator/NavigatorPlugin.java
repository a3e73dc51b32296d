/*
 * Handles the web-side navigation call. It reads address and latlng from the params and rejects
 * the call when neither gives a usable target. Otherwise it opens NavigatorDialogHelp, which
 * launches an app and reports back through navigatorListener. The listener answers under the fixed
 * name "CallNavigation", whatever method name came in.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator;

import android.text.TextUtils;

import ca.jalvabex.android.hbweb.impl.WebPlugin;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.manager.NativeActivityManager;
import com.ca.jalvabex.delivery.manager.RouteManager;

import java.util.Map;

public class NavigatorPlugin extends WebPlugin {

    @Override
    protected void execute(final String method, final Map<String, Object> params) {
        // A missing key becomes "", so an absent value and an empty value are handled the same
        // way.
        String address = params.get("address") != null ? params.get("address").toString() : "";
        String latlng = params.get("latlng") != null ? params.get("latlng").toString() : "";
        // The call is rejected only when both are unusable; a valid latlng with an empty address,
        // or any address, goes on to the dialog.
        if (TextUtils.isEmpty(address) && checkLatLngIsNull(latlng)) {
            sendMessage(method, -1,
                    getContainer().getActivity().getResources().getString(R.string.navigator_error_address));
            return;
        }
        NavigatorDialogHelp helpDialog = new NavigatorDialogHelp(getContainer().getActivity(), address, latlng, navigatorListener);
        helpDialog.showDialog();
    }

    /**
     * On success it closes all native activities and sets page 5 only when the current native page
     * is 1, and it always answers 0.
     */
    LaunchNavigatorListener navigatorListener = new LaunchNavigatorListener() {
        @Override
        public void success() {
            if (RouteManager.getInstance().getCurrentNativePage() == 1) {
                NativeActivityManager.finishAllActivity();
                RouteManager.getInstance().setCurrentNativePage(5);
            }
            sendMessage("CallNavigation", 0);
        }

        @Override
        public void error(String msg) {
            sendMessage("CallNavigation", -1,
                    getContainer().getActivity().getResources().getString(R.string.navigator_error_app_not_found));
        }
    };


    @Override
    public void onPreInitialization() {

    }

    @Override
    public String pluginId() {
        return null;
    }

    /**
     * 检查经纬度是否为空
     */
    public static boolean checkLatLngIsNull(String arguments) {
        boolean isNullError = true;
        if (TextUtils.isEmpty(arguments)) {
            return isNullError;
        }
        // Examples: "31.2,121.5" gives false; "31.2,null" or just "31.2" gives true, the second
        // because fewer than two parts remain after splitting.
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
