/*
 * Delegate that reads a ShortArray extra from intent extras or fragment arguments, or null if
 * absent.
 */
package ca.jalvabex.android.common

import android.os.Bundle

class IntentShortArrayProperty<V>(key: String? = null) :
    IntentProperty<V, ShortArray>(key) {
    override fun getValueFromIntent(bundle: Bundle?, key: String): ShortArray? {
        return bundle?.getShortArray(key)
    }
}
