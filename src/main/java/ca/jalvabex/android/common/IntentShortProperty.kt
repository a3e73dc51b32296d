/*
 * Reads a Short extra, falling back to defValue only when there is no bundle at all.
 */
package ca.jalvabex.android.common

import android.os.Bundle

class IntentShortProperty<V>(key: String? = null, private val defValue: Short = 0) :
    IntentProperty<V, Short>(key) {
    override fun getValueFromIntent(bundle: Bundle?, key: String): Short? {
        return bundle?.getShort(key) ?: defValue
    }
}
