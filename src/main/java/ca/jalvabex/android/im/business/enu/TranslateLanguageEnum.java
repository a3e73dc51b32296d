/*
 * Maps each locale language value to the language code sent to translation. The two lookups
 * differ: one returns the code for the matching entry, the other returns the first entry that does
 * not match.
 */
package ca.jalvabex.android.im.business.enu;

/**
 *
 * Describe: 翻译所需要参数对应的语种枚举类
 */
public enum TranslateLanguageEnum {
    /**
     * 英文
     */
    EN("en", LanguageTypeEnum.EN.getLanguage()),
    /**
     * 中文
     */
    CN("zh-CN", LanguageTypeEnum.ZH.getLanguage());

    /**
     * Code passed to translation, such as "en" or "zh-CN".
     */
    private String language;
    private String localeLang;


    TranslateLanguageEnum(String language, String localeLang) {
        this.language = language;
        this.localeLang = localeLang;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLocaleLang() {
        return localeLang;
    }

    public void setLocaleLang(String localeLang) {
        this.localeLang = localeLang;
    }


    /**
     * 获取翻译需要的语种参数
     */
    public static String getTranslateLanguage(String localeLang) {

        if (null == localeLang) {
            return null;
        }

        TranslateLanguageEnum[] enums = TranslateLanguageEnum.values();
        for (TranslateLanguageEnum languageEnum : enums) {
            // Returns the first constant whose locale differs from the input. If the input equals
            // EN's locale, CN's "zh-CN" comes back. Any other input yields "en".
            if (!localeLang.equals(languageEnum.localeLang)) {
                return languageEnum.language;
            }

        }

        return null;
    }


    public static String getLanguageFromLocal(String localeLang) {

        if (null == localeLang) {
            return null;
        }

        TranslateLanguageEnum[] enums = TranslateLanguageEnum.values();
        for (TranslateLanguageEnum languageEnum : enums) {
            // Exact match only, so an unknown locale falls through to null.
            if (localeLang.equals(languageEnum.localeLang)) {
                return languageEnum.language;
            }

        }

        return null;
    }


}
