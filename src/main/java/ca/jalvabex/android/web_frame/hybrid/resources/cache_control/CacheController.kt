/*
 * Decides from response headers whether a resource may be cached and whether a cached copy is
 * still fresh. Both checks look up lowercase header names holding one value each, and a missing or
 * unparsable header counts as not cacheable or not fresh.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.cache_control

import java.text.SimpleDateFormat
import java.util.Locale

object CacheController {

    private const val CACHE_CONTROL = "cache-control"
    private const val LAST_MODIFY = "last-modified"
    private const val MAX_AGE = "max-age"
    private const val NO_CACHE = "no-cache"
    private const val NO_STORE = "no-store"
    private const val CACHE_TYPE = "private"


    /**
     * True only when cache-control is present and contains none of no-cache, no-store or private,
     * matched as substrings; a missing header gives false.
     */
    fun checkCouldCache(header: Map<String, String>): Boolean {
        return header[CACHE_CONTROL]?.run {
            !(contains(NO_CACHE) or contains(NO_STORE) or contains(CACHE_TYPE))
        } ?: false
    }


    // A cached resource is still fresh while less than max-age seconds have passed since last-modified
    fun checkCacheAvailable(header: Map<String, String>): Boolean {
        val maxAge = getMaxAgeValue(header[CACHE_CONTROL])
        val lastModify = getLastModifyTimeLong(header)
        // Example: with max-age=600 and last-modified five minutes ago, 300000 < 600000, so the
        // copy is fresh; a zero or missing value for either fails the check.
        return (maxAge > 0) && (lastModify > 0) && System.currentTimeMillis() - lastModify < maxAge * 1000
    }

    private fun getLastModifyTimeLong(header: Map<String, String>, def: Long = 0): Long {
        return header[LAST_MODIFY]?.run { convertGMTTime(this) } ?: def
    }

    private fun getMaxAgeValue(cacheControl: String?, def: Long = 0): Long {
        return cacheControl?.run {
            // Takes the text after the last '=' in the first comma part mentioning max-age; a
            // value that does not parse as a number falls back to def.
            split(",")
                .firstOrNull { it.contains(MAX_AGE) }
                ?.split("=")
                ?.last()
                ?.toLongOrNull()
        } ?: def
    }

    /**
     * The English locale lets day and month names parse whatever the device language is; an
     * unparsable date gives null, so freshness fails.
     */
    private fun convertGMTTime(time: String): Long? {
        val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)
        return try {
            simpleDateFormat.parse(time)?.time
        } catch (e: Exception) {
            null
        }
    }

}
