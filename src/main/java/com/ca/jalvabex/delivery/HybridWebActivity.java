package com.ca.jalvabex.delivery;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.android.web_frame.BackPressedHandelCallback;
import ca.jalvabex.android.webview.WebViewController;

import com.ca.jalvabex.delivery.base.DeliveryHybridActivity;
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager;
import com.ca.jalvabex.delivery.debug.EnvCacheManager;
import com.ca.jalvabex.delivery.manager.RouteManager;
import com.ca.jalvabex.delivery.update.UpdateContants;

/**
 * The app's H5 host. It loads the environment chosen on the debug screens, else getHostUrl(),
 * unless the intent names a page ("URL", from the debug screens, or "url").
 */
public class HybridWebActivity extends DeliveryHybridActivity {

    private static final String EXTRA_URL = "URL";

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language-adjusted context is used when non-null; otherwise the original is kept.
        Context context = InternationalLanguageManager.Companion.getInstance().updateLanguageResource(newBase);
        super.attachBaseContext(context != null ? context : newBase);
    }

    protected String getHostUrl() {
        return WxAppIdInitiate.getRemoteUrl();
    }

    @Override
    protected String getWebUrl() {
        String url = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            url = super.getWebUrl();
        }
        if (TextUtils.isEmpty(url)) {
            url = EnvCacheManager.getInstance().getEnv();
        }
        return TextUtils.isEmpty(url) ? getHostUrl() : url;
    }

    /**
     * Loads the H5 page again.
     */
    public void reload() {
        if (mWebView != null && !TextUtils.isEmpty(webUrl)) {
            loadUrl(mWebView, webUrl);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent.getStringExtra(EXTRA_URL);
        int updateType = intent.getIntExtra(UpdateContants.EXTRA_UPDATE_RELOAD, UpdateContants.NO_UPDATE);
        if (!TextUtils.isEmpty(url)) {
            webUrl = url;
            reload();
        } else if (updateType == UpdateContants.H5_UPDATE_FORCE || updateType == UpdateContants.H5_UPDATE_NOT_FORCE) {
            webUrl = getWebUrl();
            reload();
        }
    }

    @Override
    protected BackPressedHandelCallback createBackPressedCallback() {
        return new BackPressedHandelCallbackImpl();
    }

    protected class BackPressedHandelCallbackImpl implements BackPressedHandelCallback {
        /**
         * The press is consumed while the page has the back key disabled, when the page goes
         * back in its history, or when it returns to the recorded native page (map or navigation).
         */
        @Override
        public boolean interceptBackPressed() {
            if (!ConfigManager.getInstance().isEnableBackKey() || WebViewController.back(mWebView)) {
                return true;
            }
            if (RouteManager.getInstance().isBackFromNative()) {
                RouteManager.getInstance().backToNativePage(HybridWebActivity.this);
                return true;
            }
            return false;
        }
    }
}
