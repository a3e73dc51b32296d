/*
 * Builds the parameters for the hybrid update library's version check, and starts that check.
 * checkVersion registers this single shared instance as the helper's VersionRequest before it asks
 * the helper to check. That way the helper already holds this object when the check begins.
 * getRequestParams builds a new request on each call from ConfigManager values and device data
 * read at that moment.
 */
package com.ca.jalvabex.delivery.checkversion;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.utils.DeviceUtil;

import com.ca.jalvabex.delivery.DeliveryApplication;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.jalvabex.hybrid.android.library.update.checkversion.CheckVersionHelper;
import com.jalvabex.hybrid.android.library.update.checkversion.CheckVersionRequest;

public class CheckVersionManager implements CheckVersionHelper.VersionRequest {

    /**
     * Created eagerly when the class loads; the private constructor below keeps this the only
     * instance.
     */
    private static CheckVersionManager instance = new CheckVersionManager();

    private CheckVersionManager() { }

    public static CheckVersionManager getInstance() {
        return instance;
    }

    public void checkVersion(LifecycleOwner lifecycleOwner) {
        // Must come before checkUpdateVersion so the helper has a request source when the check
        // starts.
        CheckVersionHelper.getInstance().setVersionRequest(this);
        // Uses the application context from DeliveryApplication, not the lifecycle owner, for the
        // check itself.
        CheckVersionHelper.getInstance().checkUpdateVersion(DeliveryApplication.getContext(), lifecycleOwner);
    }

    @Override
    public CheckVersionRequest getRequestParams(Context context) {
        String h5Version = ConfigManager.getInstance().getH5Version();
        String appVersion = ConfigManager.getInstance().getAppVersion(context);
        String country = ConfigManager.getInstance().getCountry();
        CheckVersionRequest request = new CheckVersionRequest();
        request.setAppVersion(appVersion);
        // The business source is fixed; only the app version, H5 version, country, device ID and
        // device type vary.
        request.setBizSource("DELIVERER");
        request.setDeviceId(DeviceUtil.getAndroidId(context));
        request.setH5Version(h5Version);
        request.setCountry(country);
        request.setDeviceType(DeviceUtil.isHuaweiPhone() ? "huawei" : "android");
        return request;
    }
}
