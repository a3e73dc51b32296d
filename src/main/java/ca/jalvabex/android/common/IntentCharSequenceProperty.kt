package ca.jalvabex.android.common

import android.os.Bundle

/**
 * The Delegate of [CharSequence] type data obtained from the bundle extra.
 *
 * @param V Host is an [Activity] or a [FragmentActivity].
 * @property defValue A default value for getting value if the bundle does not contain a value maps to the given key.
 */
class IntentCharSequenceProperty<V>(key: String? = null, private val defValue: CharSequence? = null) :
    IntentProperty<V, CharSequence>(key) {
    /**
     * defValue covers a null bundle, an absent key or a stored null, and is itself null by
     * default.
     */
    override fun getValueFromIntent(intent: Bundle?, key: String) = intent?.getCharSequence(key) ?: defValue
}
