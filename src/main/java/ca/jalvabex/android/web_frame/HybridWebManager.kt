/*
 * Process-wide settings holder for the hybrid web layer. init stores the application, debug flag
 * and logger, warms up the WebView pool, and installs a user-agent creator if one is given. The
 * setters and getters expose the resource-cache options and a general key to other code.
 */
package ca.jalvabex.android.web_frame

import android.app.Application

import ca.jalvabex.android.web_frame.config.DefaultHybridWebSetting
import ca.jalvabex.android.web_frame.hybrid.resources.key.GeneralKey
import ca.jalvabex.android.web_frame.pool.WebViewPoolManager

/**
 * hybrid框架管理器
 */
object HybridWebManager {

    private const val TAG = "HybridWebFrame"

    private var isDebug: Boolean = false

    /**
     * Declared lateinit, so getApplication throws until init has run.
     */
    private lateinit var application: Application

    private var logger: ILogger? = null

    /**
     * Resource caching is on by default, with no blacklist, until setResourceCacheConfig is
     * called.
     */
    private var isOpenResourceCache: Boolean = true

    private var blackList: List<String>? = null

    private var generalKey: GeneralKey? = null

    fun init(
        application: Application,
        isDebug: Boolean = false,
        logger: ILogger? = DefaultLogger(),
        userAgentCreator: DefaultHybridWebSetting.UserAgentCreator? = null
    ) {
        // These fields are assigned before the pool is set up because initWebViewPool reads
        // application and isDebug.
        this.isDebug = isDebug
        this.logger = logger
        this.application = application

        initWebViewPool()
        // A null creator leaves the default setting's user-agent creator unchanged.
        if (userAgentCreator != null) {
            DefaultHybridWebSetting.INSTANCE.setUserAgentCreator(userAgentCreator)
        }
    }

    /**
     * init webView Pool
     */
    private fun initWebViewPool() {
        WebViewPoolManager.getInstance().initIdleHandler(application)
        WebViewPoolManager.getInstance().prepare(application)
        WebViewPoolManager.getInstance().setDebugMode(isDebug)
    }

    fun setResourceCacheConfig(isOpenResourceCache: Boolean, blackList: List<String>?) {
        this.isOpenResourceCache = isOpenResourceCache
        this.blackList = blackList
    }

    fun setGeneralKey(generalKey: GeneralKey?) {
        this.generalKey = generalKey
    }

    fun isOpenResourceCache(): Boolean {
        return isOpenResourceCache
    }

    fun getResourceBlackList(): List<String>? {
        return blackList
    }

    fun getGeneralKey(): GeneralKey? {
        return this.generalKey
    }

    fun isDebug(): Boolean {
        return isDebug
    }

    fun printLog(message: String) {
        // Logs only in debug mode and only when a logger was given; passing null as the logger to
        // init turns logging off.
        if (isDebug) {
            logger?.log(TAG, message)
        }
    }

    fun getApplication(): Application {
        return application
    }

}
