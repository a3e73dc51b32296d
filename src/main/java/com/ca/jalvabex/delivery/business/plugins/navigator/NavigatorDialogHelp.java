/*
 * Picks the map app to open for a destination and launches it, asking the user only when needed.
 * showDialog reads the remembered app from the "sp_deliver" cache and asks NavigatorManager which
 * apps are installed and available. It then shows an install prompt, launches the only available
 * app, launches the remembered app, or lists the apps. A pick from the list passes through
 * launchSingleNavigator, which offers once to remember the choice, and every launch goes through
 * launchDefaultNavigator.
 */
package com.ca.jalvabex.delivery.business.plugins.navigator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.deliverer.R;
import com.ca.jalvabex.delivery.manager.PopDialogManager;
import com.ca.jalvabex.delivery.widget.CommonTipsDialog;

import java.util.List;
import java.util.Map;

/**
 * 跳转手机导航地图
 */
public class NavigatorDialogHelp {

    private Activity mActivity;
    private CommonTipsDialog unInstallTipDialog;
    private CommonTipsDialog rememberChoiceDialog;
    private String mapUrl;
    private String desName;
    private String latlng;
    private String mode;
    private NavigatorManager navigatorManager;
    private LaunchNavigatorListener navigatorListener;
    private AlertDialog alertDialog;

    public NavigatorDialogHelp(Activity activity, String desName, String latlng, LaunchNavigatorListener listener) {
        // mapUrl is passed as null and reaches NavigatorManager.navigate unchanged.
        this(activity, null, desName, latlng, listener);
    }

    public NavigatorDialogHelp(Activity activity, String mapUrl, String desName,
                               String latlng, LaunchNavigatorListener listener) {
        this.mActivity = activity;
        this.navigatorListener = listener;
        navigatorManager = new NavigatorManager(mActivity);
        this.desName = desName;//如果不为空，使用地址名称(2)
        this.latlng = latlng;//地址名称为空时，使用经纬度(1)
        // Per the field comments, mode "2" navigates by destination name and "1" by coordinates.
        // The name wins when present; coordinates are used only when checkLatLngIsNull accepts
        // them, otherwise "2" stays. For example, desName "" with latlng "22.5,114.0" gives "1",
        // and desName "" with latlng "null,114.0" gives "2".
        mode = "2";

        if (!TextUtils.isEmpty(desName)) {
            mode = "2";//名称
        } else if (!checkLatLngIsNull(latlng)){
            mode = "1";//经纬度
        }

        this.mapUrl = mapUrl;
    }

    public void showDialog() {
        // The remember-choice dialog stores this value; showDialog matches it against the values
        // of installMap.
        String navigatorAppName = CacheUtils.getCache("sp_deliver").getString("cacheNavigatorSelect");
        Map<String, String> installMap = navigatorManager.checkGoogleMapAndWazeAppExit(); //已安装的手机导航软件
        // With no map app installed, the user is offered the install prompt and nothing is
        // launched.
        if(installMap == null || installMap.isEmpty()){
            showUnInstallAppTipDialog();
            return;
        }
        List<String> installAppPkg = navigatorManager.getAvailableApps();    //可用的导航软件
        //只安装了一个手机地图
        if(installAppPkg != null && installAppPkg.size() == 1){
            // A single available app is launched at once, ignoring any remembered choice and never
            // asking to remember.
            launchDefaultNavigator(mapUrl, installAppPkg.get(0), latlng, desName, mode);
        } else if (null != navigatorAppName && !navigatorAppName.equals("") && !navigatorAppName.equals("0")) {
            // The saved value is compared with the map values, and the matching key is what gets
            // launched. If no installed app matches, the user picks from the list instead.
            boolean launched = false;
            for (String key : installMap.keySet()) {
                if (installMap.get(key).equals(navigatorAppName)) {
                    launchDefaultNavigator(mapUrl, key, latlng, desName, mode); //直接跳转
                    launched = true;
                    break;
                }
            }
            if (!launched) {
                launchNavigator(installMap, installAppPkg, latlng, desName, mode);
            }
        } else {
            // There is no remembered choice, where "" and "0" also count as none, so the user
            // picks from the list.
            launchNavigator(installMap, installAppPkg, latlng, desName,mode);
        }

    }

    /**
     * 未安装手机地图提示
     */
    private void showUnInstallAppTipDialog() {
        // Only one prompt is kept in unInstallTipDialog; any prompt still showing is dismissed
        // before it is replaced.
        if (unInstallTipDialog != null && unInstallTipDialog.isShowing()) {
            unInstallTipDialog.dismiss();
        }

        unInstallTipDialog = new CommonTipsDialog.Builder()
                .context(mActivity)
                .title(mActivity.getResources().getString(R.string.nav_no_install_app_dialog_title))
                .message(mActivity.getResources().getString(R.string.nav_no_install_app_dialog_content))
                .bottonName(mActivity.getResources().getString(R.string.nav_no_install_app_dialog_button))
                .showClose(true)
                .setClickListener(new CommonTipsDialog.onButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        // The button opens the map app's Play Store page.
                        launchGoogleMarket();
                    }
                })
                .build();
        unInstallTipDialog.showDialog();
    }

    /**
     * Asks whether to keep appName as the default. It reuses the unInstallTipDialog field, so it
     * also replaces an install prompt still on screen. Both buttons launch the app and differ only
     * in what they cache.
     */
    private void showRememberChoiceDialog(final Map<String, String> appMap, final String appName, final String latlng, final String desName, final String mode){
        if (unInstallTipDialog != null && unInstallTipDialog.isShowing()) {
            unInstallTipDialog.dismiss();
        }

        unInstallTipDialog = new CommonTipsDialog.Builder()
                .context(mActivity)
                .title(mActivity.getResources().getString(R.string.cache_navigator_dialog_msg_title))
                .message(mActivity.getResources().getString(R.string.cache_navigator_dialog_msg))
                .bottonName(mActivity.getResources().getString(R.string.cache_navigator_dialog_button_sure))
                .cancelButtonName(mActivity.getResources().getString(R.string.cache_navigator_dialog_button_cancel))
                .showClose(false)
                .setClickListener(new CommonTipsDialog.onButtonClickListener() {
                    // Sure stores appMap's value for appName, which is the value showDialog later
                    // matches, and marks the question as asked so launchSingleNavigator skips it
                    // from then on.
                    @Override
                    public void onSureClick() {
                        //缓存
                        CacheUtils.getCache("sp_deliver").put("cacheNavigatorSelect", appMap.get(appName));
                        CacheUtils.getCache("sp_deliver").put("cacheNavigatorSelectDialog" , "selected");
                        launchDefaultNavigator(mapUrl, appName, latlng, desName, mode);
                        unInstallTipDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        // Cancel caches nothing, so the next pick from the list asks again.
                        launchDefaultNavigator(mapUrl, appName, latlng, desName, mode);
                        unInstallTipDialog.dismiss();
                    }
                }).build();
        unInstallTipDialog.showDialog();
    }


    /**
     * 直接跳转
     */
    private void launchDefaultNavigator(final String mapUrl, final String appName, final String latlng, final String desName, final String mode) {
        // Exceptions from navigate are caught here: the message is logged and the listener, if
        // set, gets the app-not-found text. Any other outcome is reported by navigate, which
        // receives the listener.
        try{
            navigatorManager.navigate(mapUrl, appName, latlng, desName, mode, navigatorListener);
        }catch (Exception e){
            FtLogger.e(e.getMessage());
            if (navigatorListener != null) {
                navigatorListener.error(mActivity.getResources().getString(R.string.navigator_error_app_not_found));
            }
        }
    }

    /**
     * 已询问过是否记住选择时直接跳转，否则先询问
     */
    private void launchSingleNavigator(final Map<String, String> appMap,
                                       final String appName, final String latlng, final String desName, final String mode) {
        // A non-empty value means the question was once answered with Sure, because cancelling
        // does not write it.
        String dailogCache = CacheUtils.getCache("sp_deliver").getString("cacheNavigatorSelectDialog");
        if (null != dailogCache && !dailogCache.equals("")) {
            launchDefaultNavigator(mapUrl, appName, latlng, desName, mode);
        } else {
            showRememberChoiceDialog(appMap, appName, latlng, desName, mode);
        }
    }

    /**
     * 有多个地图时，列表选择
     */
    private void launchNavigator(final Map<String, String> appMap,
                                 final List<String> appList,
                                 final String latlng, final String desName, final String mode) {
        // The items are the appList entries in order, so the tapped index maps straight back
        // through appList.get(which).
        String[] appNames = new String[appList.size()];
        appList.toArray(appNames);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(mActivity.getResources().getString(R.string.navigator_available_software));
        builder.setItems(appNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The pick goes through launchSingleNavigator, so the remember-choice dialog may
                // open next.
                launchSingleNavigator(appMap, appList.get(which), latlng, desName, mode);
                dialog.dismiss();
                // Every exit path removes the dialog from PopDialogManager's stack; resetting
                // alertDialog to null keeps a second callback from removing it again.
                if (alertDialog != null) {
                    PopDialogManager.getInstance().removeDialogFromStack(alertDialog);
                    alertDialog = null;
                }

            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (alertDialog != null) {
                    PopDialogManager.getInstance().removeDialogFromStack(alertDialog);
                    alertDialog = null;
                }

            }
        });
        // A cancel by back press or by touching outside presses no button, so the stack entry is
        // removed here as well.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (alertDialog != null) {
                    PopDialogManager.getInstance().removeDialogFromStack(alertDialog);
                    alertDialog = null;
                }
            }
        });
        // show() returns the displayed dialog. It stays on the manager's stack until an item or
        // cancel is tapped, or the dialog is cancelled.
        alertDialog = builder.show();
        PopDialogManager.getInstance().addDialogToStack(alertDialog);
    }

    /**
     * Releases the activity and manager but does not dismiss dialogs already shown; showDialog
     * must not be called afterwards, since it uses navigatorManager.
     */
    public void onDestroy() {
        mActivity = null;
        navigatorManager = null;
    }

    private void launchGoogleMarket() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.maps");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(intent);
    }

    /**
     * 判断经纬度是否为空或者为空串
     */
    public static boolean checkLatLngIsNull(String latlng) {
        // Null or "" is treated as missing coordinates.
        if (TextUtils.isEmpty(latlng)) {
            return true;
        } else {
            String lat;
            String lng;
            // Only the first two comma-separated parts are checked, and the literal text "null" is
            // compared without trimming. So "null,114.0" returns true, while "22.5,114.0", "
            // null,114.0" and "abc" with no comma return false.
            String[] latlngArr = (latlng).split(",");
            if (latlngArr != null && latlngArr.length > 1) {
                lat = latlngArr[0];
                lng = latlngArr[1];
                if (lat.equals("null") || lng.equals("null")) {
                    return true;
                }
            }
            return false;
        }
    }
}
