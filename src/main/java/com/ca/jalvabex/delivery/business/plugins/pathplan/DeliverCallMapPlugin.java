/*
 * Bridges web calls and the event bus for the map and navigation screens. The callback id acts as
 * the method name: "DeliverNewRoute" forwards its params onto the bus, and any other id launches a
 * screen chosen by "source"; either way 0 is replied at once when params are present. The plugin
 * registers with the default EventBus in onCreate and unregisters in onDestroy, so its two
 * subscriber methods only receive events between those calls and push "DeliverNewRoute" and
 * "LaunchOldMap" messages back to the page on the main thread.
 */
package com.ca.jalvabex.delivery.business.plugins.pathplan;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import ca.jalvabex.android.hbweb.impl.WebPlugin;
import ca.jalvabex.android.logger.FtLogger;

import com.ca.jalvabex.delivery.business.event.RequestNewMapPathEvent;
import com.ca.jalvabex.delivery.business.event.RequestOldMapEvent;
import com.ca.jalvabex.delivery.business.plugins.location.utils.CheckPermissionUtils;
import com.ca.jalvabex.delivery.business.utils.EventBusUtils;
import com.ca.jalvabex.delivery.pathplan.map.view.MapActivity;
import com.ca.jalvabex.delivery.pathplan.navigation.FTNavigationActivity;
import com.jalvabex.hybrid.android.library.utils.ParamsMapUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeliverCallMapPlugin extends WebPlugin {
    private String TAG = DeliverCallMapPlugin.class.getName();

    @Override
    protected void execute(String callbackId, Map<String, Object> params) {
        FtLogger.d(TAG, "execute, method: " + callbackId);
        // Null params get -1 and neither handler runs.
        if (params == null) {
            sendMessage(callbackId, -1);
            return;
        }
        if ("DeliverNewRoute".equals(callbackId)) {
            handleNewRoute(params);
        } else {
            handleCallMap(params);
        }
        // 调用地图，需要立即返回数据
        sendMessage(callbackId, 0);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The event's contents are not read; the page receives an empty payload under
     * "DeliverNewRoute" as its prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestNewMapPathEvent(RequestNewMapPathEvent event) {

        HashMap<String, Object> params = new HashMap<>();
        sendMessage("DeliverNewRoute", 0, params);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Needed for the subscriber methods to receive anything, and must stay paired with the
        // unregister in onDestroy, or the default bus keeps a reference to this plugin after it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String pluginId() {
        return null;
    }

    @Override
    public void onPreInitialization() {

    }

    /**
     * 启动地图或导航页面
     */
    private void handleCallMap(Map<String, Object> params) {
        try {
            // The value is read as a long and narrowed to int; any exception thrown here is only
            // logged, so the caller has still already been promised code 0.
            int source = (int) ParamsMapUtils.ObjectToLong(params.get("source"));
            launchActivity(getContainer().getActivity(), source);
        } catch (Exception e) {
            FtLogger.e(e.getMessage());
        }

    }


    /**
     * Static so it can be used without a plugin instance. It returns silently for a null activity
     * or a failed location check, and a source other than 0 or 1 starts nothing; navigation is
     * started without the reorder flag that the map uses.
     */
    public static void launchActivity(Activity fromActivity, int source) {
        if (fromActivity == null) {
            return;
        }
        // 检测位置服务是否可用，不可用则不启动
        if (!CheckPermissionUtils.checkAndSetLocationService(fromActivity)) {
            return;
        }
        Intent intent = new Intent();
        if (source == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setClass(fromActivity, MapActivity.class);
            fromActivity.startActivity(intent);
        } else if (source == 1) {
            intent.setClass(fromActivity, FTNavigationActivity.class);
            fromActivity.startActivity(intent);
        }
    }

    private void handleNewRoute(Map<String, Object> params) {
        FtLogger.d(TAG, "handleNewRoute, params: " + params);
        Log.d("JQR", "handleNewRoute, params: " + params);
        // The web params are handed on unchanged, and logged both to FtLogger and to logcat.
        EventBusUtils.sendResponseNewRouteEvent(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestOldMapEvent(RequestOldMapEvent event) {
        FtLogger.d(TAG, "onRequestOldMapEvent, event: " + event);
        Map<String, Object> params = new HashMap<>();
        // The event's source is passed through under "source" so the page can tell which map was
        // asked for.
        params.put("source", event.getSource());
        sendMessage("LaunchOldMap", 0, params, "");
    }

}
