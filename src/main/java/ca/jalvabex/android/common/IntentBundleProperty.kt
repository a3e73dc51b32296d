package ca.jalvabex.android.common

import android.os.Bundle

/**
 * The Delegate of [Bundle] type data obtained from the bundle extra.
 *
 * @param V Host is an [Activity] or a [FragmentActivity].
 */
class IntentBundleProperty<V>(key: String? = null) : IntentProperty<V, Bundle>(key) {
    /**
     * Returns null when the bundle is null or holds nothing under key; there is no default.
     */
    override fun getValueFromIntent(intent: Bundle?, key: String): Bundle? = intent?.getBundle(key)
}
