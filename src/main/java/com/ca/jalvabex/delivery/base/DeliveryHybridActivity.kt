/*
 * Hybrid web activity that installs DeliveryHybridInstrumentation and passes Android lifecycle
 * callbacks on to its plugins. For activity results, saved and restored state, and permission
 * results, it lets the framework handle the callback first. It then walks the plugin manager's
 * plugin map and calls each plugin implementing the matching interface. The status bar color is
 * read from the "style" key of the "style" cache, falling back to "default".
 */
package com.ca.jalvabex.delivery.base

import android.content.Intent
import android.os.Bundle
import ca.jalvabex.android.cache.sp.CacheUtils
import ca.jalvabex.android.web_frame.FTHybridWebActivity
import ca.jalvabex.android.web_frame.instrumentation.HybridCoreInstrumentation
import com.ca.jalvabex.delivery.business.OnActivityResult
import com.ca.jalvabex.delivery.business.RequestPermissionResult
import com.ca.jalvabex.delivery.business.SavedState
import com.ca.jalvabex.delivery.business.plugins.statusbar.StatusBarUtil

open class DeliveryHybridActivity : FTHybridWebActivity() {
    /**
     * Supplies the instrumentation whose callbacks report plugin steps and exceptions to metrics
     * and logs.
     */
    override fun initHybridCoreInstrumentation(): HybridCoreInstrumentation {
        return DeliveryHybridInstrumentation(this)
    }

    /**
     * 初始化statusBar
     */
    override fun initStatusBar() {
        StatusBarUtil.setStatusBarBackgroundColor(this, CacheUtils.getCache("style").getString("style", "default"))
    }

    /**
     * Trigger the onActivityResult lifecycle
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // filterValues keeps only OnActivityResult plugins, so the as? cast always succeeds. Every
        // such plugin receives every result, including request codes it never started, so each
        // must check requestCode itself.
        instrumentation.hybridPlatformManager.pluginManager.plugins.filterValues { it is OnActivityResult }
            .forEach { (_, plugin) -> (plugin as? OnActivityResult)?.onActivityResult(requestCode, resultCode, data) }
    }

    /**
     * 对页面状态数据的保存
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // All SavedState plugins write into the same Bundle after the framework's own state, so
        // their keys must not collide.
        instrumentation.hybridPlatformManager.pluginManager.plugins?.filterValues { it is SavedState }
            ?.forEach { (_, plugin) -> (plugin as? SavedState)?.onSavedInstanceState(outState) }
    }

    /**
     * 对页面状态数据的恢复
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The same SavedState plugins read back what they wrote into the Bundle during
        // onSaveInstanceState.
        instrumentation.hybridPlatformManager.pluginManager.plugins?.filterValues { it is SavedState }
            ?.forEach { (_, plugin) -> (plugin as? SavedState)?.onRestoreInstanceState(savedInstanceState) }
    }

    /**
     * 动态权限申请回调处理分发
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Like activity results, each permission result goes to every RequestPermissionResult
        // plugin, whatever its requestCode.
        instrumentation.hybridPlatformManager.pluginManager.plugins?.filterValues { it is RequestPermissionResult }
            ?.forEach { (_, plugin) -> (plugin as? RequestPermissionResult)?.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
