package com.jalvabex.hybrid.android.library.widget;

/**
 * The hot config (dataId app_deliverer_configInfo.json) that PlugUtilConfigManager holds; no caller reads a field of it.
 */
public class HotConfigInfoBean {
}
