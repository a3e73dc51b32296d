/*
 * Callback that receives the newly chosen locale together with its language type string.
 */
package ca.jalvabex.android.international.language;

import java.util.Locale;

/**
 * 语言切换监听
 */
public interface OnLanguageChangeListener {
    void onLanguageChange(Locale locale, String languageType);
}
