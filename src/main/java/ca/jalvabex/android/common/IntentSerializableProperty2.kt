/*
 * Reads a Serializable extra and casts it to T, giving null when the bundle or key is missing.
 */
package ca.jalvabex.android.common

import android.os.Bundle

import java.io.Serializable

class IntentSerializableProperty2<V, T:Serializable>(key: String? = null) :
    IntentProperty<V, T>(key) {
    @Suppress("UNCHECKED_CAST")
    override fun getValueFromIntent(bundle: Bundle?, key: String): T? {
        return bundle?.getSerializable(key) as? T
    }
}
