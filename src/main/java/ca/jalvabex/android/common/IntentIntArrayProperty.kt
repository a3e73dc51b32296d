package ca.jalvabex.android.common

import android.os.Bundle

/**
 * The Delegate of [IntArray] type data obtained from the bundle extra.
 *
 * @param V Host is an [Activity] or a [FragmentActivity].
 */
class IntentIntArrayProperty<V>(key: String? = null) : IntentProperty<V, IntArray>(key) {
    /**
     * Returns null for a null bundle or an absent key; no default array is supplied.
     */
    override fun getValueFromIntent(bundle: Bundle?, key: String): IntArray? = bundle?.getIntArray(key)
}
