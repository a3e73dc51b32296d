/*
 * Base activity that applies a cached status-bar style before creation, wraps the base context
 * with the selected language resources, and manages one reusable loading dialog. showLoading
 * creates the dialog once and shows it only if hidden; dismissLoading hides it; onDestroy
 * dismisses it and drops the reference so it is not kept past the activity.
 */
package com.ca.jalvabex.delivery.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog;

import com.ca.jalvabex.delivery.business.plugins.statusbar.StatusBarUtil;
import com.ca.jalvabex.delivery.debug.AddUrlActivity;
import com.ca.jalvabex.delivery.widget.FloatIcon;

@Deprecated
public class BaseActivity extends AppCompatActivity {

    //调试用悬浮图标
    private FloatIcon floatIcon;
    protected Dialog mLoadingDialog;//加载对话框
    private ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initStatusBar(); //沉浸
        // The status bar colour is set before super.onCreate runs, so it is in place before any
        // subclass inflates its content.
        super.onCreate(savedInstanceState);
    }

    protected void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected Dialog getLoadingDialog() {
        return mLoadingDialog;
    }

    protected void dismissLoading() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Context context = InternationalLanguageManager.Companion.getInstance().updateLanguageResource(newBase);
        // Falls back to the unwrapped context when the language manager returns null.
        super.attachBaseContext(context != null ? context : newBase);
    }

    /**
     * 沉浸式状态栏背景颜色
     */
    private void initStatusBar() {
        //导航栏状态颜色
        String style = CacheUtils.getCache("style").getString("style", "default");
        // The style string comes from the "style" cache entry, and is "default" when none is
        // stored.
        StatusBarUtil.setStatusBarBackgroundColor(this, style);
    }

    private void openAddUrlActivity(View view) {
        launchSingleActivity(this, AddUrlActivity.class, null);
    }

    public void launchSingleActivity(Activity context, Class<?> cls, Bundle data) {
        Intent intent = new Intent(context, cls);
        // REORDER_TO_FRONT brings an existing instance of cls to the top of the task instead of
        // starting another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Dialog loadingDialog = mLoadingDialog;
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared so a later showLoading would build a fresh dialog.
        mLoadingDialog = null;
    }

    private void addDebugIcon() {
    }

    private void removeDebugIcon() {
    }
}
