package ca.jalvabex.android.common

import android.os.Bundle

/**
 * The Delegate of Float type data obtained from the bundle extra.
 *
 * @param V Host is an [Activity] or a [FragmentActivity].
 * @property defValue A default value for getting value if the bundle does not contain a value maps to the given key.
 */
class IntentFloatProperty<V>(key: String? = null, private val defValue: Float = 0F) :
    IntentProperty<V, Float>(key) {
    /**
     * A null bundle or a missing key falls back to defValue, which is 0F unless given.
     */
    override fun getValueFromIntent(bundle: Bundle?, key: String): Float = bundle?.getFloat(key, defValue) ?: defValue
}
