package ca.jalvabex.android.hybrid.plugins;

import android.content.Intent;
import android.os.Bundle;

/**
 * Describe:生命周期监听
 */

public interface OnLifecycleListener {

    /**
     * 当 Container 执行 {@link Activity#onCreate(Bundle)} 后调用
     */
    public void onCreate();

    /**
     * 当 Container 执行 {@link Activity#onPause()} 后调用
     */
    public void onPause();

    /**
     * 当 Container 执行 {@link Activity#onStart()} 后调用
     */
    public void onStart();

    /**
     * 当 Container 执行 {@link Activity#onStop()} 后调用
     */
    public void onStop();


    /**
     * 当 Container 执行 {@link Activity#onResume()} 后调用
     */
    public void onResume();

    /**
     * 当 Container 执行 {@link Activity#onDestroy()} 后调用
     */
    public void onDestroy();

    /**
     * 当 Container 接收到 {@link Activity#onNewIntent(Intent)}
     */
    void onNewIntent(Intent intent);

    /**
     * 可以保存数据
     */
    public void onSaveInstanceState(Bundle outState);

    /**
     * 重启 Activity，可以加载数据
     */
    public void onRestoreInstanceState(Bundle savedInstanceState);

    /**
     * 在需要使用 StartActivityForResult 后使用此
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    /**
     * 在需要动态申请权限时回调
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
