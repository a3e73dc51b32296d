/*
 * Turns hybrid plugin execution steps into metrics events and verbose logs, and sends plugin
 * exceptions to SentryMetrics.catchException. Each step records step metrics and logs the tag and
 * description. The "startAsyncPlugins" and "finishAsyncPlugins" tags also raise a pluginMetrics
 * event naming the plugin.
 */
package com.ca.jalvabex.delivery.base

import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.hybrid.core.PluginsExecuteStepCallback
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.android.web_frame.DispenseExceptionCallback
import ca.jalvabex.android.web_frame.instrumentation.ActivityHybridInstrumentation
import org.json.JSONObject

class DeliveryHybridInstrumentation constructor(activity: FragmentActivity) : ActivityHybridInstrumentation(activity) {
    private companion object {
        const val PLUGIN_METRICS = "pluginMetrics"
    }

    /**
     * 实现相关的回调，用来监听插件执行情况
     */
    override fun createExecuteStepCallback() = PluginsExecuteStepCallback { tag, stepDesc ->
        SentryMetrics.addStepMetricsInfo(stepDesc, tag)
        FtLogger.v("FTHybridWeb", "$tag:#$stepDesc")
        // A null stepDesc or a badly formatted description throws inside the handlers. The
        // exception is only printed, so the step callback itself never throws.
        try {
            when (tag) {
                "startAsyncPlugins" -> startAsyncPlugin(stepDesc!!)
                "finishAsyncPlugins" -> finishAsyncPlugin(stepDesc!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startAsyncPlugin(stepDesc: String) {
        SentryMetrics.catchEvent(PLUGIN_METRICS, "startAsyncPlugin", stepDesc, mutableMapOf<String, String?>().apply {
            // On start, stepDesc must be a JSON object with a "method" string; e.g.
            // {"method":"scan"} records plugins=scan.
            put("plugins", JSONObject(stepDesc).getString("method"))
        }, null, null, "")
    }

    private fun finishAsyncPlugin(stepDesc: String) {
        SentryMetrics.catchEvent(PLUGIN_METRICS, "finishAsyncPlugin", stepDesc, mutableMapOf<String, String?>().apply {
            // On finish, the plugin name is the text before the first "::"; e.g. "scan::done"
            // gives "scan", and a description without "::" is used whole.
            put("plugins", stepDesc.split("::")[0])
        }, null, null, "")
    }

    /**
     * 实现相关的回调，用来处理发生的异常
     */
    override fun createExceptionCallback() = DispenseExceptionCallback {
        SentryMetrics.catchException("FTHybridWeb", "reportException", it)
    }


}
