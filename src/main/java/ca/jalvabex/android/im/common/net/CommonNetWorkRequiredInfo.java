/*
 * Supplies the fixed settings that AbsNetWorkApi.init reads. The base URL comes from
 * BusinessOptions.baseUrl. Debug is off and the per-host request limit is 10. Domain registration
 * for global URL changes is enabled. The other text values are returned as constants.
 */
package ca.jalvabex.android.im.common.net;

import ca.jalvabex.android.im.business.config.BusinessOptions;
import ca.jalvabex.android.im.common.net.base.INetWorkRequiredInfo;

public class CommonNetWorkRequiredInfo implements INetWorkRequiredInfo {
    @Override
    public String getAppVersionName() {
        return "";
    }

    @Override
    public String getAPPUAHeader() {
        return "";
    }

    @Override
    public String getPaymentUAHeader() {
        return "";
    }

    @Override
    public String getModuleBaseUrl() {
        return BusinessOptions.baseUrl;
    }

    @Override
    public String getAPPDeviceID() {
        return "";
    }

    @Override
    public String getAPPLanguage() {
        return "";
    }

    @Override
    public String getPaymentLanguage() {
        return "";
    }

    @Override
    public String getUrlDoMain() {
        return "";
    }

    /**
     * Returning true makes init add this object's domain name to the shared list that
     * changeGlobalBaseUrl rewrites.
     */
    @Override
    public boolean able2ChangByModifyGlobalUrl() {
        return true;
    }

    @Override
    public int getMaxRequestPerHost() {
        return 10;
    }

    /**
     * False makes AbsNetWorkApi use the strict default Gson converter and add no body-logging
     * interceptor.
     */
    @Override
    public boolean isDebug() {
        return false;
    }
}
