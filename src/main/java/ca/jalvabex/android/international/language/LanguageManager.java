/*
 * Static locale helpers. updateResources builds a Context whose resources use the given locale and
 * also makes that locale the JVM default. getSystemLocal reads the primary locale from a
 * Configuration on both old and new API levels.
 */
package ca.jalvabex.android.international.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * 按 Locale 更新资源配置
 */
public class LanguageManager {

    private LanguageManager() {
    }

    /**
     * Only the returned Context carries the new locale, so callers must use it.
     */
    public static Context updateResources(Context context, Locale locale) {
        Resources resources = context.getResources();
        // Works on a copy of the current configuration, so the original context's Resources stay
        // unchanged.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        Locale.setDefault(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Locale getSystemLocal(Configuration configuration) {
        // From API 24 a configuration holds a list of locales, and the first one is the primary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }
}
