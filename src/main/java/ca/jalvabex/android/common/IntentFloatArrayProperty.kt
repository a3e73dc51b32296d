package ca.jalvabex.android.common

import android.os.Bundle

/**
 * The Delegate of [FloatArray] type data obtained from the bundle extra.
 *
 * @param V Host is an [Activity] or a [FragmentActivity].
 */
class IntentFloatArrayProperty<V>(key: String? = null) : IntentProperty<V, FloatArray>(key) {
    /**
     * Returns null for a null bundle or an absent key; no default array is supplied.
     */
    override fun getValueFromIntent(bundle: Bundle?, key: String): FloatArray? = bundle?.getFloatArray(key)
}
