package ca.jalvabex.android.common

import android.os.Bundle

/**
 * The Delegate of Double type data obtained from the bundle extra.
 *
 * @param V Host is an [Activity] or a [FragmentActivity].
 * @property defValue A default value for getting value if the bundle does not contain a value maps to the given key.
 */
class IntentDoubleProperty<V>(key: String? = null, private val defValue: Double = 0.0) :
    IntentProperty<V, Double>(key) {
    /**
     * A null bundle or a missing key falls back to defValue, which is 0.0 unless given.
     */
    override fun getValueFromIntent(bundle: Bundle?, key: String): Double = bundle?.getDouble(key, defValue) ?: defValue
}
