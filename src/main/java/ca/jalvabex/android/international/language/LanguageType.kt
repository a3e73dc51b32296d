/*
 * String codes for the supported languages; StringDef limits the annotated strings to these four
 * values at lint time.
 */
package ca.jalvabex.android.international.language

import androidx.annotation.StringDef

@StringDef(value = [LanguageType.ZH, LanguageType.EN, LanguageType.FR,LanguageType.ZH_TW])
@Retention(AnnotationRetention.SOURCE)
annotation class LanguageType {

    companion object{
        const val ZH = "zh-CN"
        const val ZH_TW = "zh-TW"
        const val EN = "en"
        const val FR = "fr"
    }


}
