/*
 * Gives screens built on a view binding a shared lifecycle. Before creation, attachBaseContext
 * swaps in a context whose configuration carries the language saved in persistent preferences.
 * onCreate then calls initBinding, optionally applies an overlay theme, sets the binding root as
 * content, and calls initView. If a subclass supplies a StateLayout, onCreate shows the default
 * page state next, and initData runs last. The class also keeps one reusable non-cancelable
 * loading dialog and permission helpers. These check grants, forward request results to
 * MPermission, and show dialogs that list localized permission names and either open app settings
 * or run a caller's callback.
 */
package ca.jalvabex.android.im.business.session.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.IntDef;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.enu.LanguageTypeEnum;
import ca.jalvabex.android.im.business.enu.PermissionTypeEnum;
import ca.jalvabex.android.im.business.preference.SPForeverUtil;
import ca.jalvabex.android.im.business.session.dialog.PermissionNotifyDialog;
import ca.jalvabex.android.im.support.permission.MPermission;
import ca.jalvabex.android.statelayout.StateLayout;
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog;

import java.util.Arrays;
import java.util.Objects;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * 描述: 基Activity, 注: 待支持的Theme需手动打开{@link #getOverlayTheme()} 覆写
 */

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    private Locale mLocale;
    private static final String TAG = "BaseActivity";
    /**
     * Created on the first showLoadingDialog call with that call's context, and reused on every
     * later call.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set in onCreate from initBinding and cleared in onDestroy, so it is null before onCreate and
     * after onDestroy.
     */
    protected T mViewBinding;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 导航栏设为纯黑色
        getWindow().setNavigationBarColor(Color.BLACK);
        // The binding must exist before setContentView below; a null result from initBinding makes
        // getRoot throw.
        mViewBinding = initBinding();
        // Only positive values are treated as a theme resource id; the default 0 leaves the
        // current theme in place.
        if (getOverlayTheme() > 0) {
            setTheme(getOverlayTheme());
        }
        setContentView(mViewBinding.getRoot());
        initStatusBarStyle();
        initView();
        // Page state is applied only when a subclass overrides getStateLayout; it runs after
        // initView and before initData.
        if (getStateLayout() != null) {
            setPageState(getDefPageState(), null);
        }
        initData();

    }

    /**
     * Maps a PageState constant to the matching StateLayout view. errorMsg becomes the shown text
     * for init, loading, empty and error, and is ignored for content. It does nothing without a
     * StateLayout, and unknown values fall into the empty default branch.
     */
    protected void setPageState(int pageState, String errorMsg) {
        if (getStateLayout() == null) {
            return;
        }
        switch (pageState) {
            case PageState.INIT:
                getStateLayout().showInitView(errorMsg);
                break;
            case PageState.LOADING:
                getStateLayout().showProgressView(errorMsg);
                break;
            case PageState.CONTENT:
                getStateLayout().showContentView();
                break;
            case PageState.EMPTY:
                getStateLayout().showEmptyView(errorMsg);
                break;
            case PageState.ERROR:
                getStateLayout().showErrorView(errorMsg);
                break;
            default:
                break;
        }

    }

    /**
     * The default null turns off all page-state handling; subclasses override this to supply their
     * layout.
     */
    protected StateLayout getStateLayout() {
        return null;
    }

    /**
     * Allowed values for setPageState and getDefPageState, kept at runtime.
     */
    @IntDef({PageState.INIT, PageState.LOADING, PageState.CONTENT, PageState.EMPTY, PageState.ERROR})
    @Retention(RetentionPolicy.RUNTIME)
    @interface PageState {
        /**
         * 页面初始状态
         */
        int INIT = 0;
        /**
         * 页面加载中...
         */
        int LOADING = 1;
        /**
         * 页面加载完成
         */
        int CONTENT = 2;
        /**
         * 页面无数据
         */
        int EMPTY = 3;
        /**
         * 页面加载失败
         */
        int ERROR = 4;
    }


    /**
     * 需要支持的Theme重写, 默认未开启
     * 返回值大于0时作为Activity Theme设置
     */
    protected int getOverlayTheme() {
        return 0;
    }

    /**
     * 页面当前状态
     */
    protected int getDefPageState() {
        return PageState.INIT;
    }

    /**
     * Called from onCreate after setContentView, so the binding's views are already attached.
     */
    protected abstract void initView();

    /**
     * Called first in onCreate, before the theme and content view are set; the returned binding's
     * root becomes the content view.
     */
    protected abstract T initBinding();

    /**
     * Called last in onCreate, after any default page state has been shown.
     */
    protected abstract void initData();

    public void setAndroidNativeLightStatusBar(boolean dark) {

    }

    /**
     * 日间模式状态栏图标黑色(true)
     * default true
     */
    protected boolean isLightStatusBar() {
        return true;
    }

    /**
     * 状态栏初始化
     */
    private void initStatusBarStyle() {
        setAndroidNativeLightStatusBar(isLightStatusBar());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclasses must not touch mViewBinding after super.onDestroy, since it is null from here
        // on.
        mViewBinding = null;
    }


    /**
     * 获取当前 Locale
     *
     * @param context {@link Context}
     * @return <{@link Locale}>
     */
    protected Locale getLocale(Context context) {
        // Reads the stored language key from preferences and maps it to a Locale through
        // LanguageTypeEnum.
        return LanguageTypeEnum.getLocale(SPForeverUtil.getValue(context, "KEY_IM_LANGUAGE_LOCALE"));
    }

    /**
     * 切换语言，传入目标语言实体对象
     *
     * @param newBase {@link Context}
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // 按当前保存的语言更新应用语言配置
        Context localeContext = updateResources(newBase, getLocale(newBase));
        // Falls back to the untouched base context if updateResources returns null.
        Context context = localeContext == null ? newBase : localeContext;
        super.attachBaseContext(context);
    }

    private static Context updateResources(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // The locale is set on the configuration taken from the context's resources, and that
        // configuration is passed on to build the new context.
        configuration.locale = locale;
        return fixCreateConfigurationContextNoMethod(context, configuration);
    }


    /**
     * 用反射检查可用方法，使我们的Context支持统一语言
     *
     * @param context the context 语言切换context
     * @param config  the config
     */
    private static Context fixCreateConfigurationContextNoMethod(Context context, Configuration config) {
        try {
            // Looks up createConfigurationContext by reflection. When found, it returns a new
            // context built from the given configuration; otherwise it applies updateConfiguration
            // to the existing resources with their current display metrics.
            Method method = context.getClass().getMethod("createConfigurationContext", Configuration.class);
            if (method != null) {
                return context.createConfigurationContext(config);
            } else {
                Resources resources = context.getResources();
                DisplayMetrics dm = resources.getDisplayMetrics();
                Method method2 = resources.getClass().getMethod("updateConfiguration", Configuration.class, DisplayMetrics.class);
                if (method2 != null) {
                    resources.updateConfiguration(config, dm);
                }
            }
        } catch (Exception e) {
            // Any reflection or configuration failure is only logged, and the original context is
            // returned.
            e.printStackTrace();
        }
        // Reached on the updateConfiguration path or after an exception, in both cases returning
        // the original context.
        return context;
    }


    public void showLoadingDialog(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
        }
        // A failure to show the dialog is caught and logged instead of propagating.
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoadingDialog() {
        // Only dismisses a dialog that exists and is currently showing; a dismiss failure is
        // logged.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to MPermission after the framework's own handling, so it can
        // process the grant outcome for this activity.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    public void goToSettings() {
        // Opens this app's details page in system settings; the package URI selects the app by its
        // package name.
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(settingsIntent);
    }

    public boolean checkPermission(String permission) {
        // Checks a single permission; returns true only when it is currently granted.
        return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, permission);
    }


    /**
     * 判断是否有权限
     *
     * @param permission 权限
     * @return true 有权限 false 无权限
     */
    public boolean checkHasPermission(String[] permission) {
        // True only when every permission in the array is granted. An empty array yields true,
        // since allMatch on an empty stream returns true.
        return Arrays.stream(permission)
                .map((item) -> ContextCompat.checkSelfPermission(this, item) == PackageManager.PERMISSION_GRANTED)
                .allMatch((granted) -> Objects.equals(granted, Boolean.TRUE));
    }


    /**
     * 弹出dialog
     * 显示拒绝申请权限通知 ，用于return notShow permission
     */
    public void showNeverAskBasicPermissionNotify(List<String> notShow) {
        // For permissions the system will no longer prompt for. The right button closes the dialog
        // and opens app settings, the left button only closes it.
        PermissionNotifyDialog permissionCannotShowDialog = new PermissionNotifyDialog(this);
        // The content text has the joined permission names filled in, and the dialog is made
        // non-cancelable.
        permissionCannotShowDialog.setTitleText(R.string.ft_no_permission).setContent(getString(R.string.ft_please_open_permission, getStringBuilderStr(notShow))).setLeftButtonText(R.string.cancel).setRightButtonText(R.string.ft_go_setting).setCancelable(false);
        permissionCannotShowDialog.setActionListener(new PermissionNotifyDialog.OnActionListener() {
            @Override
            public void onLeftAction() {
                permissionCannotShowDialog.dismiss();
            }

            @Override
            public void onRightAction() {
                permissionCannotShowDialog.dismiss();
                goToSettings();
            }
        });
        permissionCannotShowDialog.show();
    }


    /**
     * 1. 不做申请  2. 马上要申请的权限通知
     * 用户点击允许进行申请
     */
    public void showRefuseBasicPermissionNotify(List<String> show, Consumer<Void> consumer) {
        // Explains permissions about to be requested. Allow closes the dialog and then calls
        // consumer with null if a consumer was given; reject only closes it.
        PermissionNotifyDialog permissionCannotShowDialog = new PermissionNotifyDialog(this);
        permissionCannotShowDialog.setTitleText(R.string.ft_no_permission_request).setContent(getString(R.string.ft_allow_some_permission, getStringBuilderStr(show))).setLeftButtonText(R.string.reject).setRightButtonText(R.string.allow).setCancelable(false);
        permissionCannotShowDialog.setActionListener(new PermissionNotifyDialog.OnActionListener() {
            @Override
            public void onLeftAction() {
                permissionCannotShowDialog.dismiss();
            }

            @Override
            public void onRightAction() {
                permissionCannotShowDialog.dismiss();
                if (consumer != null) {
                    consumer.accept(null);
                }
            }
        });
        permissionCannotShowDialog.show();
    }

    /**
     * 拼接权限名称，以“、”分隔
     */
    private String getStringBuilderStr(List<String> shouldShow) {
        // Each recognized group appends its localized name followed by the separator. For example,
        // a list with the audio and camera permissions builds "audio、camera、", and the last
        // character is then cut off.
        StringBuilder builder = new StringBuilder();
        // 检查存储权限
        if (shouldShow.contains(PermissionTypeEnum.READ_STORAGE_PERMISSION.getPermission()) && shouldShow.contains(PermissionTypeEnum.WRITE_STORAGE_PERMISSION.getPermission())) {
            builder.append(PermissionTypeEnum.READ_STORAGE_PERMISSION.getValue(this)).append("、");
        }
        // 按媒体类型划分的读取权限
        if (shouldShow.contains(Manifest.permission.READ_MEDIA_AUDIO) && shouldShow.contains(Manifest.permission.READ_MEDIA_VIDEO) && shouldShow.contains(Manifest.permission.READ_MEDIA_IMAGES)) {
            builder.append(PermissionTypeEnum.READ_STORAGE_PERMISSION.getValue(this)).append("、");
        }
        if (shouldShow.contains(PermissionTypeEnum.AUDIO_PERMISSION.getPermission())) {
            builder.append(PermissionTypeEnum.AUDIO_PERMISSION.getValue(this)).append("、");
        }
        if (shouldShow.contains(PermissionTypeEnum.CAMERA_PERMISSION.getPermission())) {
            builder.append(PermissionTypeEnum.CAMERA_PERMISSION.getValue(this)).append("、");
        }
        // A list with no recognized permission, or an empty list, returns an empty string.
        return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : builder.toString();
    }

    /**
     * A click listener that is also handed the views it should handle; how they are wired up is
     * left to implementers.
     */
    public interface IBaseClickListener extends View.OnClickListener {
        void addClickViews(View... views);
    }
}
