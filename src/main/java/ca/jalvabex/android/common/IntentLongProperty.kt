/*
 * Reads a Long extra for a delegated property, falling back to defValue only when there is no
 * bundle at all.
 */
package ca.jalvabex.android.common

import android.os.Bundle

class IntentLongProperty<V>(key: String? = null, private val defValue: Long = 0L) :
    IntentProperty<V, Long>(key) {
    override fun getValueFromIntent(bundle: Bundle?, key: String): Long? {
        return bundle?.getLong(key) ?: defValue
    }
}
