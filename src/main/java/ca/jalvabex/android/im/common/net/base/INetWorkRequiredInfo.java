package ca.jalvabex.android.im.common.net.base;

/**
 * What a network module needs from its host: base URL, headers, domain key and limits.
 */
public interface INetWorkRequiredInfo {
    String getAppVersionName();

    String getAPPUAHeader();

    String getPaymentUAHeader();

    String getModuleBaseUrl();

    String getAPPDeviceID();

    String getAPPLanguage();

    String getPaymentLanguage();

    String getUrlDoMain();

    boolean able2ChangByModifyGlobalUrl();

    int getMaxRequestPerHost();

    boolean isDebug();
}
