/*
 * Tracks the app's chosen language through one shared instance, mapping between type codes and
 * locales with the shared languageList and storing the type code in SharedPreferences.
 * initLanguageList must fill the list first, or lookups fall back to defaultLocale or
 * LanguageType.ZH. A chosen locale is kept in memory and its code is cached after the first read.
 * Writing the preference key fires the registered change listeners through the preferences
 * callback.
 */
package ca.jalvabex.android.international.language

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.text.TextUtils
import java.util.Locale

class InternationalLanguageManager {

    companion object{
        private const val KEY_LANGUAGE = "language_select"
        private const val SP_NAME = "ft_language_setting"

        val instance :InternationalLanguageManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED){InternationalLanguageManager()}

        /**
         * Lives in the companion, so every instance shares it; initLanguageList appends, and a
         * second call adds the entries again.
         */
        var languageList =  ArrayList<InternationalData>()
    }

    /**
     * Fallback locale; the last entry flagged default replaces it, so with two flagged entries the
     * later one wins.
     */
    private var defaultLocale: Locale = Locale.SIMPLIFIED_CHINESE
    /**
     * Set only by saveLanguage and the two-argument updateLanguageResource; getCachedLocale checks
     * isInitialized before reading it.
     */
    private lateinit var currentLocale: Locale
    private var mSharedPreferences: SharedPreferences? = null
    private var changeListeners: MutableList<OnLanguageChangeListener>? = null

    /**
     * An empty value means the code has not been loaded yet, which makes getCachedLanguageType
     * read the preferences.
     */
    @LanguageType
    private var currentLanguageType: String? = ""
    fun initLanguageList(appLanguageList: ArrayList<InternationalData>?) {
        // A null list leaves both the list and defaultLocale unchanged.
        appLanguageList?.apply {
            languageList.addAll(this)

            languageList.filterNotNull().forEach {
                if (it.default) {
                    defaultLocale = it.locale
                }
            }
        }
    }

    fun updateLanguageResource(context: Context?): Context? {
        if (null == context) {
            return context
        }
        // Applies the in-memory locale, else the one matching the stored code, else defaultLocale;
        // a null context is returned as is.
        return LanguageManager.updateResources(context, getCachedLocale(context))
    }

    fun updateLanguageResource(context: Context?, locale: Locale?): Context? {
        if (null == context) {
            return context
        }
        if (null == locale) {
            return context
        }
        // The locale is stored in memory and its code is saved before resources change; a locale
        // missing from languageList is saved as ZH.
        this.currentLocale = locale
        saveLanguageType(context, getLanguageTypeForLocale(locale))
        return LanguageManager.updateResources(context, locale)
    }

    @LanguageType
    fun getLanguageTypeForLocale(locale: Locale?): String {
        // Locale equality compares language, country and variant, so Locale.US does not match an
        // ENGLISH entry.
        languageList.filterNotNull().forEach {
            if (it.locale == locale) {
                return it.languageType
            }
        }
        return LanguageType.ZH
    }

    fun getCachedLocale(context: Context?): Locale {
        if (this::currentLocale.isInitialized) {
            return currentLocale
        }
        // Reached only before any locale was chosen in this process; it resolves the stored code
        // against the list.
        languageList.filterNotNull().forEach {
            if (it.languageType == getCachedLanguageType(context)) {
                return it.locale
            }
        }

        return defaultLocale
    }

    private val onSharedPreferenceChangeListener =
            SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
                if(TextUtils.equals(key, KEY_LANGUAGE)){
                    notifySharedPreferenceChange()
                }
            }

    fun isHasCachedLanguage(context: Context?): Boolean {
        if (null == context) {
            return false
        }
        val sharedPreferences = getSharedPreferences(context)
        // Looks only at the stored preference, not at the in-memory choice.
        return !TextUtils.isEmpty(sharedPreferences?.getString(KEY_LANGUAGE, ""))
    }

    @LanguageType
    fun getCachedLanguageType(context: Context?): String? {
        if (null == context) {
            // A null context yields ZH without filling the cache.
            return LanguageType.ZH
        }
        if (TextUtils.isEmpty(currentLanguageType)) {
            val sharedPreferences: SharedPreferences? = getSharedPreferences(context)
            // A missing preference yields ZH, which is then cached like a stored value.
            currentLanguageType = sharedPreferences?.getString(KEY_LANGUAGE, LanguageType.ZH)
        }
        return currentLanguageType
    }


    private fun saveLanguageType(context: Context?, @LanguageType languageType: String?) {
        if(null != languageType){
            // The in-memory code is updated even when context is null; apply() writes the
            // preference asynchronously.
            this.currentLanguageType = languageType
            if (null != context) {
                val sharedPreferences: SharedPreferences? = getSharedPreferences(context)
                val editor: SharedPreferences.Editor? = sharedPreferences?.edit()
                editor?.putString(KEY_LANGUAGE, languageType)
                editor?.apply()
            }
        }

    }

    /**
     * Same as the two-argument updateLanguageResource but leaves the context's resources
     * untouched.
     */
    fun saveLanguage(context: Context, locale: Locale) {
        this.currentLocale = locale
        saveLanguageType(context, getLanguageTypeForLocale(locale))
    }

    private fun getSharedPreferences(context: Context?): SharedPreferences? {
        // The first non-null context creates and caches the preferences and registers the change
        // callback once; later contexts are ignored.
        if (null == mSharedPreferences) {
            mSharedPreferences = context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            mSharedPreferences?.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
        }

        return mSharedPreferences
    }


    fun getLanguageName(context: Context?): String {
        if (null == context) {
            return ""
        }

        // Returns an empty string when no entry matches the stored code.
        languageList.filterNotNull().forEach {
            if (it.languageType == getCachedLanguageType(context)) {
                return it.languageName
            }
        }

        return ""
    }

    fun isCachedSimplifiedChinese(context: Context?): Boolean {
        // Whole-locale comparison: a plain Locale("zh") is neither simplified nor traditional
        // here.
        return getCachedLocale(context) == Locale.SIMPLIFIED_CHINESE
    }

    fun isCachedTraditionalChinese(context: Context?): Boolean {
        return getCachedLocale(context) == Locale.TRADITIONAL_CHINESE
    }

    fun isCachedFrance(context: Context?): Boolean {
        return getCachedLocale(context) == Locale.FRANCE
    }

    fun isCachedEnglish(context: Context?): Boolean {
        return getCachedLocale(context) == Locale.ENGLISH
    }

    //是否为中文
    fun isCachedChineseLanguage(context: Context?): Boolean {
        // Compares only the language, so both SIMPLIFIED_CHINESE and TRADITIONAL_CHINESE give
        // true.
        return getCachedLocale(context).language == Locale.SIMPLIFIED_CHINESE.language
    }

    fun isCachedAny(context: Context?, anyLocale: Locale?): Boolean {
        return getCachedLocale(context) == anyLocale
    }

    fun getLocaleBySelectedLanguageType(@LanguageType languageType: String?): Locale {

        // A null or unknown code falls back to defaultLocale.
        languageList.filterNotNull().forEach {
            if (TextUtils.equals(languageType, it.languageType)) {
                return it.locale
            }
        }


        return defaultLocale
    }

    fun getLocaleBySystemLanguage(): Locale {
        val locale = LanguageManager.getSystemLocal(Resources.getSystem().configuration)
        languageList.filterNotNull().forEach {
            if (TextUtils.equals(it.locale.language, locale.language)) {
                // For Chinese the variant is chosen from the system locale, not from the matched
                // entry: zh_HK or a locale whose string contains the Hant script (e.g.
                // zh_TW_#Hant) gives TRADITIONAL_CHINESE, and zh_CN gives SIMPLIFIED_CHINESE.
                return if (TextUtils.equals(locale.language, "zh")) {
                    if (TextUtils.equals(locale.country, "TW") ||
                            TextUtils.equals(locale.country, "HK") || TextUtils.equals(locale.country, "MO") ||
                            locale.toString().contains("Hant")) {
                        Locale.TRADITIONAL_CHINESE
                    } else {
                        Locale.SIMPLIFIED_CHINESE
                    }
                } else {
                    it.locale
                }

            }
        }
        return defaultLocale
    }


    private fun notifySharedPreferenceChange() {
        // Listeners are called on a copy, so one can unregister inside its callback without
        // breaking the loop; currentLocale is set by both save paths before they write the key.
        changeListeners?.toList()?.run {
            forEach {
                it.onLanguageChange(currentLocale, currentLanguageType)
            }
        }

    }

    fun registerLanguageChangedListener(languageChangeListener: OnLanguageChangeListener?) {
        if(null == languageChangeListener){
            return
        }
        if(changeListeners == null){
            changeListeners = ArrayList()
        }


        // The same listener can be added twice and is then called twice for each change.
        changeListeners?.add(languageChangeListener)
    }

    fun removeLanguageChangedListener(languageChangeListener: OnLanguageChangeListener?) {
        if(null == languageChangeListener){
            return
        }

        changeListeners?.apply {
            // Removes only the first occurrence of a listener added more than once.
            remove(languageChangeListener)
        }
    }
}
