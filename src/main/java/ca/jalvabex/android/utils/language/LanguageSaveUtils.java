/*
 * Keeps the app's chosen language in a private SharedPreferences file and in a static field,
 * through one process-wide instance returned by getInstance. saveLanguage and
 * saveLanguageAndUpdate both cache the value in the field and write it to storage with commit.
 * getLanguage prefers the cached field and otherwise reads the stored value, defaulting to
 * Simplified Chinese. saveLanguageAndUpdate also passes an English/not-English flag to
 * LanguageUtils.updateResources to build a context carrying the matching locale.
 */
package ca.jalvabex.android.utils.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * description 保存多语言
 */
public class LanguageSaveUtils {
    private final String SP_NAME = "language_setting";
    private final String KEY_LANGUAGE = "language_select";

    /**
     * Static, so the last saved value is read before the stored preference; it stays null until a
     * save happens in this process.
     */
    private static String mCurrentLanguageType;

    private final SharedPreferences mSharedPreferences;

    private static volatile LanguageSaveUtils instance = null;

    private LanguageSaveUtils(Context context) {
        this.mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void saveLanguage(Context context,@LanguageType String language) {
        mCurrentLanguageType = language;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_LANGUAGE, language);
        // commit writes synchronously, so a following getCachedLanguage call, or a restarted
        // process, sees the new value.
        editor.commit();
    }

    /**
     * Returns the context that carries the new locale; the caller must use it, as
     * LanguageUtils.updateResources says.
     */
    public Context saveLanguageAndUpdate(Context context,@LanguageType String language) {
        mCurrentLanguageType = language;
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_LANGUAGE, language);
        editor.commit();

        // Any value other than EN, including ZH, produces the Simplified Chinese locale.
        return LanguageUtils.updateResources(context, isEnglishLanguage());
    }

    public String getLanguage() {
        if (!TextUtils.isEmpty(mCurrentLanguageType)) {
            return mCurrentLanguageType;
        } else {
            // With nothing saved in this process, the stored preference is read; if none was ever
            // stored, ZH is returned.
            return getCachedLanguage(LanguageType.ZH);
        }
    }

    public String getCachedLanguage(@LanguageType String defaultLanguage) {
        return mSharedPreferences.getString(KEY_LANGUAGE, defaultLanguage);
    }

    /**
     * description ：是否为英语
     */
    public boolean isEnglishLanguage() {
        return TextUtils.equals(LanguageType.EN, getLanguage());
    }

    /**
     * description : 单例模式，双重检验锁
     */
    public static LanguageSaveUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LanguageSaveUtils.class) {
                if (instance == null) {
                    // Only the context from the first call is used, to open the preferences;
                    // contexts passed on later calls are ignored.
                    instance = new LanguageSaveUtils(context);
                }
            }
        }
        return instance;
    }

}
