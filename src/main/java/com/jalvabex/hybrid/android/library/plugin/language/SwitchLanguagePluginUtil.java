/*
 * Maps a language code from a plugin's parameter map to a locale tag and saves it through
 * LanguageSaveUtils, which other code reads to set the app's language.
 */
package com.jalvabex.hybrid.android.library.plugin.language;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.android.utils.language.LanguageSaveUtils;

import com.jalvabex.hybrid.android.library.utils.ParamsMapUtils;

import java.util.Map;

/**
 * 切换语言接口工具类
 */
public final class SwitchLanguagePluginUtil {

    /**
     * 处理切换语言
     */
    public static void switchLanguage(Context mContext, Map<String, Object> params) {
        // A null or empty value leaves the saved language unchanged, because TextUtils.isEmpty
        // rejects both.
        String language = ParamsMapUtils.getStringValue(params, "language");
        if (!TextUtils.isEmpty(language)) {
            // Only the exact, case-sensitive string LANG_EN_US selects "en". Any other non-empty
            // value, such as "LANG_FR" or "lang_en_us", saves "zh-CN".
            if (language.equals("LANG_EN_US")) {
                //设置应用语言类型
                LanguageSaveUtils.getInstance(mContext).saveLanguage(mContext, "en");
            } else {
                //设置应用语言类型
                LanguageSaveUtils.getInstance(mContext).saveLanguage(mContext, "zh-CN");
            }
        }
    }

}
