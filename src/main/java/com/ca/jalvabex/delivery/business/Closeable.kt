/*
 * Declares a hook that a plugin implements so other code can ask it to close.
 */
package com.ca.jalvabex.delivery.business

/**
 * 可关闭的插件
 */
interface Closeable {

    fun closePlugin()
}
