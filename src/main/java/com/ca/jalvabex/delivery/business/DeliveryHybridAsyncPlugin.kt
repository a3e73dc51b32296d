/*
 * Base class for the async hybrid plugins here, giving each one a close hook that does nothing.
 */
package com.ca.jalvabex.delivery.business

import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl

abstract class DeliveryHybridAsyncPlugin : HBAsyncPluginImpl(), Closeable {

    override fun closePlugin() {
    }
}
