/*
 * Reads a String extra, and defValue covers a missing bundle as well as a missing or null entry.
 */
package ca.jalvabex.android.common

import android.os.Bundle

class IntentStringProperty<V>(key: String? = null, private val defValue: String? = null) :
    IntentProperty<V, String>(key) {
    override fun getValueFromIntent(bundle: Bundle?, key: String): String? {
        return bundle?.getString(key) ?: defValue
    }
}
