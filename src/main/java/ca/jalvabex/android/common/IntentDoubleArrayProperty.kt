package ca.jalvabex.android.common

import android.os.Bundle

/**
 * The Delegate of [DoubleArray] type data obtained from the bundle extra.
 *
 * @param V Host is an [Activity] or a [FragmentActivity].
 */
class IntentDoubleArrayProperty<V>(key: String? = null) : IntentProperty<V, DoubleArray>(key) {
    /**
     * Returns null for a null bundle or an absent key; no default array is supplied.
     */
    override fun getValueFromIntent(bundle: Bundle?, key: String): DoubleArray? = bundle?.getDoubleArray(key)
}
