/*
 * Delegate that reads a String array extra from the host's Bundle, or null when absent.
 */
package ca.jalvabex.android.common

import android.os.Bundle

class IntentStringArrayProperty<V>(key: String? = null) : IntentProperty<V, Array<String>>(key) {
    override fun getValueFromIntent(bundle: Bundle?, key: String): Array<String>? {
        return bundle?.getStringArray(key)
    }
}
