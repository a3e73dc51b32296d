/*
 * Limits language strings to English and Simplified Chinese; with SOURCE retention the check
 * applies only at compile time.
 */
package ca.jalvabex.android.utils.language;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({LanguageType.EN, LanguageType.ZH})
@Retention(RetentionPolicy.SOURCE)
public @interface LanguageType {
    String EN = "en";
    String ZH = "zh-CN";
}
