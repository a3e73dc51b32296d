/*
 * Converts a plugin's parameter map into a ConfigInfoParamsBean through JsonParseUtils, using only
 * static interface helpers.
 */
package com.jalvabex.hybrid.android.library.plugin.configInfo;

import android.content.Context;

import com.jalvabex.hybrid.android.library.plugin.configInfo.bean.ConfigInfoParamsBean;
import com.jalvabex.hybrid.android.library.utils.JsonParseUtils;

import java.util.Map;

@Deprecated
public interface ConfigInfoPluginUtil {

    static void saveConfigInfo(Context activity, Map<String, Object> params) {

    }

    static ConfigInfoParamsBean getConfigParameters(Map<String, Object> params) {
        // A null map returns null before the parser is reached, so callers must check the result
        // before using it.
        if (params == null) {
            return null;
        }

        return JsonParseUtils.jsonToConfigParameters(params, ConfigInfoParamsBean.class);
    }

}
