/*
 * Maps each supported language code to its Locale and back, with simplified Chinese as the
 * fallback in both directions.
 */
package ca.jalvabex.android.im.business.enu;

import java.util.Locale;

public enum LanguageTypeEnum {
    EN("en", Locale.ENGLISH),
    ZH("zh-CN", Locale.SIMPLIFIED_CHINESE),
    ZH_TW("zh-TW", Locale.TRADITIONAL_CHINESE),
    FR("fr", Locale.FRENCH);

    private String language;
    private Locale locale;


    LanguageTypeEnum(String language, Locale locale) {
        this.language = language;
        this.locale = locale;
    }

    //根据语言类型获取定义的语言
    public static Locale getLocale(String language1) {
        for (LanguageTypeEnum languageTypeEnum : LanguageTypeEnum.values()) {
            // Matching is exact and case-sensitive, so "zh-TW" gives TRADITIONAL_CHINESE but
            // "zh-tw" or null falls through to the default.
            if (languageTypeEnum.language.equals(language1)) {
                return languageTypeEnum.locale;
            }
        }
        //默认简体中文
        return Locale.SIMPLIFIED_CHINESE;
    }

    //根据语言环境获取定义的语言环境
    public static String getLanguageStr(Locale locale1) {
        for (LanguageTypeEnum languageTypeEnum : LanguageTypeEnum.values()) {
            // Locale.equals also compares country, so a French locale with country CA misses FR.
            // The fallback returns "zh", not ZH's "zh-CN", and getLocale still turns "zh" into
            // simplified Chinese through its own default.
            if (languageTypeEnum.locale.equals(locale1)) {
                return languageTypeEnum.language;
            }
        }
        //默认简体中文
        return Locale.SIMPLIFIED_CHINESE.getLanguage();
    }

    public String getLanguage() {
        return language;
    }

    public Locale getLocale() {
        return locale;
    }
}
