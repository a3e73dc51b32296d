/*
 * Singleton for older callers that forwards saving and reading the language choice to
 * InternationalLanguageManager. Saving turns a language type into a locale and applies it to the
 * context's resources.
 */
package ca.jalvabex.android.international.language;

import android.content.Context;

import java.util.Locale;

/**
 * 旧版语言保存入口，委托给 InternationalLanguageManager
 */
public class LanguageSaveManager {

    private static final LanguageSaveManager instance = new LanguageSaveManager();

    public static LanguageSaveManager getInstance() {
        return instance;
    }

    private LanguageSaveManager() {
    }

    public void saveLanguageType(Context context, String languageType) {
        InternationalLanguageManager manager = InternationalLanguageManager.Companion.getInstance();
        manager.updateLanguageResource(context, manager.getLocaleBySelectedLanguageType(languageType));
    }

    public Locale getCacheLocale() {
        // Asks for the cached locale with a null context, unlike getCachedLanguage, which passes
        // the caller's context.
        return InternationalLanguageManager.Companion.getInstance().getCachedLocale(null);
    }

    public String getCachedLanguage(Context context) {
        return InternationalLanguageManager.Companion.getInstance().getCachedLanguageType(context);
    }
}
