package ca.jalvabex.android.common

import android.os.Bundle

/**
 * The Delegate of [LongArray] type data obtained from the bundle extra.
 *
 * @param V Host is an [Activity] or a [FragmentActivity].
 */
class IntentLongArrayProperty<V>(key: String? = null) : IntentProperty<V, LongArray>(key) {
    /**
     * Returns null for a null bundle or an absent key; no default array is supplied.
     */
    override fun getValueFromIntent(bundle: Bundle?, key: String): LongArray? = bundle?.getLongArray(key)
}
