/*
 * Applies one fixed set of WebView settings and builds the user agent string for hybrid pages.
 * setConfig turns on JavaScript, DOM storage, database storage and geolocation, and turns off
 * zoom, multiple windows and cross access from file URLs. It points the database and geolocation
 * stores at an app cache subfolder, then asks the current UserAgentCreator for a user agent. One
 * shared instance is exposed, and its creator can be swapped before views are configured.
 */
package ca.jalvabex.android.web_frame.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ca.jalvabex.android.web_frame.IHybridWebConfig;

import java.io.File;

/**
 * description: web 通用配置
 */
public class DefaultHybridWebSetting implements IHybridWebConfig {

    /**
     * Begins with the file separator so it can be appended straight to an absolute cache directory
     * path.
     */
    static final String WEB_CACHE_PATCH = File.separator + "jalvabex-web-cache";

    /**
     * The constructor is private, so this is the only instance. A creator set through
     * setUserAgentCreator affects every later setConfig call.
     */
    public static final DefaultHybridWebSetting INSTANCE = new DefaultHybridWebSetting();

    private UserAgentCreator userAgentCreator;

    private DefaultHybridWebSetting() {
        userAgentCreator = new DefaultUserAgentCreator();
    }

    public void setUserAgentCreator(UserAgentCreator creator) {
        this.userAgentCreator = creator;
    }

    @Override
    public void setConfig(WebView webView) {
        if (webView == null) return;
        WebSettings webSetting = webView.getSettings();
        if (webSetting == null) {
            return;
        }
        //允许加载js
        webSetting.setJavaScriptEnabled(true);

        //禁止与缩放相关
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);

        //禁止密码全路
        webSetting.setSavePassword(false);

        //只允许图片等被动内容http/https混合访问，禁止混合脚本
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //设置H5 加速渲染
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);

        //允许数据库数据存储
        webSetting.setDatabaseEnabled(true);
        //允许js加载图片
        webSetting.setLoadsImagesAutomatically(true);

        //禁止多窗口打开
        webSetting.setSupportMultipleWindows(false);

        webSetting.setBlockNetworkImage(false);

        // Pins text zoom at 100 percent, so text renders at its CSS size.
        webSetting.setTextZoom(100);

        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        //允许js代码自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置页面布局方式
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSetting.setLoadWithOverviewMode(false);
        webSetting.setUseWideViewPort(false);

        webSetting.setDomStorageEnabled(true);

        //开启初始化时自动加载获取焦点页面
        webSetting.setNeedInitialFocus(true);
        //设置编码
        webSetting.setDefaultTextEncodingName("utf-8");

        webSetting.setDefaultFontSize(16);
        webSetting.setMinimumFontSize(12);

        //允许Webview使用定位服务
        webSetting.setGeolocationEnabled(true);

        // The same cache subfolder holds both the geolocation data and the web database files.
        String cacheDirPath = getCachePath(webView.getContext());

        //允许地理获取定位数据缓存
        webSetting.setGeolocationDatabasePath(cacheDirPath);
        webSetting.setDatabasePath(cacheDirPath);

        String userAgent = createUserAgent(webSetting,webView);
        // A creator that returns null or an empty string leaves the WebView's own user agent in
        // place. The default creator returns null when the package info cannot be read.
        if(!TextUtils.isEmpty(userAgent)) {
            webSetting.setUserAgentString(userAgent);
        }
    }


    protected String createUserAgent(WebSettings webSettings,WebView view) {
        return userAgentCreator.create(webSettings,view);
    }

    private static String getDeviceType() {
        return isHuaweiPhone() ? "huawei" : "android";
    }

    public static boolean isHuaweiPhone() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * For example, a cache directory of <cacheDir> gives <cacheDir>/jalvabex-web-cache. The folder
     * is not created here.
     */
    public static String getCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath()
                + WEB_CACHE_PATCH;
    }

    /**
     * Flag 0 asks for no extra package details. On NameNotFoundException the stack trace is
     * printed and null is returned, so callers must handle null.
     */
    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pinfo;
    }

    /**
     * Appends the app's identity to the WebView's default user agent: the default UA, a space,
     * then package/android/versionName/v2. The second field becomes huawei on devices whose
     * manufacturer is Huawei, compared ignoring case.
     */
    private class DefaultUserAgentCreator implements UserAgentCreator {

        @Override
        public String create(WebSettings webSettings,WebView view) {
            String extraAgent = null;
            PackageInfo packageInfo = getPackageInfo(view.getContext());
            //扩展ua来得到用户代理
            if (packageInfo != null) {
                extraAgent = webSettings.getUserAgentString()
                        .concat(" ")
                        .concat(packageInfo.packageName)
                        .concat("/")
                        .concat(getDeviceType())
                        .concat("/")
                        .concat(packageInfo.versionName)
                        .concat("/")
                        .concat("v2");
            }

            return extraAgent;
        }
    }

    public interface UserAgentCreator {
        String create(WebSettings webSettings,WebView view);
    }

}
