package ca.jalvabex.android.common

import android.os.Bundle

/**
 * The Delegate of Boolean type data obtained from the bundle extra.
 *
 * @param V Host is an [Activity] or a [FragmentActivity].
 * @property defValue A default value for getting value if the bundle does not contain a value maps to the given key.
 */
class IntentBooleanProperty<V>(key: String? = null, private val defValue: Boolean = false) :
    IntentProperty<V, Boolean>(key) {
    /**
     * A null bundle and a missing key both give defValue, so this getter never returns null.
     */
    override fun getValueFromIntent(bundle: Bundle?, key: String): Boolean =
        bundle?.getBoolean(key, defValue) ?: defValue
}
