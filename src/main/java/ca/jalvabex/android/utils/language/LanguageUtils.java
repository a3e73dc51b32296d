/*
 * Applies and reads the UI locale. updateResources turns an English flag into Locale.ENGLISH or
 * Locale.SIMPLIFIED_CHINESE and writes it into the context's configuration. It then returns a
 * context built from that configuration: on API 17 and newer a new configuration context, on older
 * versions the base context after its resources are updated in place. The getters read the first
 * locale from a context or from the system resources, branching at API 24 where the locale list
 * appears, and map every non-English language to the Chinese value.
 */
package ca.jalvabex.android.utils.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

/**
 * description 切换多语言
 */
public class LanguageUtils {

    private static final String ZH_AREA = "zh_area";
    private static final String EN_AREA = "en_area";

    public static Context updateResources(Context context, boolean isEnglishLanguage) {

        //更新语言
        Resources resources = context.getResources();
        Locale locale = isEnglishLanguage ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE;
        Configuration configuration = resources.getConfiguration();
        // setLocale exists from API 17; older versions assign the public locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
        return fixCreateConfigurationContextNoMethod(context, configuration);
    }

    protected static Context fixCreateConfigurationContextNoMethod(Context base, Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The returned context carries the new locale while base keeps its own, so callers
            // must use the result.
            return base.createConfigurationContext(configuration);
        }
        final Resources res = base.getResources();
        // Before API 17 there is no createConfigurationContext, so the shared resources are
        // updated and base itself is returned.
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return base;
    }

    /**
     * description 获取当前的语言区域
     */
    public static String getLanguageByContext(Context context) {
        String language;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            language = context.getResources().getConfiguration().locale.getLanguage();
        } else {
            language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        }
        // Only the language code "en" yields EN_AREA; any other, for example "fr", maps to
        // ZH_AREA.
        return Locale.ENGLISH.getLanguage().equals(language) ? EN_AREA : ZH_AREA;
    }

    public static String getCurrentLanguage(Context context) {
        String language;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            language = context.getResources().getConfiguration().locale.getLanguage();
        } else {
            language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        }
        // Same mapping with the LanguageType values: a "de" locale reports ZH.
        return Locale.ENGLISH.getLanguage().equals(language) ? LanguageType.EN : LanguageType.ZH;
    }

    public static boolean isAppEnLanguage(Context context) {
        return TextUtils.equals(getCurrentLanguage(context), LanguageType.EN);
    }

    public static String getSystemLanguage() {
        // Reads the device locale from the system resources, not the app's possibly overridden
        // configuration.
        return getLocal(Resources.getSystem().getConfiguration()).getLanguage();
    }

    private static Locale getLocal(Configuration configuration) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        return locale;
    }

    /**
     * 检测手机系统语言是否为中文
     */
    public static boolean isChLanguage() {
        try {
            // Locale.CHINA and Locale.CHINESE share the language code "zh", so both checks test
            // the same value; region and script are not considered.
            return TextUtils.equals(getLocal(Resources.getSystem().getConfiguration()).getLanguage(), Locale.CHINA.getLanguage())
                    || TextUtils.equals(getLocal(Resources.getSystem().getConfiguration()).getLanguage(), Locale.CHINESE.getLanguage());
        } catch (Exception e) {
            // On any exception the failure is logged and false is returned.
            Log.e("手机系统语言", e.toString());
        }
        return false;
    }

    public static Locale[] getSystemLanguageList() {
        // Lists every locale the runtime supports, not only the two the app offers.
        return Locale.getAvailableLocales();
    }
}
