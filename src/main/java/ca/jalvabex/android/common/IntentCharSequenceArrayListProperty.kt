package ca.jalvabex.android.common

import android.os.Bundle

/**
 * The Delegate of [ArrayList] of [CharSequence] type data obtained from the bundle extra.
 *
 * @param V Host is an [Activity] or a [FragmentActivity].
 */
class IntentCharSequenceArrayListProperty<V>(key: String? = null) :
    IntentProperty<V, ArrayList<CharSequence>>(key) {
    /**
     * Null when the bundle is null or the key is absent; no default list is applied.
     */
    override fun getValueFromIntent(intent: Bundle?, key: String): ArrayList<CharSequence>? =
        intent?.getCharSequenceArrayList(key)
}
