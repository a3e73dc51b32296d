/*
 * Handles the web page's "Logout" call by clearing local session state in a fixed order: first the
 * Udesk push state and receiver, then the IM SDK session, then the user ID in ConfigManager, and
 * last an optional page reload. Each step acts on a shared singleton, so its effect lasts beyond
 * this plugin instance. The success callback is sent only after all four steps return, and there
 * is no error path.
 */
package com.ca.jalvabex.delivery.business.plugins

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import com.ca.jalvabex.delivery.HybridWebActivity
import com.ca.jalvabex.delivery.base.ActivityTaskManager
import com.ca.jalvabex.delivery.business.DeliveryHybridAsyncPlugin
import com.ca.jalvabex.delivery.business.plugins.config.ConfigManager
import com.ca.jalvabex.delivery.business.plugins.jpush.PushLocalBroadCastManager
import com.ca.jalvabex.delivery.business.plugins.udesk.UdeskManager
import com.ca.jalvabex.delivery.im.widget.ImSdkHelper
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(methods = arrayOf("Logout"), isAsync = true, isPreLoad = true)
class LogoutPluginV2 : DeliveryHybridAsyncPlugin() {

    override fun executeInner(protocol: String?, method: String?, params: MutableMap<String, Any>?, extras: ByteArray?, handleCallback: String?, callback: OnHybridInvokeCallback?, error: OnHybridInvokeErrorCallback?) {
        //移除uDesk相关信息
        removeUDeskInfo()
        //移除im相关信息
        imLogout()
        //清除配置相关信息
        clearUserId()
        //重新刷新页面
        reloadWebView()

        //成功回调
        callback?.callback(handleCallback, HBResultEntity.success())
    }

    /*
     * 移除udesk相关信息
     */
    private fun removeUDeskInfo() {
        //设置不需要显示UDesk小红点
        UdeskManager.getInstance().setPushStatus(false)
        //UDesk 跳转实体置空
        UdeskManager.getInstance().setCallUdeskBean(null)
        //注销udesk推送接收
        PushLocalBroadCastManager.getInstance().unRegisterPushReceiver("udesk")
    }

    /*
     * 移除IM相关信息
     */
    private fun imLogout() {
        ImSdkHelper.getInstance().loginOut()
    }

    /*
     * 移除ConfigManager相关信息
     */
    private fun clearUserId() {
        // Overwrites the user ID held by the ConfigManager singleton, so every later reader of
        // that instance sees the new value.
        ConfigManager.getInstance().userId = ""
    }

    /*
     * reload WebView
     */
    private fun reloadWebView() {
        // The reload happens only when the activity that ActivityTaskManager reports as current is
        // not a HybridWebActivity and this plugin's own activity is one; in every other case
        // nothing is reloaded.
        if (ActivityTaskManager.getInstance().currentActivity !is HybridWebActivity) {
            if (activity is HybridWebActivity) {
                (activity as HybridWebActivity).reload()
            }
        }
    }
}
