package ca.jalvabex.android.common

import android.os.Bundle

/**
 * The Delegate of [Array] of [CharSequence] type data obtained from the bundle extra.
 *
 * @param V Host is an [Activity] or a [FragmentActivity].
 */
class IntentCharSequenceArrayProperty<V>(key: String? = null) :
    IntentProperty<V, Array<CharSequence>>(key) {
    /**
     * Null when the bundle is null or the key is absent; no default array is applied.
     */
    override fun getValueFromIntent(intent: Bundle?, key: String): Array<CharSequence>? =
        intent?.getCharSequenceArray(key)
}
