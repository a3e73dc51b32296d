/*
 * Holds the parameters of one version check; CheckVersionHelper gets it from the registered
 * VersionRequest and hands it to the use case as the request body. The type has setters only, so
 * any field the VersionRequest never sets stays null.
 */
package com.jalvabex.hybrid.android.library.update.checkversion;

import com.jalvabex.hybrid.android.library.net.request.BaseRequest;

/**
 * Body of POST heatUpdateCheck; Gson sends the field names as keys.
 */
public class CheckVersionRequest extends BaseRequest {
    private String appVersion;
    private String bizSource;
    private String deviceId;
    private String h5Version;
    private String country;
    private String deviceType;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBizSource(String bizSource) {
        this.bizSource = bizSource;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setH5Version(String h5Version) {
        this.h5Version = h5Version;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
