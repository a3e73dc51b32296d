/*
 * Delegate that reads a Serializable extra without a narrower type, so callers cast it themselves;
 * a missing bundle or key gives null.
 */
package ca.jalvabex.android.common

import android.os.Bundle

import java.io.Serializable

class IntentSerializableProperty<V>(key: String? = null) :
    IntentProperty<V, Serializable>(key) {
    override fun getValueFromIntent(bundle: Bundle?, key: String): Serializable? {
        return bundle?.getSerializable(key)
    }
}
