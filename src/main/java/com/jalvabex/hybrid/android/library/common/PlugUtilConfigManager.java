/*
 * Singleton that holds plug-in shared settings: trace parameters, the current domain URL and a
 * hot-config bean. Only the domain URL outlives the process; it is written to the "sp_deliver"
 * cache under "domainUrl" and read back when memory holds none. The other values live in memory
 * only and start as null or an empty bean.
 */
package com.jalvabex.hybrid.android.library.common;

import android.text.TextUtils;

import ca.jalvabex.android.cache.sp.CacheUtils;

import com.jalvabex.hybrid.android.library.widget.HotConfigInfoBean;

/**
 * Description:插件库工具数据管理
 * <p>
 */
public class PlugUtilConfigManager {
    /**
     * Volatile so that the double-checked creation in getInstance never lets another thread see a
     * partly built instance.
     */
    private static volatile PlugUtilConfigManager mInstance;

    private HotConfigInfoBean hotConfigInfo = new HotConfigInfoBean();


    private String traceParams; //打点参数

    private String domainUrl;  //线路信息

    private PlugUtilConfigManager() {
    }

    public static PlugUtilConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (PlugUtilConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new PlugUtilConfigManager();
                }
            }
        }
        return mInstance;
    }

    public String getTraceParams() {
        return traceParams;
    }

    public void setTraceParams(String traceParams) {
        this.traceParams = traceParams;
    }


    /**
     * Reloads from the cache whenever the field is null or empty, so after a restart the first
     * call returns the stored value, or "" if none was ever stored.
     */
    public String getDomainUrl() {
        if (TextUtils.isEmpty(domainUrl)) {
            domainUrl = CacheUtils.getCache("sp_deliver").getString("domainUrl","");
        }
        return domainUrl;
    }

    /**
     * Null or empty input is ignored, so this setter can never clear a stored URL. The cache is
     * written before the field.
     */
    public void setDomainUrl(String domainUrl) {
        if (TextUtils.isEmpty(domainUrl)) {
            return;
        }
        CacheUtils.getCache("sp_deliver").put("domainUrl",domainUrl);
        this.domainUrl = domainUrl;
    }

    public HotConfigInfoBean getHotConfigInfo() {
        return hotConfigInfo;
    }

    public void setHotConfigInfo(HotConfigInfoBean hotConfigInfo) {
        this.hotConfigInfo = hotConfigInfo;
    }
}
