/*
 * Delegate that reads an ArrayList of String extras from the host's Bundle, giving null when the
 * bundle or key is missing.
 */
package ca.jalvabex.android.common

import android.os.Bundle

import java.util.ArrayList

class IntentStringArrayListProperty<V>(key: String? = null) :
    IntentProperty<V, ArrayList<String>>(key) {
    override fun getValueFromIntent(bundle: Bundle?, key: String): ArrayList<String>? {
        return bundle?.getStringArrayList(key)
    }
}
