/*
 * Delegate that reads a single Parcelable of type E from intent extras or fragment arguments, or
 * null if absent.
 */
package ca.jalvabex.android.common

import android.os.Bundle
import android.os.Parcelable

class IntentParcelableProperty<V, E:Parcelable>(key: String? = null) :
    IntentProperty<V, E>(key) {
    override fun getValueFromIntent(bundle: Bundle?, key: String): E? {
        return bundle?.getParcelable(key)
    }
}
