/*
 * Delegate that reads a Parcelable array extra under the property's key, giving null when the
 * bundle or the entry is missing.
 */
package ca.jalvabex.android.common

import android.os.Bundle
import android.os.Parcelable

class IntentParcelableArrayProperty<V>(key: String? = null) :
    IntentProperty<V, Array<Parcelable>>(key) {
    override fun getValueFromIntent(bundle: Bundle?, key: String): Array<Parcelable>? {
        return bundle?.getParcelableArray(key)
    }
}
