/*
 * Finds the running Application by reflection on the framework's ActivityThread and keeps a
 * Context whose configuration uses a chosen locale, so resources such as error strings resolve in
 * that language. getContext builds that context from BusinessOptions.locale on first use.
 * updateContext rebuilds it for a new locale. getLocaleContext builds a one-off context without
 * caching it.
 */
package ca.jalvabex.android.im.common.net.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import ca.jalvabex.android.im.business.config.BusinessOptions;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 无Api地反射实现获取全局Context，可出现在任意代码业务中。
 */
public class ContextUtils {
    private static final String  FIND_CONTEXT_CLASS = "android.app.ActivityThread";
    private static final String  FIND_CONTEXT_METHOD = "currentActivityThread";
    private static final String  APP_METHOD = "getApplication";
    private static final int CLASS_INDEX = 0;

    private static Context mLanguageContext;

    /**
     *静态方法获取Context，可出现在任意代码业务中
     */
    public static Application getAppContext() {
        Application application = null;
        try {
            // 反射调用 ActivityThread
            Class activiThread = Class.forName(FIND_CONTEXT_CLASS);
            // 获取 currentActivityThread方法，调用获取 ActivityThread实例
            Method method = activiThread.getMethod(FIND_CONTEXT_METHOD, null);
            Object current = method.invoke(null, null);
            // 获取 Application 实例
            Method app = activiThread.getMethod(APP_METHOD, null);
            application = (Application) app.invoke (current, null);
        } catch (Exception e) {
            // A reflection failure is only printed, so callers get null and must check for it.
            e.printStackTrace();
        }
        return application;
    }

    public static Context getContext() {
        // If no application is found, the field stays null and null is returned, so the next call
        // tries again.
        if(mLanguageContext == null){
            updateContext(BusinessOptions.locale);
        }
        return mLanguageContext ;
    }

    public static void updateContext(Locale locale) {
        if(getAppContext() != null){
            Configuration config = new Configuration(getAppContext().getResources().getConfiguration());
            config.setLocale(locale);
            mLanguageContext = getAppContext().createConfigurationContext(config) ;
        }
    }

    public static Context getLocaleContext(Locale locale){
        // Expects getAppContext to return an application, since there is no null check here,
        // unlike updateContext.
        Configuration config = new Configuration(getAppContext().getResources().getConfiguration());
        config.setLocale(locale);
        return getAppContext().createConfigurationContext(config);
    }

}
