/*
 * A single method maps a URL string to a key string; implementations choose how.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.key

/**
 * 缓存Key生成
 */
interface GeneralKey {
    fun createKey(url: String): String
}
