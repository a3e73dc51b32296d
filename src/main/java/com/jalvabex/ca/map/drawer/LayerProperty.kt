package com.jalvabex.ca.map.drawer

/**
 * Runs a layer DSL block again on an existing layer, which implements its own DSL.
 */
internal fun <T> updateProperty(layer: T, block: T.() -> Unit) {
    layer.block()
}
