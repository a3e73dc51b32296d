/*
 * One selectable language: its locale, type code, display name and whether it is the fallback.
 */
package ca.jalvabex.android.international.language

import java.util.Locale

data class InternationalData(
        val locale: Locale,
        @LanguageType val languageType:String,
        val languageName : String,
        val default: Boolean = false)
