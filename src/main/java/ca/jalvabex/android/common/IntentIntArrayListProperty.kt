package ca.jalvabex.android.common

import android.os.Bundle

/**
 * The Delegate of [ArrayList] of [Int] type data obtained from the bundle extra.
 *
 * @param V Host is an [Activity] or a [FragmentActivity].
 */
class IntentIntArrayListProperty<V>(key: String? = null) : IntentProperty<V, ArrayList<Int>>(key) {
    /**
     * Returns null for a null bundle or an absent key; no default list is supplied here.
     */
    override fun getValueFromIntent(bundle: Bundle?, key: String): ArrayList<Int>? = bundle?.getIntegerArrayList(key)
}
