/*
 * A one-time copy of a MetricsConfig, taken when Sentry starts. Later changes in the source config
 * do not reach it. Its values drive Sentry's options, global extras and tags. Two getters
 * substitute "Default" for empty values.
 */
package ca.jalvabex.android.metrics.config;

import android.text.TextUtils;

import java.util.Map;

public final class MetricsConfigData {
    private String sentryDsn;
    private boolean isEnable;
    private Map<String, String> commonParams;
    private String userId;
    private String userName;
    private String version;
    private String applicationId;
    private String environment;
    private String net_environment;
    private Map<String, String> userExtra;
    private String marketChannel;

    public String getSentryDsn() {
        return sentryDsn;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public Map<String, String> getCommonParams() {
        return commonParams;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersion() {
        return version;
    }

    public String getApplicationId() {
        // Example: a null or "" id returns "Default", which then appears in the release name as
        // "Default@version".
        return TextUtils.isEmpty(applicationId) ? "Default" : applicationId;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getNetEnvironment() {
        return net_environment;
    }

    public String getMarketChannel() {
        // Used for the market_channel tag, so the tag value is never empty.
        return TextUtils.isEmpty(marketChannel) ? "Default" : marketChannel;
    }

    public Map<String, String> getUserExtra() {
        return userExtra;
    }

    /**
     * Private, so instances come only from create.
     */
    private MetricsConfigData() {

    }

    /**
     * With a null config this returns an instance whose strings and maps are null and whose
     * isEnable is false.
     */
    public static MetricsConfigData create(MetricsConfig metricsConfig) {
        MetricsConfigData configData = new MetricsConfigData();
        if (metricsConfig == null) {
            return configData;
        }
        // Maps are stored by reference, not copied.
        configData.commonParams = metricsConfig.commonParams();
        configData.applicationId = metricsConfig.applicationId();
        configData.environment = metricsConfig.environment();
        configData.net_environment = metricsConfig.net_environment();
        configData.userExtra = metricsConfig.userExtraInfo();
        configData.userId = metricsConfig.userId();
        configData.userName = metricsConfig.userName();
        configData.isEnable = metricsConfig.isEnable();
        configData.version = metricsConfig.version();
        configData.sentryDsn = metricsConfig.sentryDSN();
        configData.marketChannel = metricsConfig.marketChannel();
        return configData;
    }
}
