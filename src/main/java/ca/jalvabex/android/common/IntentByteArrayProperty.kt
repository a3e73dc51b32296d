package ca.jalvabex.android.common

import android.os.Bundle

/**
 * The Delegate of [ByteArray] type data obtained from the bundle extra.
 *
 * @param V Host is an [Activity] or a [FragmentActivity].
 */
class IntentByteArrayProperty<V>(key: String? = null) : IntentProperty<V, ByteArray>(key) {

    /**
     * Returns null for a null bundle or an absent key; no default array exists.
     */
    @Suppress("ReplaceGetOrSet")
    override fun getValueFromIntent(intent: Bundle?, key: String): ByteArray? =
        intent?.getByteArray(key)
}
